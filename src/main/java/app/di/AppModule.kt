/*
 * Dagger module that binds app interfaces to concrete classes. The GPS locator is built from the
 * context, preferences and agenda repository. The HMS/GMS checker is a local class that reports
 * HMS as never available. Every binding except the map fragment is @Singleton, so each component
 * shares one instance of those.
 */
package app.di

import android.content.Context
import app.fragments.AdministracionMapFragment
import app.fragments.AdministrationMapFragment
import app.notification.TokenProvider
import app.scanner.ScanViewFactory
import app.services.AgendaRepository
import app.services.BaseGpsLocator
import app.services.GoogleMapsGpsService
import cache.CacheServiceImpl
import dagger.Module
import dagger.Provides
import platform.HmsGmsUtils
import preferences.PreferencesService
import timeout.TimeoutServiceImpl
import javax.inject.Singleton

@Module
open class AppModule {
    @Provides
    @Singleton
    fun provideUserRepository(context: Context, preferenceService: PreferencesService, userService: AgendaRepository): BaseGpsLocator {
        return GoogleMapsGpsService(context, preferenceService, userService)
    }

    @Provides
    fun provideMapFragment(): AdministrationMapFragment {
        // Each injection gets a new fragment, so no screen re-adds one another screen holds.
        return AdministracionMapFragment()
    }

    @Provides
    @Singleton
    open fun provideTimeoutService(): ScanViewFactory {
        return TimeoutServiceImpl()
    }

    @Provides
    @Singleton
    fun provideGpsChecker(): HmsGmsUtils {
        return NoOpGpsChecker()
    }

    @Provides
    @Singleton
    fun provideCacheService(): TokenProvider {
        return CacheServiceImpl()
    }

    class NoOpGpsChecker: HmsGmsUtils() {
        /**
         * Answers false for any context, with no check of the device.
         */
        override fun isHmsAvailable(context: Context): Boolean {
            return false
        }
    }
}
