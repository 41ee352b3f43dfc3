package com.cydabex.injection;

import android.content.Context;

import com.cydabex.fragments.AdministracionGoogleMapFragment;
import com.cydabex.fragments.AdministracionMapFragment;
import com.cydabex.push.ITokenProvider;
import com.cydabex.push.fcm.FcmTokenProvider;
import com.cydabex.scanner.camera.AbstractCameraSourceConfiguratorService;
import com.cydabex.scanner.camera.gms.GmsCameraSourceConfiguratorService;
import com.cydabex.services.GoogleMapsGpsService;
import com.cydabex.services.GpsService;
import com.cydabex.services.UserService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.hmsGms.AbstractHmsGmsUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that binds the Google Play services variant of map fragment, camera configurator,
 * GPS service, HMS check and push token provider.
 */
@Module
public class GmsModule {
    @Provides
    @Singleton
    public AdministracionMapFragment providesMapFragment() {
        return new AdministracionGoogleMapFragment();
    }

    /**
     * Open so that a subclass module can supply a different camera configurator.
     */
    @Provides
    @Singleton
    public AbstractCameraSourceConfiguratorService providesCameraSourceConfigurator() {
        return new GmsCameraSourceConfiguratorService();
    }

    @Provides
    @Singleton
    public GpsService providesGpsService(Context context, PreferencesService preferenceService, UserService userService) {
        return new GoogleMapsGpsService(context, preferenceService, userService);
    }

    @Provides
    @Singleton
    public AbstractHmsGmsUtils providesHmsGmsUtils() {
        // Under this module HMS is always reported unavailable, whatever the context.
        return new AbstractHmsGmsUtils() {
            @Override
            public boolean isHmsAvailable(Context context) {
                return false;
            }
        };
    }

    @Provides
    @Singleton
    public ITokenProvider providesTokenProvider() {
        return new FcmTokenProvider();
    }
}
