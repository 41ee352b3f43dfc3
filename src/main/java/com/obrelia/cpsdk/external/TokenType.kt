package com.obrelia.cpsdk.external

/**
 * Token kinds a ReferenceToken can declare; CLAIM_CHECK_NONCE is the only one.
 */
enum class TokenType { CLAIM_CHECK_NONCE }
