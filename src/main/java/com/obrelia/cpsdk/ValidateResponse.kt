/*
 * Gson-mapped result of a validation call, holding an optional bank transaction id, contact and
 * address fields, bank routing and account numbers, and a return code or error. SerializedName
 * maps the JSON keys that differ from the property names, and every field is nullable.
 */
package com.obrelia.cpsdk

import com.google.gson.annotations.SerializedName

data class ValidateResponse(
        @SerializedName("online_bank_transaction_id") val onlineBankTransactionId: String? = null,
        val name: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val address1: String? = null,
        val address2: String? = null,
        val city: String? = null,
        val state: String? = null,
        val zip: String? = null,
        @SerializedName("bank_rt") val bankRt: String? = null,
        @SerializedName("bank_acct") val bankAcct: String? = null,
        @SerializedName("ReturnCode") val returnCode: String? = null,
        @SerializedName("Error") val error: String? = null
) {
        /**
         * Text before the first space, so "Ann Marie Lee" gives "Ann"; a name with no space, or
         * null, is returned unchanged.
         */
        val firstName: String?
                get() =
                        if (name?.contains(" ") == true) name.split(" ".toRegex(), 2).first()
                        else name
        /**
         * Everything after the first space, so "Ann Marie Lee" gives "Marie Lee"; with no space
         * this repeats the whole name, same as firstName.
         */
        val lastName: String?
                get() =
                        if (name?.contains(" ") == true) name.split(" ".toRegex(), 2).last()
                        else name
}
