/*
 * Registers an app installation with the server and records the id the server returns.
 * registerInstalacion2 copies the caller's map and adds the appsflyer id and the device
 * advertising id to it. It posts the map as JSON in a form, saves the returned id in preferences
 * and then releases UserService.installacionLatch. getAdvertisingId blocks on Play Services and
 * turns each failure into an empty string, so registration goes on without an advertising id.
 */
package com.cydabex.services

import android.app.Activity
import androidx.annotation.WorkerThread
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.cydabex.services.http.AbstractHttp
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

/**
 * Interacción REST con InstalacionesServices.
 */
class InstalacionesService(
    httpClientService: HttpClientService,
    preferencesService: PreferencesService,
    locationService: LocationService,
) : AbstractHttp(httpClientService, preferencesService, locationService) {

    @Throws
    @WorkerThread
    fun getAdvertisingId(activity: Activity): String {
        LoggerService.logMethod(TAG, "getGoogleId()")

        return try {
            // The call blocks, which is why the method is marked for a worker thread; any
            // exception it throws, including one for a main-thread call, ends in the empty string
            // below.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
            val advertisingId = try {
                adInfo.id!!
            } catch (e: NullPointerException) {
                e.printStackTrace()
                // A null id gives an empty id.
                ""
            }
            advertisingId
        } catch (googleNotAvailableException: GooglePlayServicesNotAvailableException) {
            // A device without Google Play services also yields "".
            googleNotAvailableException.printStackTrace()
            ""
        } catch (e: Exception) {
            e.printStackTrace()
            // Other failures give an empty id.
            ""
        }
    }


    fun registerInstalacion2(map: Map<out Any, Any?>, appsflyerId: String, activity: Activity): Long? {
        LoggerService.logMethod(TAG, "registerInstalacion()")
        // Copying leaves the caller's map untouched; a key "appsflyer_id" already in map is
        // overwritten by the appsflyerId argument.
        val mapRequest = mutableMapOf<Any?, Any?>()
        mapRequest.putAll(map)
        mapRequest["appsflyer_id"] = appsflyerId
        try {
            // getAdvertisingId already maps Exceptions to "", so advertising_id is normally
            // present, possibly empty.
            val advertisingId = getAdvertisingId(activity)
            mapRequest["advertising_id"] = advertisingId
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }

        val params: MutableMap<String, String> = hashMapOf()
        // The whole request map travels as one JSON string in the jsonInfo field, with tipo fixed
        // to APPSFLYER.
        params["jsonInfo"] = toJson2(mapRequest)
        params["tipo"] = "APPSFLYER"

        val response = httpClient.postAnonymousForm(restUrl + "installation", params)
        // If no id is parsed, the !! in the next log line throws before the id is saved or the
        // latch is counted down, and the exception reaches the caller.
        val installacionId = parseResponse(response, Long::class.javaPrimitiveType) as Long?
        LoggerService.logDebug("INSTALACION", "instalacion recibida del servidor: ${installacionId!!}")
        preferencesService.saveInstalacionId(installacionId)
        // Counted down only after the id is in preferences, so code waiting on the latch can read
        // it there.
        UserService.installacionLatch.countDown()
        return installacionId
    }


    companion object {
        private const val TAG = "InstalacionesService"
    }
}
