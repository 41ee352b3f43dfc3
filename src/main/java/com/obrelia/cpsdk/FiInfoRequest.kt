/*
 * Pairs a required customer with an optional aggregator and a raw Gson JsonArray of accounts.
 */
package com.obrelia.cpsdk

import com.google.gson.JsonArray

data class FiInfoRequest(
    var aggregator: Aggregator?=null,

    var account: JsonArray?=null,

    var customer: Customer
)
