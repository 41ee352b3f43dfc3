/*
 * Stores the given repository in the target login fragment's userService field, with no checks.
 */
package com.cydabex.login.fragment;

public final class CompanionFragmentInjector {
    public static void injectService(app.splash.LoginFragment targetFragment, app.services.AgendaRepository userService) {
        targetFragment.userService = userService;
    }
}
