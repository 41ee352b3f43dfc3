package com.obrelia.cpsdk

data class Token(val fdCustomerId: String)
