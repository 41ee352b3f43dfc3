/*
 * Runs an offices screen with two tabs, a list page and a map page, held in a ViewPager2. The
 * activity is started through one of the static intent builders, and onCreate reads their extras
 * back. Group mode changes the theme and the toolbar title, and the FROM_SEE_MAP_BUTTON extra
 * picks which page opens first. A tab listener recolours the icon and the text of whichever tab
 * gains or loses selection. Swiping is switched off while the map page is showing. Closing from
 * the toolbar finishes with RESULT_CANCELED.
 */
package com.cydabex.loteriaEspanya;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.AdministracionFilterBinding;
import app.injection2.MapActivity;
import app.injection2.MapPagerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import logging.Logger;

public class AdministracionFilterActivity extends MapActivity {

    /**
     * Log tag passed to Logger.
     */
    private final String tag = "AdministracionFilterActivity";

    /**
     * Written once in onCreate from the GROUP_MODE_EXTRA extra and left false when that extra is
     * absent.
     */
    boolean groupMode = false;
    /**
     * Taken from the ADMIN_SELECTED_ID extra and null if the launching intent did not carry it.
     */
    public String adminSelectedId;

    // Intent //
    public static Intent createIntent(Context context, String adminSelectedId) {
        // Every builder starts here, so ADMIN_SELECTED_ID is always present; the key must match
        // the one onCreate reads.
        Intent i = new Intent(context, AdministracionFilterActivity.class);
        i.putExtra("ADMIN_SELECTED_ID", adminSelectedId);
        return i;
    }

    /**
     * Adds a flag that makes onCreate open on the map page instead of the list page.
     */
    public static Intent createFromSeeMapIntent(Context context, String adminSelectedId) {
        Intent i = createIntent(context, adminSelectedId);
        i.putExtra("FROM_SEE_MAP_BUTTON", true);
        return i;
    }

    /**
     * Adds the flag that onCreate stores in groupMode, which changes the theme and the toolbar
     * title.
     */
    public static Intent createGroupModeIntent(Context context, String adminId) {
        Intent i = createIntent(context, adminId);
        i.putExtra("GROUP_MODE_EXTRA", true);
        return i;
    }

    // Auxiliary methods //

    private void closeWithCancel(View v){
        // Toolbar close handler, so the caller sees RESULT_CANCELED; the view argument is not
        // used.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * TabLayoutMediator calls this once per page; position 0 gets the list title and icon, and
     * every other position gets the map ones.
     */
    private void configureTab(@NonNull com.google.android.material.tabs.TabLayout.Tab tab, int position) {

        String tabTitle;
        Drawable tabDrawable;
        if (position == 0) {
            tabTitle = CydaBexApp.strings.withKey.groups.admins.listing.toUpperCase();
            tabDrawable = ContextCompat.getDrawable(this, R.drawable.icon_categoria);
        } else {
            tabTitle = CydaBexApp.strings.withKey.groups.admins.map.toUpperCase();
            tabDrawable = ContextCompat.getDrawable(this, R.drawable.icon_map_alt);
        }
        tab.setText(tabTitle);
        tab.setIcon(tabDrawable);
    }

    /**
     * Position 0 takes the list icon and position 1 the map icon, green when selected and grey
     * otherwise; text on any tab is recoloured.
     */
    private void styleTab(@NonNull com.google.android.material.tabs.TabLayout.Tab tab, boolean isSelected) {
        int position = tab.getPosition();
        if (position == 0) {
            tab.setIcon(AppCompatResources.getDrawable(this, isSelected ? R.drawable.listado_verde : R.drawable.listado_gris));
        } else if (position == 1) {
            tab.setIcon(AppCompatResources.getDrawable(this, isSelected ? R.drawable.mapa_verde : R.drawable.mapa_gris));
        }

        // The span covers the whole text, from 0 to its length; the exclusive flags keep text
        // added later at either edge uncoloured.
        SpannableString spannableText = new SpannableString(tab.getText());
        spannableText.setSpan(new ForegroundColorSpan(isSelected ? Color.BLACK : ContextCompat.getColor(this, R.color.greyBody)), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText((CharSequence)spannableText);
    }

    // Inherited methods //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate");
        adminSelectedId = getIntent().getStringExtra("ADMIN_SELECTED_ID");

        // The assignment stores the extra in groupMode and tests it in one step; setTheme has to
        // run before the layout is inflated below, or the views would not pick up the theme.
        if (groupMode = getIntent().getBooleanExtra("GROUP_MODE_EXTRA", false)) {
            setTheme(getThemeService().getTheme2(true));
        }

        var binding = AdministracionFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        var closeListener = (View.OnClickListener) v -> this.closeWithCancel(v);

        if(groupMode) {
            setupToolbar(CydaBexApp.strings.withKey.groups.admins.adminsGroup, closeListener, true, binding.actionBar.getRoot());
        }else {
            setupToolbar(CydaBexApp.strings.withKey.menu.items.offices, closeListener, true, binding.actionBar.getRoot());
        }
        // Registered before the mediator attaches and the first page is chosen, so selection
        // changes made by those steps also pass through styleTab.
        binding.tabLayout.addOnTabSelectedListener(createTabSelectedListener());
        binding.actionBar.divider.setVisibility(View.GONE);

        // The map page handles its own gestures, so swiping is disabled there
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so during a drag between the
                // two pages position is 0 and input stays on; it turns off only once page 1, the
                // map, is showing.
                binding.pager.setUserInputEnabled(position != 1);
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });

        // mapFragment is inherited from MapActivity and is handed to the adapter that supplies the
        // map page.
        binding.pager.setAdapter(new MapPagerAdapter(this, mapFragment));
        // The adapter must be set before attach, because the mediator builds one tab per adapter
        // page.
        new TabLayoutMediator(binding.tabLayout, binding.pager, this::configureTab).attach();

        // When the extra is missing the default is false, so the list page opens.
        if(getIntent().getBooleanExtra("FROM_SEE_MAP_BUTTON", false)) {
            binding.pager.setCurrentItem(MapPagerAdapter.pageIndex.getMAP_PAGE());
        }else {
            binding.pager.setCurrentItem(MapPagerAdapter.pageIndex.getLIST_PAGE());
        }
    }

    // Auxiliary methods //

    private TabLayout.OnTabSelectedListener createTabSelectedListener() {
        // Reselecting a tab does nothing, because its style was already applied when it was
        // selected.
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }
}
