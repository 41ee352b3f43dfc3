package app.featureflags

import app.network.BaseService
import app.network.RestClient
import app.services.LocationService
import com.google.common.util.concurrent.SettableFuture
import com.cydabex.CydaBexApp
import com.cydabex.beans.FeatureFlagsAndroid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.PreferencesService
import javax.inject.Inject

private const val TAG = "FeatureFlagsService"
private const val FEATURE_FLAGS_JSON_FILE_NAME = "feature-flags-android.json"
private const val FEATURE_FLAGS_URL = "https://static.appcontent.example/feature-flags-android.json"

/**
 * Servicio para cargar y evaluar feature flags de Android
 * 
 * - Hereda de BaseService para acceso al RestClient
 * 
 * - Comportamiento por defecto:
 *   * Flag NO presente en JSON → false (apagado)
 *   * Error de carga → false (fallback seguro)
 */
class FeatureFlagsService 
    @Inject constructor(httpClientService: RestClient, preferencesService: PreferencesService,
                        locationService: LocationService
    ) : BaseService(httpClientService, preferencesService, locationService) {

    // Caché en memoria de las flags cargadas; se borra una hora después de cargarse
    @Volatile
    private var cachedFlags: FeatureFlagsAndroid? = null

    private val scope by lazy {CoroutineScope(Dispatchers.Default)}

    init {
        RemoteFlags.attach(this)
    }
    /**
     * Carga y deserializa el JSON de feature flags
     * Usa primero la caché en memoria; si no hay, lo descarga del servidor y, si falla, lo lee del disco
     * @return las feature flags cargadas, o null si no se pudieron obtener
     */
    @Synchronized
    private fun loadFeatureFlags(): FeatureFlagsAndroid? {
        this.cachedFlags?.let { return it }

        this.cachedFlags = loadFlagsFromServer(this.httpClientService)
        // Disk is read only when the server gives nothing.
        if(this.cachedFlags == null) {
            this.cachedFlags = loadFlagsFromDisk(this.preferencesService)
        }
        // A clear is scheduled only after a successful load, and each reload after expiry
        // schedules one more.
        if(this.cachedFlags != null) {
            scheduleCacheClear()
        }
        return this.cachedFlags
    }

    // Bloquea hasta que la corrutina completa el future
    private fun loadFlagsFromDisk(preferencesService: PreferencesService): FeatureFlagsAndroid?{
        val futureToken = SettableFuture.create<FeatureFlagsAndroid>()

        scope.launch{
            val jsonFeatureFlagsString = withContext(Dispatchers.IO) {
                try {
                    preferencesService.getCachedFeatureFlags()
                }catch(e: Exception){
                    Logger.error(
                            TAG,
                            "Excepción al obtener $FEATURE_FLAGS_JSON_FILE_NAME del disco",
                            e
                    )
                    null
                }
            }
            Logger.debug(TAG,"$FEATURE_FLAGS_JSON_FILE_NAME obtenido del disco: $jsonFeatureFlagsString")
            futureToken.set(try {
                getGson().fromJson(jsonFeatureFlagsString,FeatureFlagsAndroid::class.java)
            }catch(e: Exception){
                Logger.error(TAG, "Excepción al parsear $FEATURE_FLAGS_JSON_FILE_NAME del disco", e)
                null
            })
        }
        // Blocks the calling thread until the coroutine sets the future, so a caller on the main
        // thread waits for the disk read.
        return futureToken.get()
    }

    // Bloquea hasta que la corrutina completa el future; guarda en disco el JSON descargado
    private fun loadFlagsFromServer(httpClientService: RestClient): FeatureFlagsAndroid?{
        val futureToken = SettableFuture.create<FeatureFlagsAndroid>()

        scope.launch{
            val jsonFeatureFlagsString = withContext(Dispatchers.IO) {
                try {
                    httpClientService.getAnonymous(FEATURE_FLAGS_URL)
                }catch(e: Exception){
                    Logger.error(
                            TAG,
                            "Excepción al obtener $FEATURE_FLAGS_JSON_FILE_NAME del servidor",
                            e
                    )
                    null
                }
            }
            Logger.debug(TAG,"$FEATURE_FLAGS_JSON_FILE_NAME obtenido del servidor: $jsonFeatureFlagsString")
            // Gson returns null for a null string, so a failed download yields null and the caller
            // falls back to disk.
            val flags = try {
                getGson().fromJson(jsonFeatureFlagsString,FeatureFlagsAndroid::class.java)
            }catch(e: Exception){
                Logger.error(TAG, "Excepción al parsear $FEATURE_FLAGS_JSON_FILE_NAME del servidor", e)
                null
            }
            // Only a downloaded JSON that parses is persisted, so a failed download or bad JSON leaves
            // the stored copy as it was.
            if(flags != null && jsonFeatureFlagsString != null){
                try {
                    withContext(Dispatchers.IO) {
                        preferencesService.persistFeatureFlags(jsonFeatureFlagsString)
                    }
                }catch(e: Exception){
                    Logger.error(TAG, "Excepción al guardar $FEATURE_FLAGS_JSON_FILE_NAME en disco", e)
                }
            }
            futureToken.set(flags)
        }

        // Blocks the calling thread for the whole download and parse.
        return futureToken.get()
    }
    

    
    /**
     * Verifica si un feature flag está activo
     * 
     * 
     * @param featureFlag El feature flag a evaluar
     * @return true si el flag está activo, false otherwise
     */
    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean{
        // Debug builds always return true and never load flags, so every flag is on there whatever
        // the JSON says.
        if(!CydaBexApp.isDebugBuild()){
            // Comparing with true makes a missing key, a null map or a failed load all count as
            // off.
            return loadFeatureFlags()?.featureFlags?.get(featureFlag.key) == true
        }
        return true
    }

    private fun scheduleCacheClear(){
        scope.launch{
            // 1000 * 60 * 60 = 3,600,000 ms, one hour.
            delay(1000 * 60 * 60)
            this@FeatureFlagsService.cachedFlags = null
        }
    }

}
