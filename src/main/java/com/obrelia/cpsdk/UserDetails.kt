package com.obrelia.cpsdk

data class UserDetails(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var gender: String? = null,
    var dob: String? = null,
    var memberSince: String? = null,
    var agreedTncVersion: String? = null
)
