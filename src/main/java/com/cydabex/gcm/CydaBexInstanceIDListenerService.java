package com.cydabex.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CydaBexInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called when the InstanceID token is updated; starts the registration service.
     */
    @Override
    public void onTokenRefresh() {
        // The token refresh runs in the IntentService's worker thread, not in this callback.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
