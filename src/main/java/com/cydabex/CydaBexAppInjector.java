package com.cydabex;

import app.services.EndpointResourceAdapter;

import app.featureflags.FeatureFlagsService;

import platform.HmsGmsUtils;

import preferences.PreferencesService;

/**
 * Writes fields directly, which works only because they are package-private; this class must stay
 * in com.cydabex.
 */
public final class CydaBexAppInjector {

    public static void injectFeatureFlags(CydaBexApp instance, FeatureFlagsService param) {
        instance.featureFlags = param;
    }

    public static void injectCrashReporter(CydaBexApp instance, HmsGmsUtils param) {
        instance.crashReporter = param;
    }

    public static void injectPreferencesService(CydaBexApp instance, PreferencesService param) {
        instance.preferencesService = param;
    }

    public static void injectSessionManager(CydaBexApp instance, EndpointResourceAdapter param) {
        instance.sessionManager = param;
    }
}
