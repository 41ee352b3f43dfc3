package app.instance

import android.content.Context

/**
 * Holds the application context for the settings that need Google Play services; the app sets it
 * up once at start (only when those services are present) and reads it through getInstance().
 */
class SettingsManager private constructor(val context: Context) {

    companion object {
        private var instance: SettingsManager? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context) {
            if (instance == null) instance = SettingsManager(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): SettingsManager =
            instance ?: throw IllegalStateException("SettingsManager.initialize was not called")
    }
}
