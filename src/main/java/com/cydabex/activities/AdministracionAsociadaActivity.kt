/*
 * Shows a two-tab pager for the offices screen, with tab 0 labelled as the listing and tab 1 as
 * the map, whose fragment is handed to MapPagerAdapter. onCreate inflates the layout, sets the
 * toolbar title, hides its progress bar and installs a page callback that locks swiping on page 1.
 * TabLayoutMediator then creates the tabs and calls configureTab for each one to set its first
 * label and icon. After that, a selection listener calls styleTab on every selection change, which
 * swaps green and grey icons and recolours the title.
 */
package com.cydabex.activities

import app.fragments.AdministracionMapFragment
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AdministracionBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cydabex.R
import com.cydabex.CydaBexApp
import app.injection2.MapActivity
import app.injection2.MapPagerAdapter
import logging.Logger
import androidx.appcompat.content.res.AppCompatResources

class AdministracionAsociadaActivity : MapActivity() {

    /**
     * Sets the first look of a tab: the listing icon starts green and the map icon grey, so tab 0
     * starts as selected. Only position 0 is checked, so any other position gets the map label and
     * icon.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val withKey = CydaBexApp.strings.withKey
        tab.text =
            if (position == 0) { //OFFICES_LISTING
                withKey.groups.admins.listing.uppercase()
            } else { //OFFICE_MAP
                withKey.groups.admins.map.uppercase()
            }

        val activityResourceId =
            if (position == 0) { //OFFICES_LISTING
                R.drawable.listado_verde
            } else { //OFFICE_MAP
                R.drawable.mapa_gris
            }
        tab.icon = ContextCompat.getDrawable(this, activityResourceId)
    }

    /**
     * Rebuilds the title as a SpannableString with one colour span over its whole length. Selected
     * tabs turn black and the others greyBody, so the text colour matches the green or grey icon
     * chosen just above.
     */
    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        tab.icon = if (tab.position == 0) { //OFFICES_LISTING
            AppCompatResources.getDrawable(this, if (selected) R.drawable.listado_verde else R.drawable.listado_gris)
        } else { //OFFICE_MAP
            AppCompatResources.getDrawable(this, if (selected) R.drawable.mapa_verde else R.drawable.mapa_gris)
        }
        val string = SpannableString(tab.text)
        val color = if (selected) Color.BLACK else ContextCompat.getColor(this, R.color.greyBody)
        string.setSpan(
            ForegroundColorSpan(color),
            0,
            string.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tab.text = string
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("AdministracionAsociadaActivity", "onCreate")
        super.onCreate(savedInstanceState)

        val binding = AdministracionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val strings = CydaBexApp.strings
        setupDefaultToolbar(strings.withKey.menu.items.offices, binding.actionbarCustomview.root)

        val progressBar = binding.actionbarCustomview.progressBar
        progressBar.visibility = View.GONE

        val viewPager = binding.pager
        // Turns off user swiping while page 1 is the scrolled position; see
        // PageScrollLockCallback.
        viewPager.registerOnPageChangeCallback(PageScrollLockCallback(binding))
        viewPager.adapter = MapPagerAdapter(this, AdministracionMapFragment())

        // configureTab only sets the first state. Any later selection change restyles tabs through
        // this listener.
        binding.tabs.addOnTabSelectedListener(createTabSelectionListener())

        // attach() creates one tab per adapter page and links tab selection to the pager's current
        // page in both directions.
        TabLayoutMediator(binding.tabs, binding.pager, { tab, position ->
            configureTab(tab, position)
        }).attach()
    }

    private fun createTabSelectionListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply { styleTab(this, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply { styleTab(this, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
    }
}
