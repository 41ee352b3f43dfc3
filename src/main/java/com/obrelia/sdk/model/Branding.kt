package com.obrelia.sdk.model

data class Branding(
    val clientBranding: ClientBranding?,
    val fdBranding: FdBranding? = null
)
