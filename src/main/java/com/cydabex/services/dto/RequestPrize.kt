/*
 * Mutable prize request whose approval id and bank account are both optional and null by default.
 */
package com.cydabex.services.dto

class RequestPrize constructor(var prizeApprovalId: Long? = null, var bankAccount: String? = null)
