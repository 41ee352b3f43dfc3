/*
 * Assigns the seven dependencies only MainActivity holds, one static method per field, each
 * putting its argument straight into the given activity with no check. They add to the
 * AbstractActivity setters rather than replace them: a fully wired MainActivity needs both sets of
 * calls, in any order, before the fields are read.
 */
package com.cydabex.activities;

import images.ImageCache;

import app.services.CacheDisclosuresService;
import app.services.MessageSelector;
import app.services.NewsService;
import app.error2.ConfianzaService;
import app.notification.PushTokenService;
import app.main.MainActivityViewModel;

/**
 * Setters for the fields MainActivity adds on top of AbstractActivity's dependency fields
 * (set by ActivityFieldSetters).
 */
public final class MainActivityFieldSetters {

    public static void setAppInitializer(final MainActivity instance, final PushTokenService appInitializer) {
        instance.appInitializer = appInitializer;
    }

    public static void setIndexPageFactory(final MainActivity instance, final ImageCache indexPageFactory) {
        instance.indexPageFactory = indexPageFactory;
    }

    public static void setRefreshScheduler(final MainActivity instance, final CacheDisclosuresService refreshScheduler) {
        instance.refreshScheduler = refreshScheduler;
    }

    public static void setMessageProvider(final MainActivity instance, final MessageSelector messageProvider) {
        instance.messageProvider = messageProvider;
    }

    public static void setSessionChecker(final MainActivity instance, final ConfianzaService sessionChecker) {
        instance.sessionChecker = sessionChecker;
    }

    /**
     * Takes a NewsService, the same type AbstractActivity's permissions field holds; the two
     * fields are set by separate calls and may receive the same instance or different ones.
     */
    public static void setFeatureHelper(final MainActivity instance, final NewsService featureHelper) {
        instance.featureHelper = featureHelper;
    }

    public static void setMainViewModel(final MainActivity instance, final MainActivityViewModel mainViewModel) {
        instance.mainViewModel = mainViewModel;
    }

}
