/*
 * Brands that CreditCardHelper.detectType can return; UNKNOWN means no pattern matched.
 */
package com.cydabex.services

enum class CreditCardType {
    VISA,
    MASTERCARD,
    AMERICAN_EXPRESS,
    DISCOVER,
    DINERS_CLUB,

    UNKNOWN;
}
