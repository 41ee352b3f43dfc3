/*
 * Gives Gson a reusable type token that resolves to AllPagesResponse.
 */
package com.obrelia.cpsdk.singleton

import com.obrelia.cpsdk.AllPagesResponse
import com.google.gson.reflect.TypeToken

class AllPagesNestedTypeToken : TypeToken<AllPagesResponse>()
