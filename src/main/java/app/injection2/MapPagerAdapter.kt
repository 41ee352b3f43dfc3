/*
 * Two-page ViewPager2 adapter: position 0 builds a new AdministracionListFragment on every call,
 * and any other position returns the single map fragment passed to the constructor.
 */
package app.injection2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.AdministracionListFragment
import app.fragments.AdministrationMapFragment

class MapPagerAdapter(
    fa: FragmentActivity,
    private val mapFragment: AdministrationMapFragment
) : FragmentStateAdapter(fa) {
    override fun getItemCount() = 2
    override fun createFragment(position: Int): Fragment = if (position == LIST_PAGE) AdministracionListFragment() else mapFragment
    companion object pageIndex {
        val LIST_PAGE = 0
        val MAP_PAGE = 1
    }
}
