/*
 * Holds the identity-document fields from a barcode parse as non-null strings; the issue, expiry
 * and birth dates are kept as text rather than Date values.
 */
package com.cydabex.beans

@Suppress("unused")
class ParsedFields(
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val suffixName: String,
    val fullName: String,
    val address: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val country: String,
    val sex: String,
    val eyeColor: String,
    val documentType: String,
    val driverLicenseNumber: String,
    val licenseExpirationDateString: String,
    val dateOfBirthString: String,
    val licenseIssuedDateString: String,
)
