package app.network

import com.cydabex.utils.GsonFactory
import com.google.gson.Gson

/**
 * Root of the services: JSON reading and writing with the app's Gson settings. Every parse failure
 * reaches the caller as ApiException2 with the original cause kept.
 */
abstract class BaseService2 {

    /** A new Gson on every call; nulls are left out. */
    open fun getGson(): Gson = GsonFactory.createGson(false)

    /** The Gson used for stored values and request bodies: nulls are written. */
    open fun getStorageGson(): Gson = GsonFactory.createGson(true)

    fun getJsonConverter(): Gson = getGson()

    @Throws(ApiException2::class)
    fun <T> fromJson(json: String?, clazz: Class<T>): T {
        try {
            return getGson().fromJson(json, clazz)
        } catch (e: Throwable) {
            throw ApiException2("Error analizando la respuesta del servidor", e)
        }
    }

    @Throws(ApiException2::class)
    fun <T> parseJson(json: String?, clazz: Class<T>): T = fromJson(json, clazz)

    @Throws(ApiException2::class)
    fun <T> parseResponse(json: String?, clazz: Class<T>): T = fromJson(json, clazz)

    fun toJson(value: Any?): String = getStorageGson().toJson(value)

    fun toJsonBody(value: Any?): String = toJson(value)

    fun toJsonString(value: Any?): String = toJson(value)
}
