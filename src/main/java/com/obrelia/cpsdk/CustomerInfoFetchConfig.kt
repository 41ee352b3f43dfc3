/*
 * Holds request options: a fetch mode defaulting to "getAllDetails", plus a required masked value.
 */
package com.obrelia.cpsdk

data class CustomerInfoFetchConfig (
    var fetch:String = "getAllDetails",

    var masked:String
)
