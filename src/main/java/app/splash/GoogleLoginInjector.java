package app.splash;

import app.services.UserService;

/**
 * Sets a LoginFragment's userService field directly.
 */
public final class GoogleLoginInjector {

    public static void injectUserRepository(LoginFragment instance, UserService userService) {
        instance.userService = userService;
    }
}
