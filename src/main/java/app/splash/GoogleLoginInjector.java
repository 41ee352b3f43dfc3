/*
 * Assigns the given repository straight to the login fragment's userService field.
 */
package app.splash;

import app.services.AgendaRepository;

public final class GoogleLoginInjector {

    public static void injectUserRepository(LoginFragment instance, AgendaRepository userService) {
        instance.userService = userService;
    }
}
