package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.TokenResponse
import com.google.gson.reflect.TypeToken

/**
 * TokenTypeToken
 *
 * reflection for token call
 *
 */
internal class TokenTypeToken : TypeToken<TokenResponse>()
