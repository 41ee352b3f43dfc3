package com.obrelia.sdk.model

/**
 * Colours as hex digits without '#'. A missing linkTextColor is set to buttonColor when the
 * configuration is loaded.
 */
data class ClientBranding(
    val primaryColor: String? = null,
    val backgroundColor: String? = null,
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val hintTextColor: String? = null,
    val errorTextColor: String? = null,
    var linkTextColor: String? = null,
    val buttonColor: String? = null,
    val buttonTextColor: String? = null,
    val titleBgColor: String? = null,
    val navigationBarBgColor: String? = null,
    val navigationBarTextColor: String? = null
)
