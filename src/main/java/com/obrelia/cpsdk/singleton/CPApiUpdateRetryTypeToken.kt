package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
import com.google.gson.reflect.TypeToken

/**
 * CPApiUpdateRetryTypeToken
 *
 * reflection for update calls with a cpsdk response
 *
 */
internal class CPApiUpdateRetryTypeToken : TypeToken<CPSDKResponse>()
