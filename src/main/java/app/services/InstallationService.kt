package app.services

import android.app.Activity
import app.network.BaseService
import app.network.RestClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import javax.inject.Inject
import logging.Logger
import preferences.PreferencesService

/**
 * Servicio para registrar una instalación en el servidor
 */
class InstallationService @Inject constructor(
        httpClientService: RestClient,
        preferencesService: PreferencesService,
        locationService: LocationService
) : BaseService(httpClientService, preferencesService, locationService) {


    /**********************************************************************************************
     * Métodos públicos
     */


    /**
     * Obtiene el google id a través de los servicios de google
     */

    fun getGoogleAdvertisingId(activity: Activity): String {
        // Blocking call, so it must run off the main thread. Any failure, or a null id, returns "".
        Logger.debug("InstalacionesService", "getGoogleId()")

        val adInfo: AdvertisingIdClient.Info = try {
            AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        val id: String
        try {
            id = adInfo.id!!
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return ""
        }

        return id
    }

    /**
     * Lanza un servicio Rest para registrar una instalación.
     */
    fun registerInstallation(map: Map<String, String>, appsflyerId: String, activity: Activity): Long? {
        Logger.debug("InstalacionesService", "registerInstalacion()")

        // Insertion order is kept in the JSON. appsflyer_id overwrites any same key in map.
        val jsonInfo = LinkedHashMap<String, String>()
        jsonInfo.putAll(map)
        jsonInfo.put("appsflyer_id", appsflyerId)

        // If the advertising id fails, the installation is still registered, just without that
        // key.
        try {
            jsonInfo.put("advertising_id", getGoogleAdvertisingId(activity))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val datos = HashMap<String, String>()
        datos.put("jsonInfo", toJson(jsonInfo))
        datos.put("tipo", "APPSFLYER")

        val response = httpClientService.postFormAnonymous(restUrl + "installation", datos)

        // The !! throws when the server returns no id. On success the id is saved to preferences
        // before it is returned.
        val instalacionId = parseResponse(response, Long::class.java)!!

        Logger.LoggerInstance.info("INSTALACION", "instalacion recibida del servidor: " + instalacionId)

        // Notificamos el id guardándolo en las preferencias
        preferencesService.saveInstalacionId(instalacionId)

        return instalacionId
    }

}
