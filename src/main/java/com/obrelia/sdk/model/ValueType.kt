package com.obrelia.sdk.model

/**
 * The kind of value a field holds; input types, formats and validators are chosen by it.
 */
enum class ValueType {
    Generic,
    Email,
    Phone,
    Amount,
    DateOfBirth,
    CreditCardExpiry,
    CreditCard,
    CVV,
    DriverLicense,
    State,
    Country
}
