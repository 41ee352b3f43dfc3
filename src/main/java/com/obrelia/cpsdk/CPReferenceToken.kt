/*
 * Token descriptor whose type defaults to CLAIM_CHECK_NONCE when none is given.
 */
package com.obrelia.cpsdk

import com.obrelia.cpsdk.external.TokenType

data class CPReferenceToken(val tokenType: TokenType = TokenType.CLAIM_CHECK_NONCE)
