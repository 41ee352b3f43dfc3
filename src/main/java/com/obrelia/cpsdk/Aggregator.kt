package com.obrelia.cpsdk

/**
 * The aggregator block of a request: adapter is "ALL_DATA" or "PWMB".
 */
data class Aggregator(
    val adapter: String? = null,
    val aggregatorTransactionId: String? = null,
    val allDataSessionId: AllDataSessionId? = null,
    val PWMB: PWMB? = null,
    val isRelink: Boolean? = null
)
