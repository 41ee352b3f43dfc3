/*
 * Stores an AppIndexManager in a PublicResultadosActivity's trackerProvider field through the
 * static injectAnalyticsTracker.
 */
package com.cydabex.activities;

import com.cydabex.services.appindex.AppIndexManager;

public final class PublicResultadosFieldInjector {
    public static void injectAnalyticsTracker(PublicResultadosActivity target, AppIndexManager trackerProvider) {
        target.trackerProvider = trackerProvider;
    }
}
