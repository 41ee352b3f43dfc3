package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.CPSDKResponse
import com.google.gson.reflect.TypeToken

/**
 * CPApiUpdateTypeToken
 *
 * reflection for update calls with a cpsdk response
 *
 */
internal class CPApiUpdateTypeToken : TypeToken<CPSDKResponse>()
