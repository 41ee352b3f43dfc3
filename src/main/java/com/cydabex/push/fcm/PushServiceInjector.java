/*
 * Injects a PushMessageHandler by setting a messaging service's pushHandler field from outside the
 * service.
 */
package com.cydabex.push.fcm;

import com.cydabex.push.PushMessageHandler;

public final class PushServiceInjector {

    public static void injectPushHandler(CydaBexFirebaseMessagingService service, PushMessageHandler pushHandler) {
        service.pushHandler = pushHandler;
    }

}
