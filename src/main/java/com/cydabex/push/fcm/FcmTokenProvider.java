/*
 * Requests the device's Firebase Cloud Messaging token and reports the Android push platform; the
 * fetch is asynchronous, and TokenCompleteListener delivers its result to the receiver.
 */
package com.cydabex.push.fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.cydabex.push.PushPlatform;
import com.cydabex.push.PushTokenProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FcmTokenProvider implements PushTokenProvider {

    @Override
    public void requestToken(Function1<? super String, Unit> receiver) {
        FirebaseMessaging fcms = FirebaseMessaging.getInstance();
        fcms.getToken().addOnCompleteListener(new TokenCompleteListener(receiver));
    }

    @Override
    public PushPlatform getPlatform() {
        return PushPlatform.ANDROID;
    }
}
