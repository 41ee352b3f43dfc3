package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.TokenResponse
import com.google.gson.reflect.TypeToken

/**
 * TokenRetryTypeToken
 *
 * reflection for the asynchronous token call
 *
 */
internal class TokenRetryTypeToken : TypeToken<TokenResponse>()
