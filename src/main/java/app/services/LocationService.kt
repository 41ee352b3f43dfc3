/*
 * Decides which Country the app works for and publishes it through LiveData. The injected
 * constructor starts from a country saved in preferences, or else from the build type, and treats
 * a saved one as a user choice. userChangesCountry and updateCurrentCountry change it later,
 * saving it and resetting endpoint resources. detecUserCountryOffline guesses a country from the
 * SIM or network, the locale and the time zone, and keeps those readings in the read-only fields.
 * The obsolete checks map the state to a two-letter id, preferring endpoint configuration when it
 * has info.
 */
package app.services

import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.BaseService2
import app.network.RestClient
import com.cydabex.CydaBexApp
import logging.Logger
import preferences.PreferencesService
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class LocationService() : BaseService2() {

    /**
     * These lateinit fields are set only by the injected constructor. On an instance built with
     * the no-arg constructor, methods reading them throw UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var preferencesService: PreferencesService
    lateinit var endpointConfigService: EndPointConfigService
    var simCountry: String? = null
        private set
    var localeCountry: String? = null
        private set
    var timeZone: TimeZone? = null
        private set
    var timeZoneCountry: String? = null
        private set

    /**
     * Nothing in this class assigns it. It must be set before obtainDebugString, or before a
     * userChangesCountry call that changes the country, or those calls throw.
     */
    lateinit var resourceAdapterService: EndpointResourceAdapter
    /**
     * The initializer writes the backing field directly, so the setter and the LiveData are
     * skipped here. countryMutable, declared below, is not yet built at this point.
     */
    var country: Country = CydaBexApp.getBuildType()
        set(value) {
            // MutableLiveData.value may only be set on the main thread, so every assignment to
            // country has to happen there.
            countryMutable.value = value
            field = value
        }

    private val countryMutable = MutableLiveData<Country>()
    val countryLiveData : LiveData<Country>
        get() = countryMutable

    /**
     * Becomes true once a saved country was found or updateCurrentCountry ran. After that,
     * automatic updates are blocked.
     */
    var userChangedCountry = false

    @Inject
    constructor(
        context: Context,
        preferencesService: PreferencesService,
        endpointConfigService: EndPointConfigService,
    ) : this() {
        this.context = context
        this.preferencesService = preferencesService
        this.endpointConfigService = endpointConfigService

        // A country saved earlier counts as already chosen by the user
        country = getSavedCountry(context)?.also{
            // Runs only for a non-null saved country. The assignment goes through the setter, so
            // the LiveData receives its first value here.
            userChangedCountry = true
        } ?: CydaBexApp.getBuildType()
    }

    private val isMexicoObsolete: Boolean
        get() = if (endpointConfigService.getEndPointInfo() != null) {
            endpointConfigService.isMexico()
        } else {
            isMexico
        }

    private val isUsaObsolete: Boolean
        get() = if (endpointConfigService.getEndPointInfo() != null) {
            endpointConfigService.isUsa()
        } else {
            isUsa
        }

    private val isPortugalObsolete: Boolean
        get() = if (endpointConfigService.getEndPointInfo() != null) {
            endpointConfigService.isPortugal()
        } else {
            isPortugal
        }

    fun obtainDebugString(context: Context) : String {
        Logger.trace("LocationService","obtainDebugString()")
        // Reads preferences through a new PreferencesService for this context, not the injected
        // one.
        val userSaved = PreferencesService(context).savedUserCountry != null
        val userSavedCountry: Country? = getSavedCountry(context)
        val defaultLocale = Locale.getDefault()

        val apiLevel = Build.VERSION.SDK_INT
        val configLocale = context.resources.configuration.locale
        // The locales list exists only from API 24 (N). Older devices report null here and rely on
        // configLocale.
        val configLocales: LocaleList? = if(apiLevel >= Build.VERSION_CODES.N) context.resources.configuration.locales else null
        val simCountry = detectSimCountry(context)?.uppercase(Locale.getDefault())
        val timeZone = TimeZone.getDefault()
        val model = RestClient.deviceDescription()
        val currencySymbol = endpointConfigService.getCurrencySymbol()
        val currencySymbolStid = resourceAdapterService.stringsDependantOnEndpoint["res_id"]

        return "saved: $userSaved\n" +
                "userCountrySaved: $userSavedCountry\n" +
                "defaultLocale: $defaultLocale\n" +
                "apiLevel: $apiLevel\n" +
                "configLocale: $configLocale\n" +
                "configLocales: $configLocales\n" +
                "simCountry: $simCountry\n" +
                "timeZone: ${timeZone.id}\n" +
                "currency: $currencySymbol\n" +
                "currencyRes: $currencySymbolStid\n" +
                "model : $model"
    }

    fun userChangesCountry(
        newCountry: Country,
    ): Boolean {
        Logger.trace("LocationService","userChangesCountry()")
        // Selecting the current country again saves nothing, leaves the endpoint untouched and
        // returns false.
        val changed =  country != newCountry
        if (changed) {
           country = newCountry
                preferencesService.saveUserCountry(newCountry)
                resourceAdapterService.resetEndpoint2(newCountry.country)
        }
       // True only when the country changed and the device runs API 25 (N_MR1) or later. On older
       // devices the change still happens, but the call returns false.
       return changed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

     fun updateCurrentCountry(country: Country):Boolean{
        Logger.trace("LocationService","updateCurrentCountry()")
        // Only the first call acts, because the flag is set before the change. Later calls return
        // false, even when this call found the same country.
        if(!userChangedCountry){
            userChangedCountry = true
            return userChangesCountry(country)
        }
        return false
    }

    fun detecUserCountryOffline(
        baseContext: Context
    ) : Country? {
        Logger.trace("LocationService","detecUserCountryOffline()")
        simCountry = detectSimCountry(baseContext)?.uppercase(Locale.getDefault())
        localeCountry = getLocale(baseContext).country.uppercase(Locale.getDefault())
        timeZone = TimeZone.getDefault()
        val allCountryValues = Country.values().map{it.locale.country}

        // Takes the first code, in enum order, whose time zone IDs contain the device's default
        // zone, or null if none match.
        timeZoneCountry = allCountryValues.firstOrNull { country ->
            val timeZoneForCountry = android.icu.util.TimeZone.getAvailableIDs(country).map { TimeZone.getTimeZone(it) }
            timeZoneForCountry.contains(timeZone)
        }
        Logger.instance.debug("LocationService", "simCountry: $simCountry, timeZone: ${timeZone?.id}, timeZoneCountry: $timeZoneCountry, localeCountry: $localeCountry")
        // The first branch requires all three readings to agree and to name a Country. Otherwise
        // SIM, then time zone, then locale are tried alone, each accepted only if it equals a
        // Country constant name. Example: SIM "MX", locale "US" and no zone match give Country.MX
        // through the SIM branch.
        if(simCountry == localeCountry && localeCountry == timeZoneCountry
            && !simCountry.isNullOrBlank()
            && Country.values().map { it.name }.contains(simCountry)){
            Logger.instance.debug("LocationService", "Se ha detectado $simCountry ya que es el valor de SIM, timeZone y locale")
            return Country.valueOf(simCountry!!)
        }
        else{
            if(simCountry != null && Country.values().map { it.name }.contains(simCountry)){
                Logger.instance.debug("LocationService", "Se ha detectado $simCountry ya que es el valor de SIM")
                return Country.valueOf(simCountry!!)
            }
            else if(Country.values().map { it.name }.contains(timeZoneCountry)){
                Logger.instance.debug("LocationService", "Se ha detectado $timeZoneCountry ya que es el valor de timeZone")
                return Country.valueOf(timeZoneCountry!!)
            }
            else if(Country.values().map { it.name }.contains(localeCountry)){
                Logger.instance.debug("LocationService", "Se ha detectado $localeCountry ya que es el valor de locale")
                return Country.valueOf(localeCountry!!)
            }
        }
        Logger.instance.debug("LocationService","No se ha detectado ningún país")
        return null
    }

    fun getIdLocationObsolete(): String {
        Logger.trace("LocationService","getIdLocation()")
        // Mexico, USA and Portugal are checked in that order, and anything else maps to "ES".
        return if (isMexicoObsolete) "MX" else if (isUsaObsolete) "US" else if (isPortugalObsolete) "PT" else "ES"
    }

    fun getLocale(context: Context): Locale {
        Logger.trace("LocationService","getLocale()")
        val config = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first entry is the user's primary locale. Before API 24 only the single
            // deprecated locale field exists.
            config.locales.get(0)
        } else {
            config.locale
        }
    }

    private fun getSavedCountry(
        context: Context
    ): Country? {
        return PreferencesService(context).savedUserCountry
    }

    private fun detectSimCountry(context: Context): String? {

        try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountryIso = telephonyManager.simCountryIso
                // A two-letter SIM code is preferred and is lowercased with Locale.US, so the
                // result does not depend on the device language.
                if(simCountryIso != null && simCountryIso.length == 2 ){ // SIM country code is available
                  return simCountryIso.lowercase(Locale.US)
                }
                else if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA){ // not a CDMA phone
                    val networkCountryIso = telephonyManager.networkCountryIso

                    if(networkCountryIso != null && networkCountryIso.length == 2)  { // network country code is available
                       return networkCountryIso.lowercase(Locale.US)
                    }
                 }
        }catch (ex:Exception){

        }
        // Any exception from the telephony service ends here with null, as does the lack of a
        // two-letter code.
        return null

    }

    /**
     * Each of these three checks is true for the same constant, or for any constant whose code
     * equals that country's code.
     */
    private val isMexico: Boolean
        get() = Country.MX == country || Country.MX.code == country.code

    private val isPortugal: Boolean
        get() = Country.PT == country || Country.PT.code == country.code

    private val isUsa: Boolean
        get() = Country.US == country || Country.US.code == country.code
}
