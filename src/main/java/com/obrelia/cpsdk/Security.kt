package com.obrelia.cpsdk

data class Security(val publicKeyRequired: Boolean)
