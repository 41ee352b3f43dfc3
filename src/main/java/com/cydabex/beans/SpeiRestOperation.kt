/*
 * Extends RestOperation with an account-creation flag and account data read from the JSON key
 * object.
 */
package com.cydabex.beans

import com.google.gson.annotations.SerializedName

class SpeiRestOperation : RestOperation(){

    var mustCreateAccount: Boolean? = null

    @SerializedName("object")
    var accountData: AccountData = AccountData()
}
