/*
 * Turns off user swiping on the pager whenever page 1 is the scrolled position and turns it back
 * on for any other page.
 */
package com.cydabex.activities

import androidx.viewpager2.widget.ViewPager2
import app.binding.AdministracionBinding

class PageScrollLockCallback(private val binding: AdministracionBinding) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        binding.pager.isUserInputEnabled = position != 1
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }
}
