/*
 * Receives Firebase Cloud Messaging callbacks and hands them to an injected PushMessagingService.
 * Dependency injection fills the handler in onCreate before any message or token callback uses it.
 * Incoming messages are forwarded as a PushMessage built from the data payload only.
 */
package com.cydabex.push.fcm;

import app.notification.PushMessage;
import app.notification.PushMessagingService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydabex.CydaBexApp;

import javax.inject.Inject;

public class CydaBexFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Package-private so that the injector class in this package can assign it.
     */
    @Inject
    PushMessagingService pushHandler;

    @Override
    public void onCreate() {
        ((CydaBexApp)this.getApplication()).getComponent().inject(this);
        // Injection has already run on the line above, so pushHandler is set before the platform
        // service finishes starting.
        super.onCreate();
        this.pushHandler.setTag("PUSH_FCM_MESSAGING_SERVICE");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only getData() is wrapped; any notification block in the RemoteMessage is not forwarded.
        PushMessage pushMessage = new PushMessage(remoteMessage.getData());
        this.pushHandler.onMessageReceived(pushMessage);
    }

    @Override
    public void onNewToken(String newToken) {
        // The base implementation runs first, then the new token goes to the handler.
        super.onNewToken(newToken);
        this.pushHandler.onNewToken(newToken);
    }
}
