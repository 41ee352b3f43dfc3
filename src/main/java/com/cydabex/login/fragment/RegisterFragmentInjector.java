/*
 * Assigns the given LocationService to RegisterFragment's @Inject userService field, without any
 * checks.
 */
package com.cydabex.login.fragment;

public final class RegisterFragmentInjector {
    public static void injectUserService(com.cydabex.login.fragment.RegisterFragment targetFragment, com.cydabex.services.LocationService userService) {
        targetFragment.userService = userService;
    }
}
