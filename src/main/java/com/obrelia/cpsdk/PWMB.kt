package com.obrelia.cpsdk

data class PWMB(
    val type: String? = null,
    val callType: String? = null,
    val returnUrl: String? = null
)
