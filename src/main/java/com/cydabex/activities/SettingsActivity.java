/*
 * Opens the prize-notification settings screen, titling its toolbar with the prize-notifications
 * string and placing a PreferencesFragment into the fragmentContent container.
 */
package com.cydabex.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cydabex.R;
import com.cydabex.fragments.PreferencesFragment;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        setupToolbarTitle(getString(R.string.notif_premios), (Toolbar) null);

        PreferencesFragment preferencesFragment = new PreferencesFragment();
        getSupportFragmentManager().a().b(R.id.fragmentContent, preferencesFragment).b();

    }
}
