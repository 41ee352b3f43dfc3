/*
 * Gson response holder; rating is filled from the JSON key "object".
 */
package com.cydabex.beans

import com.google.gson.annotations.SerializedName

class RatingObjectBean {
    @SerializedName("object")
    var rating: RatingsBean? = null
    var status: String? = null
}
