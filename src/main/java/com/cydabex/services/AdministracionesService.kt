/*
 * Provides the Administracion records, keeping them in memory and as JSON in preferences together
 * with a save timestamp. The in-memory list is built once, on first access, by
 * loadAdministraciones. That method fetches the "admins" endpoint and saves the result when the
 * stored copy is missing or an hour old; otherwise it parses the stored copy. clearCache empties
 * the list in place and clears the stored data. The administraciones getter then sees an empty
 * list and refills the same instance.
 */
package com.cydabex.services

import com.cydabex.beans.Administracion
import com.cydabex.services.http.AbstractHttpAllInfoStoreService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.DateUtils

open class AdministracionesService(
        httpClientService: HttpClientService,
        preferencesService: PreferencesService,
        locationService: LocationService
) : AbstractHttpAllInfoStoreService(
        httpClientService,
        preferencesService,
        locationService
) {
    /**
     * Initialised only once, so the same list instance lives for the whole service; refreshing
     * means clearing it and appending to it, not replacing it.
     */
    private val adminsCache: Lazy<MutableList<Administracion>> =
            lazy { loadAdministraciones() }

    private val cachedAdministraciones: MutableList<Administracion>
        get() = adminsCache.value

    private val isCacheExpired: Boolean
        get() {
            // A timestamp of 0 counts as never saved, so the cache is treated as expired.
            return if (preferencesService.adminsCacheTimestamp == 0.toLong()) {
                true
            } else {
                val timeDiff = DateUtils.difference(preferencesService.adminsCacheTimestamp, DateUtils.currentTimeMillis()).toLong()
                // Whole hours by integer division: a difference of 3,599,999 ms gives 0, so the
                // cache is still fresh, while 3,600,000 ms gives 1, so it is expired.
                timeDiff / (1000 * 60 * 60) >= 1
            }
        }

    private fun saveToCache(admins: List<Administracion>) {
        preferencesService.adminsCache = toJson2(admins)
        // The list and its timestamp are written together, so the freshness check always describes
        // this content.
        preferencesService.adminsCacheTimestamp =  DateUtils.currentTimeMillis()
    }

    private fun loadAdministraciones(): MutableList<Administracion> {
        return if (isCacheExpired) {
            loadFromBackend().also {
                saveToCache(it)
            }
        } else {
            loadFromLocalCache()
        }
    }

    private fun loadFromLocalCache(): MutableList<Administracion> {
        return preferencesService.adminsCache?.let {
            LoggerService.logInfo(TAG,"Obteniendo todas las administraciones de cache local")
            val adminsParsed = fromJson(it, Array<Administracion>::class.java)
            adminsParsed.toMutableList()
        } ?: run {
            LoggerService.logInfo(TAG,"Obteniendo todas las administraciones de backend tras error en cache local")
            loadFromBackend()
        }
    }

    private fun loadFromBackend(): MutableList<Administracion> {
        LoggerService.logInfo(TAG,"Obteniendo todas las administraciones de backend")
        val responseJson =
                httpClientService.get(restUrl + "admins")
        // The parsed array is copied into a mutable list so the cache can later be cleared and
        // refilled in place.
        return fromJson(responseJson, Array<Administracion>::class.java).toMutableList()
    }

    fun clearCache() {
        // Checking isInitialized first means clearing never triggers a backend or preferences load
        // just to empty the list.
        if (adminsCache.isInitialized()) {
            cachedAdministraciones.clear()
        }
        preferencesService.clearAdminsCache()
        preferencesService.clearAdminsCacheTimestamp()
    }

    open fun getAdministracionById2(id: String): Administracion {
        LoggerService.logDebug(TAG,"getAdministracionById()")
        // An unknown id returns a newly constructed Administracion instead of null.
        return cachedAdministraciones.firstOrNull { it.id == id } ?: Administracion()
    }

    open val administraciones: MutableList<Administracion>
        get() {
            // An empty list, after clearCache or from an empty backend response, triggers a reload
            // each time this getter is read, and the result is appended to the shared instance.
            if (cachedAdministraciones.isEmpty()) {
                cachedAdministraciones.addAll(loadAdministraciones())
            }
            // Returns the cached list itself, so changes made by a caller alter the cache.
            return cachedAdministraciones
        }

    companion object {
        private const val TAG = "AdministracionesService"
    }
}
