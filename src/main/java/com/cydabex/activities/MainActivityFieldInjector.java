/*
 * Static setters, each assigning one dependency to a MainActivity field. The method names differ
 * from what they set, so match by parameter type. For example, injectApiService stores a
 * MessageSelector in mensajeService, and injectAnalyticsTracker stores an AppIndexManager in
 * appIndexService.
 */
package com.cydabex.activities;

import com.cydabex.push.PushTokenRegistrar;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.MessageSelector;
import com.cydabex.services.appindex.AppIndexManager;

public final class MainActivityFieldInjector {
    public static void injectApiService(MainActivity target, MessageSelector apiService) {
        target.mensajeService = apiService;
    }

    public static void injectSessionService(MainActivity target, IpCountryService sessionService) {
        target.sessionService2 = sessionService;
    }

    public static void injectPushReceiver(MainActivity target, PushTokenRegistrar pushManager) {
        target.pushManager = pushManager;
    }

    public static void injectAnalyticsTracker(MainActivity target, AppIndexManager appIndexService) {
        target.appIndexService = appIndexService;
    }
}
