package com.cydabex.beans

import h8.c_2

/**
 * Pairs the rating data with a status string.
 */
class RatingObjectBean {
    @c_2("object")
    var rating: RatingsBean? = null
    var status: String? = null
}
