/*
 * Lets the user view administrations as a list or a map, in normal or group mode. The static
 * intent factories build the launch intent: createIntent stores the selected admin id, and the
 * group and map variants add flags. onCreate reads those flags to pick the theme, the toolbar
 * title and which tab opens first. onTabClick keeps exactly one tab selected and replaces the
 * fragment container with a new AdministracionFragment or the inherited mapFragment. The cancel
 * handler closes the screen with RESULT_CANCELED.
 */
package com.cydabex.activities;

import app.injection2.MapActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.R;
import com.cydabex.fragments.AdministracionFragment;
import com.cydabex.library.databinding.ActivityAdministracionFilterBinding;
import com.cydabex.views.databinding.AdminsTabsBinding;

public class AdministracionFilterActivity extends MapActivity {

    /**
     * Read from ADMIN_SELECTED_ID, so it is null when the launching intent lacks that extra.
     */
    public String adminSelectedId;
    /**
     * Set from GROUP_MODE_EXTRA, which only createGroupIntent adds; otherwise false.
     */
    boolean groupMode = false;
    private AdminsTabsBinding tabsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adminSelectedId = getIntent().getStringExtra("ADMIN_SELECTED_ID");
        groupMode = getIntent().getBooleanExtra("GROUP_MODE_EXTRA", false);

        // The theme is set before setContentView so that the inflated views pick it up.
        if (groupMode) {
            setTheme(themeService.getTheme2(true));
        }

        final ActivityAdministracionFilterBinding binding =
                ActivityAdministracionFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tabsBinding = AdminsTabsBinding.bind(binding.getRoot().findViewById(R.id.list_or_map));

        // The two branches differ only in the toolbar title string.
        if (groupMode) {
            setupToolbar(
                    getString(R.string.admins_group),
                    this::onCancelClick,
                    true,
                    binding.actionbarCustomview.getRoot());
        } else {
            setupToolbar(
                    getString(R.string.admins),
                    this::onCancelClick,
                    true,
                    binding.actionbarCustomview.getRoot());
        }

        binding.actionbarCustomview.rightImagen.setVisibility(View.GONE);

        View.OnClickListener onTabClickListener = this::onTabClick;
        tabsBinding.listTab.setOnClickListener(onTabClickListener);
        tabsBinding.mapsTab.setOnClickListener(onTabClickListener);

        // With createMapIntent both tabs are hidden and the map opens directly; performClick still
        // runs the listener even though the view is gone.
        if (getIntent().getBooleanExtra("FROM_SEE_MAP_BUTTON", false)) {
            tabsBinding.listTab.setVisibility(View.GONE);
            tabsBinding.mapsTab.setVisibility(View.GONE);

            tabsBinding.mapsTab.performClick();
        } else {
            tabsBinding.listTab.performClick();
        }
    }

    /**
     * Passed to setupToolbar as its click handler; it reports RESULT_CANCELED to the caller before
     * closing.
     */
    private void onCancelClick(View view) {
        this.setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Example: at start neither tab is selected, so the list click selects it and commits an
     * AdministracionFragment, and a second list click does nothing.
     */
    private void onTabClick(View tab) {
        if (!tab.isSelected()) {
            tab.setSelected(true);
            if (tab.equals(tabsBinding.listTab)) {
                tabsBinding.mapsTab.setSelected(false);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.administrations_fragment_container, new AdministracionFragment())
                        .commit();
            } else if (tab.equals(tabsBinding.mapsTab)) {
                tabsBinding.listTab.setSelected(false);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.administrations_fragment_container, mapFragment)
                        .commit();
                setKeepSnackbar(true);
            }
        }
    }

    /**
     * Adds GROUP_MODE_EXTRA, which switches both the theme and the toolbar title.
     */
    public static Intent createGroupIntent(Context context, String adminSelectedId) {
        final Intent intent = createIntent(context, adminSelectedId);
        intent.putExtra("GROUP_MODE_EXTRA", true);

        return intent;
    }

    public static Intent createIntent(Context context, String adminSelectedId) {
        final Intent intent = new Intent(context, AdministracionFilterActivity.class);
        intent.putExtra("ADMIN_SELECTED_ID", adminSelectedId);

        return intent;
    }

    /**
     * Adds FROM_SEE_MAP_BUTTON, so the tabs are hidden and the map shows first.
     */
    public static Intent createMapIntent(Context context, String adminSelectedId) {
        final Intent intent = createIntent(context, adminSelectedId);
        intent.putExtra("FROM_SEE_MAP_BUTTON", true);

        return intent;
    }
}
