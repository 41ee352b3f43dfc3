/*
 * Holds the list of reviews, starting empty rather than null.
 */
package com.cydabex.beans

class ReviewObjectBean {
    var reviews: List<ReviewsBean> = ArrayList()
}
