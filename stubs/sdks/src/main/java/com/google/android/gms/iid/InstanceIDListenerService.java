/*
 * Stand-in for com.google.android.gms.iid.InstanceIDListenerService (play-services-iid), which no
 * registry here serves. No Instance ID service exists, so no token refresh is ever signalled:
 * onTokenRefresh is only what subclasses override.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class InstanceIDListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("InstanceIDListener(stand-in)", "started; no Instance ID service, no token refresh will come");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
