package com.pridalia.cpservicelog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class of Log info.
 */
@Keep
data class LogModel(
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("deviceType") var deviceType: String? = null,
    @SerializedName("sdkVersion") var sdkVersion: String? = null,
    @SerializedName("deviceOS") var deviceOS: String? = null,
    @SerializedName("events") var events: ArrayList<EventModel>? = ArrayList()
)
