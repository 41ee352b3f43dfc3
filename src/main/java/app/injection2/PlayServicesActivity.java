package app.injection2;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;

import logging.Logger;

public class PlayServicesActivity extends AbstractActivity {

    /**
     * Stores the current version of the app in the preferences.
     * Returns true only if it differs from a previously registered version.
     *
     * @return true if the version of the app has changed since it was last registered
     */
    protected boolean isAppVersionChanged() {
        int registeredVersion = preferencesService.getAppVersion();
        int currentVersion = CydaBexApp.getVersionCode();
        Logger.INSTANCE.debug("FCM", "registeredVersion: " + registeredVersion + ", currentVersion: " + currentVersion);
        // A stored version equal to Integer.MIN_VALUE counts as no previous registration.
        final int MIN_VERSION = Integer.MIN_VALUE;
        boolean versionChanged = registeredVersion != currentVersion;
        // Example: stored 41 and current 42 stores 42 and returns true. Stored Integer.MIN_VALUE
        // and current 42 stores 42 but returns false. Equal values write nothing.
        if (versionChanged) {
            preferencesService.saveAppVersion(currentVersion);
            Logger.INSTANCE.error("FCM", "App version changed.");
            return registeredVersion != MIN_VERSION;
        }
        return false;
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    protected boolean checkPlayServices() {
        // Devices without Google Mobile Services get false without GoogleApiAvailability being queried.
        if (!hmsGmsUtils.isGmsAvailable(this)) {
            return false;
        }
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                // The dialog is shown with request code 505 for this activity to receive.
                GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 505).show();
            } else {
                Logger.INSTANCE.error("FCM", "This device is not supported.");
                // Unresolvable errors close the activity, and callers still receive false.
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, so the entry appears even if the superclass fails.
        Logger.info("FCM", "onCreate");
        super.onCreate(savedInstanceState);
    }

}
