package com.obrelia.cpsdk

/**
 * One account of a customer-info answer, with the details the SDK pre-fills its forms from.
 */
data class AccountWithDetails(
    var accountStatusDesc: String? = null,
    var userIdentificationDetails: UserIdentificationDetails? = null,
    var userDetails: UserDetails? = null,
    var userAddressDetails: UserAddressDetails? = null,
    var userPhone: List<UserPhone>? = null
)
