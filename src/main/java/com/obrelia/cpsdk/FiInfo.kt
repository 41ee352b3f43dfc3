/*
 * Record read by Gson, where @SerializedName maps capitalized JSON keys such as "FIID" onto
 * camel-case properties. Every field is declared non-null, including the list of Url entries.
 */
package com.obrelia.cpsdk

import com.google.gson.annotations.SerializedName

data class FiInfo(

    @SerializedName("FIID")
    val fiid: String,

    @SerializedName("FIName")
    val finame: String,

    @SerializedName("FIHarvestStatus")
    val fiharvestStatus: String,

    @SerializedName("CurrentStatus")
    val currentStatus: String,

    @SerializedName("SdkAction")
    val sdkAction: String,

    @SerializedName("URL")
    val url: List<Url>


)
