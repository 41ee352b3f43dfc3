/*
 * Holds the user's country and derives it from saved preferences, device signals or endpoint
 * configuration. The secondary constructor restores a saved country, or else takes the build
 * type's country. detectCountryOffline guesses a country from SIM or network ISO, time zone and
 * locale. userChangesCountry and the one-shot updateCurrentCountry store a new country, persist it
 * and reset endpoint resources. Every write to userCountry through its setter is posted to
 * countryLiveData. resourceAdapterService is never set here, so it must be assigned before
 * getDebugString or userChangesCountry run.
 */
package com.cydabex.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydabex.CydaBexApp
import com.cydabex.services.http.AbstractService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import java.util.Locale
import java.util.TimeZone

class LocationService() : AbstractService() {

    lateinit var context: Context
    lateinit var idLocation: String
    /**
     * simCountry, localeCountry, timeZone and timeZoneCountry are only written by
     * detectCountryOffline and stay null until it runs.
     */
    var simCountry: String? = null
        private set
    var localeCountry: String? = null
        private set
    var timeZone: TimeZone? = null
        private set
    var timeZoneCountry: String? = null
        private set
    /**
     * A property initializer bypasses the custom setter, so this default value is not posted; the
     * constructor's later assignment is.
     */
    var userCountry: CydaBexCountry = CydaBexCountry.valueOf(CydaBexApp.getBuildType().name)
        set(value) {
            // postValue delivers asynchronously on the main thread, so it can be called from any
            // thread, and observers may see the value after field is already set.
            countryLiveData.postValue(value)
            field = value
        }

     /**
      * True once a country was restored from preferences or set by updateCurrentCountry. It stops
      * further automatic updates.
      */
     var countrySaved = false



    /**
     * It is declared after userCountry, but the setter first runs in the secondary constructor
     * body, after all initializers, so the LiveData already exists by then.
     */
    private val countryLiveData = MutableLiveData<CydaBexCountry>()

    lateinit var preferencesService: PreferencesService

    lateinit var endpointConfigService: EndPointConfigService
    lateinit var resourceAdapterService: ResourceAdapterToEndpointService

    /**
     * Sets context and both services, then restores the country; idLocation and
     * resourceAdapterService stay uninitialized.
     */
    constructor(
        context: Context,
        preferencesService: PreferencesService,
        endpointConfigService: EndPointConfigService
    ) : this() {
        this.context = context
        this.preferencesService = preferencesService
        this.endpointConfigService = endpointConfigService
        val userCountrySavedTmp = getSavedCountry(context)
        // A country found in preferences blocks every later updateCurrentCountry.
        countrySaved = userCountrySavedTmp != null
        userCountry = userCountrySavedTmp ?: CydaBexCountry.valueOf(CydaBexApp.getBuildType().name)

    }

    private fun isPortugal(): Boolean {
        // Comparing initials as well as identity makes any entry sharing PT's initials count as
        // Portugal.
        return userCountry === CydaBexCountry.PT || userCountry.initials == CydaBexCountry.PT.initials
    }

    private fun isPortugalUser(): Boolean {
        // Once endpoint info is loaded, the endpoint configuration decides rather than
        // userCountry.
        return if (endpointConfigService.endPointInfo != null) {
            endpointConfigService.isPortugal
        } else {
            isPortugal()
        }
    }

    private fun isUnitedStates(): Boolean {
        return userCountry === CydaBexCountry.US || userCountry.initials == CydaBexCountry.US.initials
    }

    private fun isUnitedStatesUser(): Boolean {
        return if (endpointConfigService.endPointInfo != null) {
            endpointConfigService.isUsa()
        } else {
            isUnitedStates()
        }
    }

    private fun getSavedCountry(baseContext: Context): CydaBexCountry? {
        // Reads through a new PreferencesService built from the given context, not through the
        // injected preferencesService.
        return PreferencesService(baseContext).userCountrySaved
    }

    /**
     * Uses the SIM ISO when it has two letters, otherwise the network ISO unless the phone is
     * CDMA. The result is lowercase, and any exception gives null.
     */
    private fun readSimCountryIso(baseContext: Context): String? {

        try {
            val manager = baseContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var simCountry = manager.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                simCountry = simCountry.lowercase(Locale.US)
                return simCountry
            } else if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                var networkCountry = manager.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    networkCountry = networkCountry.lowercase(Locale.US)
                    return networkCountry
                }
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    private fun isMexico(): Boolean {
        return userCountry === CydaBexCountry.MX || userCountry.initials == CydaBexCountry.MX.initials
    }

    private fun isMexicoUser(): Boolean {
        return if (endpointConfigService.endPointInfo != null) {
            endpointConfigService.isMexico
        } else {
            isMexico()
        }
    }

    @SuppressLint("MissingPermission")
    fun getDebugString(context: Context) : String {
        LoggerService.logMethod(TAG, "obtainDebugString()")

        // saved and userCountrySaved both come from the same preferences read, once as a flag and
        // once as the value.
        val saved = PreferencesService(context).userCountrySaved != null
        val userCountrySaved = getSavedCountry(context)
        val defaultLocale = Locale.getDefault()
        val sdkInt = Build.VERSION.SDK_INT
        val configLocale = context.resources.configuration.locale
        val configLocales = context.resources.configuration.locales
        val simCountry = readSimCountryIso(context)?.uppercase(Locale.ROOT)
        val timeZone = TimeZone.getDefault()

        val model = HttpClientService.getDeviceDescription()

        val currency = endpointConfigService.getCurrencySymbol()
        val currencyRes = resourceAdapterService.stringsDependantOnEndpoint["res_id"] as String?


        return "saved: $saved" +
            "\nuserCountrySaved: $userCountrySaved" +
            "\ndefaultLocale: $defaultLocale" +
            "\napiLevel: $sdkInt" +
            "\nconfigLocale: $configLocale" +
            "\nconfigLocales: $configLocales" +
            "\nsimCountry: $simCountry" +
            "\ntimeZone: ${timeZone.id}" +
            "\ncurrency: $currency" +
            "\ncurrencyRes: $currencyRes" +
            "\nmodel : $model"
    }

    fun userChangesCountry(newCountry: CydaBexCountry): Boolean {
        LoggerService.logMethod(TAG, "userChangesCountry()")

        // Si es diferente, entonces actualizamos el país
        val changes = userCountry !== newCountry
        if (changes) {
            // Assigned first so that the endpoints lookup below uses the new country's initials; a
            // country without endpoints persists a null language.
            userCountry = newCountry
            preferencesService.saveUserCountry(newCountry)
            preferencesService.persistLanguage(resourceAdapterService.endpoints[userCountry.initials]?.firstOrNull())
            resourceAdapterService.resetEndpoint2(newCountry.initials)
        }
        return changes
    }

    fun updateCurrentCountry(country: CydaBexCountry): Boolean {
        LoggerService.logMethod(TAG, "updateCurrentCountry()")

        // One-shot: the first call sets countrySaved even when the country is unchanged and
        // userChangesCountry returns false, and every later call returns false.
        if (countrySaved) return false

        countrySaved = true

        return userChangesCountry(country)
    }

    fun detectCountryOffline(baseContext: Context): CydaBexCountry? {
        LoggerService.logMethod(TAG, "detecUserCountryOffline()")
        // All three values are upper-cased so they can be compared with enum names such as "ES".
        simCountry = readSimCountryIso(baseContext)?.uppercase(Locale.ROOT)
        localeCountry = getLocale(baseContext).country.uppercase(Locale.ROOT)
        timeZone = TimeZone.getDefault()
        val countries = CydaBexCountry.values().map { it.locale.country }
        // Takes the first country, in enum order, whose region's time zone ids include the default
        // zone; for example, Europe/Madrid gives "ES" when an ES entry exists.
        timeZoneCountry = countries
            .firstOrNull { i -> android.icu.util.TimeZone.getAvailableIDs(i).map { TimeZone.getTimeZone(it) }.contains(timeZone) }

        LoggerService.logInfo(TAG, "simCountry: $simCountry, timeZone: ${timeZone?.id}, timeZoneCountry: $timeZoneCountry, localeCountry: $localeCountry")

        val allCounties = CydaBexCountry.values().map { it.name }

        // When SIM, locale and time zone agree, only the log message differs, because the SIM
        // branch below would return the same country.
        if (simCountry == localeCountry && localeCountry == timeZoneCountry) {
            if (!simCountry.isNullOrBlank() && simCountry in allCounties) {
                LoggerService.logInfo(TAG, "Se ha detectado $simCountry ya que es el valor de SIM, timeZone y locale")
                return CydaBexCountry.valueOf(simCountry!!)
            }
        }

        // Priority is SIM, then time zone, then locale, and each must exactly match an enum name.
        // For example, an empty SIM, time zone "PT" and locale "ES" give PT.
        return if (simCountry is String && simCountry in allCounties) {
            LoggerService.logInfo(TAG, "Se ha detectado $simCountry ya que es el valor de SIM")
            CydaBexCountry.valueOf(simCountry!!)
        } else if (timeZoneCountry in allCounties) {
            LoggerService.logInfo(TAG, "Se ha detectado $timeZoneCountry ya que es el valor de timeZone")
            CydaBexCountry.valueOf(timeZoneCountry!!)
        } else if (localeCountry in allCounties) {
            LoggerService.logInfo(TAG, "Se ha detectado $localeCountry ya que es el valor de locale")
            CydaBexCountry.valueOf(localeCountry!!)
        } else {
            LoggerService.logInfo(TAG, "No se ha detectado ningún país")
            null
        }
    }

    fun computeIdLocation(): String {
        LoggerService.logMethod(TAG, "getIdLocation()")

        // Checked in the order MX, US, PT, with ES when none match; each check prefers the
        // endpoint configuration once endPointInfo is loaded.
        return if (isMexicoUser()) {
            "MX"
        } else if (isUnitedStatesUser()) {
            "US"
        } else if (isPortugalUser()) {
            "PT"
        } else "ES"
    }

    fun getLocale(context: Context): Locale {
        LoggerService.logMethod(TAG, "getLocale()")

        val configuration = context.resources.configuration
        val locales = configuration.locales
        // Takes the first locale from the configuration's preferred list.
        return locales[0]
    }

    fun getCountryLiveData(): LiveData<CydaBexCountry> {
        // Exposed as read-only LiveData, so only the userCountry setter can post values.
        return countryLiveData
    }

    companion object {
        private const val TAG = "LocationService"
    }
}
