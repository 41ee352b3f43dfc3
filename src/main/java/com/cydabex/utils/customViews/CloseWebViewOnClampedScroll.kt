package com.cydabex.utils.customViews

interface CloseWebViewOnClampedScroll {
    /**
     * Called upon clamped scroll
     * @param isSwipingLeftToRight  Whether the swipe motion was from
     * left to right
     * @param isUp Whether the motion was upwards or not
     * @param clampedX Whether the scroll was clamped in the X direction
     */
    fun onClampedScroll(isSwipingLeftToRight: Boolean, isUp: Boolean, clampedX: Boolean)
}
