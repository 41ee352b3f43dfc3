package com.pridalia.cpservicelog.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class of customer info.
 */
@Keep
data class CustomerModel(
    @SerializedName("fdCustomerID") var fdCustomerID: String? = ""
)
