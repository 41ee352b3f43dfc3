/*
 * Immutable bundle of four non-null strings, compared and copied field by field.
 */
package com.obrelia.cpsdk

data class ACHConfigurationInternal(
    val apiKey:String,
    val apiSecret:String,
    val subscriberId:String,
    val token:String
)
