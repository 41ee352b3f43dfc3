package com.cydabex.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydabex.services.log.LoggerService;

public class PlayServicesActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * @return true if Google Play services can be used on this device
	 */
	protected boolean initSecurity(){
		// Returns true only when HMS is absent and Play services report SUCCESS.
		if (!hmsGmsUtils.isHmsAvailable(this)) {
			int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
			if (resultCode != ConnectionResult.SUCCESS) {
				if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
					// For a resolvable error the system dialog is shown, with 505 as its request
					// code; the activity stays open.
					GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 505).show();
				} else {
					LoggerService.INSTANCE.info("FCM", "This device is not supported.");
					// An unresolvable error closes the activity.
					finish();
				}
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the app version has changed since the stored one.
	 * @return true if the version changed and a version had been stored before
	 */
	protected boolean checkRegistrationChanged(){

		final int registeredVersion = preferences.getAppVersion();
		final int currentVersion = getAppVersionCode();
		LoggerService.INSTANCE.debug("FCM", "registeredVersion: " + registeredVersion + ", currentVersion: "+currentVersion);
		// Any change, up or down, stores the new code so the next call returns false.
		if (registeredVersion != currentVersion) {
			// save new version number
			preferences.saveAppVersion(currentVersion);
			LoggerService.INSTANCE.info("FCM", "App version changed.");
			// Integer.MIN_VALUE marks no stored version: a first run stores the code and reports
			// no change.
			if (registeredVersion != Integer.MIN_VALUE) {
				return true;
			}
		}
		return false;
	}


	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private int getAppVersionCode() {
		try {
			PackageInfo packageInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package should always be found; failing here ends startup with an
			// unchecked exception.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

}
