/*
 * Credit load request; auto-credit settings default to null when omitted.
 */
package com.cydabex.services.dto

class CreditLoad(private val paymentMethodId: Long, val amount: Double, private val enableAutoCredit: Boolean? = null, private val autoCreditAmount: Double? = null)
