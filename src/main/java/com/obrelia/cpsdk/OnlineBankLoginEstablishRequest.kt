/*
 * Request body with an account JSON array, a customer and a nullable aggregator, all reassignable.
 */
package com.obrelia.cpsdk

import com.google.gson.JsonArray

data class OnlineBankLoginEstablishRequest(
    var account: JsonArray,
    var aggregator: Aggregator?,
    var customer: Customer
)
