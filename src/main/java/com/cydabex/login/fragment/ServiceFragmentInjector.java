/*
 * Assigns the given UserService to the target ForgotPasswordFragment's userService field, without
 * any checks.
 */
package com.cydabex.login.fragment;

public final class ServiceFragmentInjector {
    public static void injectService(com.cydabex.login.fragment.ForgotPasswordFragment targetFragment, com.cydabex.services.UserService userService) {
        targetFragment.userService = userService;
    }
}
