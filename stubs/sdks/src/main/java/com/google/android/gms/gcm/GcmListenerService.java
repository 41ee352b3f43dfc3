/*
 * Stand-in for com.google.android.gms.gcm.GcmListenerService (play-services-gcm), which no registry here
 * serves. No GCM connection exists, so no message ever arrives: onMessageReceived is only what
 * subclasses override.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public abstract class GcmListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("GcmListenerService(stand-in)", "started; no GCM connection, no messages will arrive");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(String from, Bundle data) {
    }
}
