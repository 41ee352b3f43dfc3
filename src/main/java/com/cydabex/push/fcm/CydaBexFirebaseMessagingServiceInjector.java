/*
 * Assigns a PushMessagingService to the service's package-private pushHandler field directly,
 * outside of onCreate.
 */
package com.cydabex.push.fcm;

import app.notification.PushMessagingService;

public final class CydaBexFirebaseMessagingServiceInjector {
    public static void injectPushHandler(CydaBexFirebaseMessagingService instance, PushMessagingService pushHandler) {
        instance.pushHandler = pushHandler;
    }
}
