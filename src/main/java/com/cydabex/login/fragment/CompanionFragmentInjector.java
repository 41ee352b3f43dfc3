package com.cydabex.login.fragment;

public final class CompanionFragmentInjector {
    /**
     * Sets LoginFragment.userService to the given instance.
     */
    public static void injectService(com.cydabex.login.fragment.LoginFragment targetFragment, com.cydabex.services.UserService userService) {
        targetFragment.userService = userService;
    }
}
