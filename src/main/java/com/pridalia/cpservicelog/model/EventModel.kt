package com.pridalia.cpservicelog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class of Event info.
 */
@Keep
data class EventModel(
    @SerializedName("dateTime") var dateTime: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("log") var log: String? = null,
    @SerializedName("request") var request: String? = null
)
