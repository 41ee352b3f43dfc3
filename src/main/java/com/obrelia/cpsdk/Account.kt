/*
 * Mutable account record with a required type, an optional fdAccountID, and a list of fetch
 * configurations.
 */
package com.obrelia.cpsdk

data class Account (
    var type: String,
    var fdAccountID: String?,
    var fetchAccountDetails: List<CustomerInfoFetchConfig>)
