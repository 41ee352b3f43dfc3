/*
 * Sets the location service and repository fields of a SplashFragment directly, one static method
 * per field, storing each value exactly as given.
 */
package app.splash;

import app.services.LocationService;
import app.services.AgendaRepository;

public final class SplashFragmentInjector {

    public static void injectLocaleDetector(SplashFragment instance, LocationService localeDetector) {
        instance.localeDetector = localeDetector;
    }

    public static void injectUserRepository(SplashFragment instance, AgendaRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
