/*
 * Withdrawal request; both redirect URLs default to null when not given.
 */
package com.cydabex.services.dto

class CreditWithdrawal(private val paymentMethodId: Long, private val amount: Double, private val successRedirectUrl: String? = null, private val errorRedirectUrl: String? = null)
