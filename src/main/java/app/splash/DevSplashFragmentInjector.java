/*
 * Writes a LocationService straight into DevSplashFragment's package-private userRepository field,
 * so it must stay in the same package.
 */
package app.splash;

import app.services.LocationService;

public final class DevSplashFragmentInjector {
	public static void injectRepository(DevSplashFragment fragment, LocationService repository) {
		fragment.userRepository = repository;
	}
}
