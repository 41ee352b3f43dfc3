package app.di;

import android.content.Context;

import app.fragments.AdministracionMapFragment;
import app.fragments.AdministrationMapFragment;
import app.notification.TokenProvider;
import app.scanner.ScanViewFactory;
import app.services.AgendaRepository;
import app.services.BaseGpsLocator;
import app.services.GoogleMapsGpsService;
import cache.CacheServiceImpl;
import dagger.Module;
import dagger.Provides;
import platform.HmsGmsUtils;
import preferences.PreferencesService;
import timeout.TimeoutServiceImpl;

import javax.inject.Singleton;

@Module
public class AppModule {
    @Provides
    @Singleton
    public BaseGpsLocator provideUserRepository(Context context, PreferencesService preferenceService, AgendaRepository userService) {
        return new GoogleMapsGpsService(context, preferenceService, userService);
    }

    @Provides
    @Singleton
    public AdministrationMapFragment provideMapFragment() {
        // This is a singleton, so each injection point in the component gets this same fragment
        // instance.
        return new AdministracionMapFragment();
    }

    @Provides
    @Singleton
    public ScanViewFactory provideTimeoutService() {
        return new TimeoutServiceImpl();
    }

    @Provides
    @Singleton
    public HmsGmsUtils provideGpsChecker() {
        return new NoOpGpsChecker();
    }

    @Provides
    @Singleton
    public TokenProvider provideCacheService() {
        return new CacheServiceImpl();
    }

    /**
     * Reports HMS as unavailable for any context.
     */
    public static class NoOpGpsChecker extends HmsGmsUtils {
        @Override
        public boolean isHmsAvailable(Context context) {
            return false;
        }
    }
}
