/*
 * Builds a Gson with HTML escaping turned off and with the custom adapters registered for every
 * Collection subtype and for FakeSparseArray.
 */
package com.obrelia.sdk.singleton

import com.google.gson.Gson
import com.google.gson.GsonBuilder

fun buildGson(): Gson =
        GsonBuilder().disableHtmlEscaping().registerTypeHierarchyAdapter(Collection::class.java, CollectionAdapter())
                .registerTypeHierarchyAdapter(FakeSparseArray::class.java, FakeSparseArrayAdapter()).create()!!
