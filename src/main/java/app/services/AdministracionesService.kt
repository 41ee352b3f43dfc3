/*
 * Supplies the Administracion records, kept as one in-memory list backed by a JSON copy stored
 * through PreferencesService. The first read of the lazy list runs fetchAdministraciones, which
 * calls the backend only when the stored copy is stale, and otherwise parses the stored JSON. The
 * public getters read the shared list and refill it when empty. clearCache empties both copies so
 * the next read fetches again.
 */
package app.services

import com.cydabex.beans.Administracion
import com.cydabex.utils.DateTextUtils
import app.network.HttpEndpointProvider
import app.network.RestClient
import preferences.PreferencesService
import logging.Logger
import javax.inject.Inject

open class AdministracionesService @Inject constructor(
    httpClientService: RestClient,
    preferencesService: PreferencesService,
    locationService: LocationService
) : HttpEndpointProvider(httpClientService, preferencesService, locationService) {

    /**
     * Built on first access only. getAdministraciones appends to this same list, so it is the
     * single in-memory copy.
     */
    private val administracionesLazy:Lazy<MutableList<Administracion>> = lazy { fetchAdministraciones() }

    private fun fetchAdministraciones(): MutableList<Administracion> {
        return if (isCacheExpired()) {
            val remoteAdministraciones = loadFromBackend()
            saveToCache(remoteAdministraciones)
            remoteAdministraciones
        } else {
            loadFromCache()
        }
    }

    private fun loadFromCache(): MutableList<Administracion> {
        val adminsCache = preferencesService.adminsCache
        return if (adminsCache != null) {
            Logger.instance.info("AdministracionesService",  "Obteniendo todas las administraciones de cache local")
            fromJson(adminsCache, Array<Administracion>::class.java).toMutableList()
        } else {
            Logger.instance.info("AdministracionesService",  "Obteniendo todas las administraciones de backend tras error en cache local")
            // A missing stored list falls back to the backend, but that result is not saved, so
            // the stored timestamp stays as it was.
            loadFromBackend()
        }
    }

    private fun isCacheExpired(): Boolean {
        // A zero timestamp means nothing was ever saved. Otherwise the difference from now is
        // compared with 1000*60*60 = 3,600,000.
        return preferencesService.adminsCacheTimestamp == 0L || DateTextUtils.difference(
            preferencesService.adminsCacheTimestamp,
            DateTextUtils.now()) >= 1000 * 60 * 60
    }

    private fun loadFromBackend(): MutableList<Administracion> {
        Logger.instance.info("AdministracionesService",  "Obteniendo todas las administraciones de backend")
        val todasLasAdmins  = httpClientService.get(restUrl + "admins")
        return fromJson(todasLasAdmins,Array<Administracion>::class.java).toMutableList()
    }

    private fun saveToCache(administraciones: List<Administracion>) {
        preferencesService.setAdminsCache(toJson(administraciones))
        preferencesService.setAdminsCacheTimestamp(DateTextUtils.now())
    }

    fun clearCache() {
        // Checking isInitialized avoids running a fetch just to clear the list.
        if(administracionesLazy.isInitialized()){
            getAdministracionesCache().clear()
        }
        preferencesService.clearAdminsCache()
        preferencesService.clearAdminsCacheTimestamp()
    }

    @Throws(ServiceException::class)
    fun getAdministracionById2(id: String): Administracion {
        Logger.trace("AdministracionesService","getAdministracionById()")
        // An unknown id gives a new empty Administracion, never null.
        return getAdministraciones().find { it.id == id } ?: Administracion()
    }


    @Throws(ServiceException::class)
    open fun getAdministraciones(): List<Administracion> {
        // An empty list, whether from clearCache or from an empty first fetch, triggers another
        // fetch on every call until one returns records.
        if(getAdministracionesCache().isEmpty()){
            val administracionesFromWS = fetchAdministraciones()
            getAdministracionesCache().addAll(administracionesFromWS)
        }
        return getAdministracionesCache()
    }

    private fun getAdministracionesCache():MutableList<Administracion>{
        return administracionesLazy.value
    }

    companion object
}
