/*
 * Shows a screen titled with the admin_asociada string, with its right toolbar image hidden and
 * two tabs, list and map, that share one click listener. Clicking a tab that is not selected
 * selects it and clears the other tab. The list tab then passes a new AdministracionFragment, and
 * the map tab passes the result of initSecurity(), for administrations_fragment_container through
 * the fragment manager's call chain. A simulated click on the list tab at the end of onCreate
 * makes the list branch run first.
 */
package com.cydabex.activities;

import android.os.Bundle;
import android.view.View;

import com.cydabex.R;
import com.cydabex.fragments.AdministracionFragment;
import com.cydabex.databinding2.ActivityAdministracionBinding;
import com.cydabex.views.databinding.AdminsTabsBinding;

public final class AdministracionAsociadaActivity extends BaseMapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityAdministracionBinding binding = ActivityAdministracionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // The tab bar is bound from the list_or_map view found inside the inflated layout, so both
        // bindings work on the same view tree.
        final AdminsTabsBinding adminTabsBinding =
            AdminsTabsBinding.bind(binding.getRootView().findViewById(R.id.list_or_map));

        setupToolbarTitle(getString(R.string.admin_asociada), binding.actionbarCustomview.getRootView());
        binding.actionbarCustomview.rightImagen.setVisibility(View.GONE);

        View.OnClickListener onTabClickListener =
                tab -> {
                        // Clicks on the tab that is already selected are ignored, so repeating a
                        // click does not pass a new fragment to the container.
                        if (!tab.isSelected()) {
                            tab.setSelected(true);
                            if (tab.equals(adminTabsBinding.listTab)) {
                                adminTabsBinding.mapsTab.setSelected(false);
                                getSupportFragmentManager()
                                        .a()
                                        .b(R.id.administrations_fragment_container, new AdministracionFragment())
                                        .b();
                            } else if (tab.equals(adminTabsBinding.mapsTab)) {
                                adminTabsBinding.listTab.setSelected(false);
                                getSupportFragmentManager()
                                        .a()
                                        .b(R.id.administrations_fragment_container, initSecurity())
                                        .b();
                                // Only the map branch sets this flag; the list branch leaves it as
                                // it is.
                                setKeepSnackbar(true);
                            }
                        }
                };

            adminTabsBinding.listTab.setOnClickListener(onTabClickListener);
            adminTabsBinding.mapsTab.setOnClickListener(onTabClickListener);

            // This must come after both listeners are set, or the click would run no listener and
            // no tab would start selected.
            adminTabsBinding.listTab.performClick();

    }
}
