/*
 * Holds one payment card's number, expiry, security value, amounts and holder details as mutable
 * properties. Identity rests on the card number alone: equals and hashCode both use only
 * cardNumber, so two beans with the same number but a different token or expiry count as equal in
 * sets and maps.
 */
package com.cydabex.beans

class CreditCardBean @JvmOverloads constructor(
        var cardNumber: String,
        var expiration: String? = null,
        var security: String,
        var amount: Double? = null,
        var autoCreditAmount: Double? = null,
        var creditCardAlias: String? = null,
        var token: String? = null,
        var expiryMonth: Int? = null,
        var expiryYear: Int? = null,
        var cardHolderName: String? = null
) {
    var developerField: String? = null

    fun addForceDeveloperOK() {
        developerField = "FORCE_OK"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means an instance of a subclass never
        // equals a plain CreditCardBean.
        if (javaClass != other?.javaClass) return false

        other as CreditCardBean

        if (cardNumber != other.cardNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return cardNumber.hashCode()
    }


}
