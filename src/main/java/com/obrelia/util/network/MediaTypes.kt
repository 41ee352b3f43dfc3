package com.obrelia.util.network

import okhttp3.MediaType

object MediaTypes {
    /**
     * JSON content type with a UTF-8 charset, for request bodies.
     */
    val JSON = MediaType.f("application/json; charset=utf-8")
}
