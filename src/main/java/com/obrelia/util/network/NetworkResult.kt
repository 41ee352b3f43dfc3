/*
 * Holds an integer code with a body; unlike NetworkResource, neither field has a default.
 */
package com.obrelia.util.network

data class NetworkResult<T>(

    val code: Int,

    val body: T

)
