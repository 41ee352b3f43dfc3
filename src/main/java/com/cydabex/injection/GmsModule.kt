/*
 * Binds the Google Mobile Services versions of the map fragment, camera source configurator, GPS
 * service, HMS/GMS helper and push token provider into the dependency graph. Every binding except
 * the map fragment is a singleton. The class and the camera configurator provider are open, so a
 * subclass can replace that one binding while keeping the rest.
 */
package com.cydabex.injection

import android.content.Context

import com.cydabex.fragments.AdministracionGoogleMapFragment
import com.cydabex.fragments.AdministracionMapFragment
import com.cydabex.push.ITokenProvider
import com.cydabex.push.fcm.FcmTokenProvider
import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService
import com.cydabex.scanner.camera.gms.GmsCameraSourceConfiguratorService
import com.cydabex.services.GoogleMapsGpsService
import com.cydabex.services.GpsService
import com.cydabex.services.UserService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class GmsModule {
    /**
     * Unscoped, so every injection point receives a new fragment instance.
     */
    @Provides
    fun providesMapFragment(): AdministracionMapFragment {
        return AdministracionGoogleMapFragment()
    }

    @Provides
    @Singleton
    open fun providesCameraSourceConfigurator(): AbstractCameraSourceConfiguratorService {
        return GmsCameraSourceConfiguratorService()
    }

    @Provides

    @Singleton
    fun providesGpsService(context: Context, preferenceService: PreferencesService, userService: UserService): GpsService {
        return GoogleMapsGpsService(context, preferenceService, userService)
    }

    @Provides

    @Singleton
    fun providesHmsGmsUtils(): AbstractHmsGmsUtils {
        return object : AbstractHmsGmsUtils() {
            override fun isHmsAvailable(context: Context): Boolean {
                // Always reports HMS as unavailable, for any context.
                return false
            }
        }
    }

    @Provides

    @Singleton
    fun providesTokenProvider(): ITokenProvider {
        return FcmTokenProvider()
    }
}
