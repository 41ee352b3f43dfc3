package com.pridalia.cpservicelog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class of SDK Event info.
 */
@Keep
data class SdkEventModel(
    @SerializedName("sdkEvent") var sdkEvent: LogModel? = LogModel(),
    @SerializedName("customer") var customer: CustomerModel? = CustomerModel()
)
