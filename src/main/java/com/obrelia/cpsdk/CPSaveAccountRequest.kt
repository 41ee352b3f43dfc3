/*
 * Request data: optional aggregator and JSON account array, plus a required customer.
 */
package com.obrelia.cpsdk

import com.google.gson.JsonArray

data class CPSaveAccountRequest(
    var aggregator: Aggregator? = null,
    var account: JsonArray? = null,
    var customer: Customer
)
