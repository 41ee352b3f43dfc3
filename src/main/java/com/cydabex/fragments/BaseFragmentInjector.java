/*
 * Static setters that each write one of BaseFragment's protected injected fields directly. This
 * works because the class shares BaseFragment's package. Each call replaces the field with the
 * value passed in, null included, and does nothing else.
 */
package com.cydabex.fragments;

import com.cydabex.utils.FontManager;

import app.services.EndPointConfigService;
import app.services.LocationService;
import analytics.AnalyticsService2;
import app.error.events.ErrorEvents;
import preferences.PreferencesService;

/**
 * Has only static members, so callers never need an instance.
 */
public final class BaseFragmentInjector {
    public static void setAnalyticsService(BaseFragment baseFragment, AnalyticsService2 analyticsService) {
        baseFragment.analyticsService = analyticsService;
    }

    public static void setEndPointConfig(BaseFragment baseFragment, EndPointConfigService endPointConfig) {
        baseFragment.endPointConfig = endPointConfig;
    }

    public static void setFontManager(BaseFragment baseFragment, FontManager fontManager) {
        baseFragment.fontManager = fontManager;
    }

    /**
     * The setter name drops the "user" prefix of the field it assigns.
     */
    public static void setUserLocationService(BaseFragment baseFragment, LocationService userLocationService) {
        baseFragment.userLocationService = userLocationService;
    }

    public static void setPreferencesService(BaseFragment baseFragment, PreferencesService preferencesService) {
        baseFragment.preferencesService = preferencesService;
    }

    public static void setErrorEvents(BaseFragment baseFragment, ErrorEvents errorEvents) {
        baseFragment.errorEvents = errorEvents;
    }

    /**
     * Uses the fully qualified factory type because ViewModelProvider is not imported here.
     */
    public static void setViewModelFactory(BaseFragment baseFragment, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        baseFragment.viewModelFactory = viewModelFactory;
    }
}
