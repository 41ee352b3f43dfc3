/*
 * Refreshes the push token on a worker thread. onCreate injects tokenService before
 * super.onCreate, and each queued intent calls refreshToken once; any exception is logged at debug
 * level and that intent ends without a retry.
 */
package com.cydabex.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.cydabex.CydaBexApp;
import com.cydabex.push.TokenService;

import javax.inject.Inject;

public class RegistrationIntentService extends IntentService {


	@Inject
	TokenService tokenService;

	@Override
	public void onCreate() {
		((CydaBexApp) getApplication()).getComponent().inject(this);
		super.onCreate();
	}

	private static final String TAG = "RegIntentService";

	public RegistrationIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			tokenService.refreshToken();
		} catch (Exception e) {
			Log.d(TAG, "Failed to complete token refresh", e);
		}
	}

}
