package com.obrelia.sdk.singleton

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * FakeSparseArray and Collection are each paired with their own adapter here.
 */
fun buildGson(): Gson =
        GsonBuilder().c().f(Collection::class.java, CollectionAdapter())
                .f(FakeSparseArray::class.java, FakeSparseArrayAdapter()).create()!!
