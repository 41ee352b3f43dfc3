/*
 * Holds one account's numbers and ids; every field starts null.
 */
package com.cydabex.beans

class AccountData {
    var accountNumber: String? = null
    var clientAccountNumber: Int? = null
    var clientId: Int? = null
    var id: Int? = null
}
