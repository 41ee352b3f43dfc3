/*
 * Gson maps the JSON key "object" to reviews, alongside status.
 */
package com.cydabex.beans

import com.google.gson.annotations.SerializedName

class ReviewBean {
    @SerializedName("object")
    var reviews: ReviewObjectBean? = null
    var status: String? = null
}
