/*
 * Entry point for VIEW intents: passes the intent's data URI as a string to urlIntentFactory for
 * routing, shows a short toast for anything else, and finishes in every case so the activity never
 * stays on screen.
 */
package com.cydabex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.cydabex.CydaBexApp;
import com.cydabex.utils.ToastUtils;

import logging.Logger;

public class UriResolverActivity extends AbstractActivity {
    private final String TAG = UriResolverActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so urlIntentFactory (the URL router) is already set when handling starts.
        Logger.debug(TAG, "onCreate");
        ((CydaBexApp)getApplication()).getComponent().inject(this);

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // A launch needs both the VIEW action and non-null data to be routed; any other launch
        // gets only the toast.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) &&
                intent.getData() != null) {
            Uri appLinkData = intent.getData();
            String url = appLinkData.toString();
            urlIntentFactory.gotoUrl(url, UriResolverActivity.this);
        } else {
            ToastUtils.makeToast(this, "URL no soportada", Toast.LENGTH_SHORT).show();
        }

        finish();
    }


}
