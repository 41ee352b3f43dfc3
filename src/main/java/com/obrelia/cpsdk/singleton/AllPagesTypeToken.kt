/*
 * Gives Gson a type token that captures AllPagesResponse for deserialization.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.AllPagesResponse
import com.google.gson.reflect.TypeToken

class AllPagesTypeToken : TypeToken<AllPagesResponse>()
