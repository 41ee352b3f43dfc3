package com.obrelia.cpsdk

data class UserAddressDetails(
    var street: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null
)
