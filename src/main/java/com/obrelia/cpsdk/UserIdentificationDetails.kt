package com.obrelia.cpsdk

data class UserIdentificationDetails(
    var accountNumber: String? = null,
    var routingNumber: String? = null,
    var driverLicenseNumber: String? = null,
    var driverLicenseState: String? = null,
    var ssn: String? = null,
    var bankName: String? = null
)
