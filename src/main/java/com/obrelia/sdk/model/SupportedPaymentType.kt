/*
 * Lists four payment kinds: credit card, ACH, wallet and gift.
 */
package com.obrelia.sdk.model

enum class SupportedPaymentType {
    CreditCard,
    ACH,
    Wallet,
    Gift
}
