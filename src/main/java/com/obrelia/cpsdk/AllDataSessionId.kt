/*
 * Three optional, mutable identifiers; a bank login response carries one as its aggregator field.
 */
package com.obrelia.cpsdk

data class AllDataSessionId(
    var allDataSessionID: String? = null,
    var loginId: String? = null,
    var accountId: String? = null
)
