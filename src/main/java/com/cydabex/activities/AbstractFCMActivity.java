/*
 * Gives subclasses two startup checks built on fields that AbstractActivity receives by injection:
 * preferencesService and hmsGmsUtils. One compares the stored app version code with the installed
 * package's code. The other decides whether Google Play services can be used. Both need injection
 * to have finished first, while onCreate only logs before it hands off to the superclass.
 */
package com.cydabex.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydabex.services.log.LoggerService;

public abstract class AbstractFCMActivity extends AbstractActivity {

    /**
     * Saves the current code whenever it differs from the stored one, but returns true only when
     * the stored value was not Integer.MIN_VALUE. For example, stored 11 and current 12 saves 12
     * and returns true, and stored MIN_VALUE and current 12 saves 12 and returns false.
     */
    protected boolean checkAppVersionChanged() {
        int registeredVersion = preferencesService.getAppVersion();
        int currentVersion = getAppVersionCode();
        LoggerService logger = LoggerService.INSTANCE;
        logger.debug("FCM", "registeredVersion: " + registeredVersion + ", currentVersion: " + currentVersion);
        if (registeredVersion != currentVersion) {
            preferencesService.saveAppVersion(currentVersion);
            logger.info("FCM", "App version changed.");
            if (registeredVersion != Integer.MIN_VALUE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false without querying Google Play when HMS is available. A resolvable Play error
     * shows a dialog and returns false. Any other error finishes the activity and returns false.
     * Only SUCCESS yields true.
     */
    protected boolean checkPlayServices() {
        if (hmsGmsUtils.isHmsAvailable(this)) {
            return false;
        } else {
            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                    GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 505).show();
                } else {
                    LoggerService.INSTANCE.info("FCM", "This device is not supported.");
                    finish();
                }
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LoggerService.log("FCM", "onCreate");
        super.onCreate(savedInstanceState);
    }

    /** The version code the installed package reports for itself. */
    protected int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Own package not found", e);
        }
    }
}
