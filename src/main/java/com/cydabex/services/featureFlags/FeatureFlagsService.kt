/*
 * Answers whether a flag is on by loading one flag configuration and caching it in memory. When
 * the cache is empty, the next check first fetches the JSON from the server and saves it to
 * preferences if it parses. If that fails, the check falls back to the copy saved in preferences.
 * Whichever source succeeds also starts a one-hour timer that empties the cache, so a later check
 * loads again. Each loader does its work in a coroutine on a shared background scope and blocks
 * the calling thread on a future until the result is set, so a check that needs a load waits for
 * the whole request. Debug builds skip loading entirely.
 */
package com.cydabex.services.featureFlags

import com.google.common.util.concurrent.SettableFuture
import com.cydabex.CydaBexApp
import com.cydabex.beans.FeatureFlagsAndroid
import com.cydabex.services.LocationService
import com.cydabex.services.http.AbstractHttp
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeatureFlagsService(httpClientService: HttpClientService, preferencesService: PreferencesService, locationService: LocationService) : AbstractHttp(httpClientService, preferencesService, locationService) {

    /**
     * Created on first use; both loaders and the expiry timer launch in this scope, and nothing
     * here cancels it.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Default) }


    /**
     * The expiry timer clears this field without taking the lock, so volatile makes that write
     * visible to the next locked load; null means nothing is cached.
     */
    @Volatile
    private var featureFlagsAndroid: FeatureFlagsAndroid? = null


    /**
     * Synchronized so that concurrent first checks wait for a single load instead of each one
     * contacting the server.
     */
    @Synchronized
    private fun loadFeatureFlagsAndroid(): FeatureFlagsAndroid? {
        return featureFlagsAndroid ?: run {
            featureFlagsAndroid = getFeatureFlagsAndroidFromServer()

            // A request failure or unparseable JSON yields null here, so the saved copy is tried
            // next.
            if (featureFlagsAndroid == null) {
                featureFlagsAndroid = getFeatureFlagsAndroidFromDisk()
            }

            // If both sources fail, nothing is cached and no timer is set, so every following
            // check retries the server.
            if (featureFlagsAndroid != null) {
                scheduleClearCachedFeatureFlagsAndroid()
            }

            featureFlagsAndroid
        }
    }

    private fun getFeatureFlagsAndroidFromDisk(): FeatureFlagsAndroid? {
        // The launched coroutine completes this future, and get() below blocks the caller until it
        // does.
        val future = SettableFuture.create<FeatureFlagsAndroid?>()

        coroutineScope.launch {
            val jsonStringFromDisk = withContext(Dispatchers.IO) {
                try {
                    preferencesService.cachedFeatureFlags()
                } catch (ex: Exception) {
                    LoggerService.c(
                        "FeatureFlagsService",
                        "Excepción al obtener feature-flags-android.json del disco",
                        ex
                    )
                    // A read failure leaves null, which the parse step below turns into a null
                    // result.
                    null
                }
            }

            LoggerService.g(
                "FeatureFlagsService",
                "feature-flags-android.json obtenido del disco: $jsonStringFromDisk"
            )

            val result = try {
                // Gson returns null for null input, so a missing saved copy yields a null result
                // without an exception.
                gson.fromJson(jsonStringFromDisk, FeatureFlagsAndroid::class.java)
            } catch (ex: Exception) {
                LoggerService.c("FeatureFlagsService", "Excepción al parsear feature-flags-android.json del disco", ex)
                null
            }
            future.set(result)
        }

        return future.get()
    }

    private fun getFeatureFlagsAndroidFromServer(): FeatureFlagsAndroid? {
        val future = SettableFuture.create<FeatureFlagsAndroid?>()

        coroutineScope.launch {
            val jsonStringFromServer = withContext(Dispatchers.IO) {
                try {
                    // Any exception from the request, such as having no network, becomes null so
                    // that the disk fallback runs.
                    httpClient.getAnonymous("https://static.flags-host.example/feature-flags-android.json")
                } catch (ex: Exception) {
                    LoggerService.c(
                        "FeatureFlagsService",
                        "Excepción al obtener feature-flags-android.json del servidor",
                        ex
                    )
                    null
                }
            }

            LoggerService.g(
                "FeatureFlagsService",
                "feature-flags-android.json obtenido del servidor: $jsonStringFromServer"
            )

            val result = try {
                gson.fromJson(jsonStringFromServer, FeatureFlagsAndroid::class.java)
            } catch (ex: Exception) {
                LoggerService.c("FeatureFlagsService", "Excepción al parsear feature-flags-android.json del servidor", ex)
                null
            }

            // Only a parsed server response overwrites the disk copy, so a failed request or bad JSON
            // keeps the last saved configuration.
            if (result != null && jsonStringFromServer != null) {
                try {
                    withContext(Dispatchers.IO) {
                        // A failed save is only logged; the parsed result is still returned and
                        // cached in memory.
                        preferencesService.persistFeatureFlags(jsonStringFromServer)
                    }
                } catch (ex: Exception) {
                    LoggerService.c("FeatureFlagsService", "Excepción al guardar feature-flags-android.json en disco", ex)
                }
            }
            future.set(result)
        }

        // The caller stays blocked through the request, the parse and the save to disk.
        return future.get()
    }

    private fun scheduleClearCachedFeatureFlagsAndroid() {
        coroutineScope.launch {
            // The delay starts after each successful load, so every downloaded configuration is
            // used for at most about an hour.
            delay(TimeUnit.HOURS.toMillis(1))
            featureFlagsAndroid = null
        }
    }

    /**
     * Devuelve true en las versiones debug ('CydaBexApp.isDebugBuild()'); si no, el valor
     * del flag en la configuración cargada (false si no existe).
     */
    fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean {
        // Debug builds have every flag on, and no configuration is loaded at all.
        if (!CydaBexApp.isDebugBuild()) {
            // In release builds, a null configuration or a null flag map falls through to the
            // false below.
            loadFeatureFlagsAndroid()?.featureFlags?.let {
                // Comparing with true makes a missing key or a null value read as false.
                return it[featureFlag.key] == true
            }
        } else {
            return true
        }
        return false
    }

    /** Whether the bet type selector groups the types in the descriptor's bet sections. */
    fun isBetSectionsEnabled(): Boolean = isFeatureFlagEnabled(FeatureFlag.BET_SECTIONS)

}
