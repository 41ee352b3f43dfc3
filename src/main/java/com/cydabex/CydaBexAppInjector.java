/*
 * Static setters that store a dependency in a CydaBexApp's field from outside the object, each
 * taking the target instance and one value and assigning it unchanged.
 */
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

    /**
     * showWaitOverlay consults this service, so the flag it is given decides whether the overlay
     * appears.
     */
    public static void injectFeatureFlags(CydaBexApp instance, FeatureFlagsService featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectHmsGmsUtils(CydaBexApp instance, HmsGmsUtils hmsGmsUtils) {
        instance.hmsGmsUtils = hmsGmsUtils;
    }

    /**
     * isLoggedIn and openDetailedLog read this service, so whatever is set here changes their
     * answers.
     */
    public static void injectPreferencesService(CydaBexApp instance, PreferencesService preferencesService) {
        instance.preferencesService = preferencesService;
    }

    public static void injectEndpointResourceAdapter(CydaBexApp instance, EndpointResourceAdapter endpointResourceAdapter) {
        instance.endpointResourceAdapter = endpointResourceAdapter;
    }
}
