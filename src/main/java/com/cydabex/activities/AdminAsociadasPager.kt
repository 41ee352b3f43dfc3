/*
 * Feeds a ViewPager2 two pages: position 0 gets a fresh list fragment on each call, and any other
 * position gets the one map fragment given at construction.
 */
package com.cydabex.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cydabex.fragments.AdministracionListFragment
import com.cydabex.fragments.AdministracionMapFragment

class AdminAsociadasPager(fa: FragmentActivity,
    private val mapFragment: AdministracionMapFragment): FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment = if (position == 0) AdministracionListFragment() else  mapFragment

    companion object
}
