package com.obrelia.cpsdk

/**
 * Body of the create-session-token call; its JSON is also what the request signature hashes.
 */
data class TokenRequest(
    val token: Token,
    val security: Security
)
