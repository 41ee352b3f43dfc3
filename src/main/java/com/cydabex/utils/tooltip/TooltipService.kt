package com.cydabex.utils.tooltip

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import tooltip.Tooltip
import tooltip.TooltipManager
import tooltip.TooltipPosition

/**
 * The app's tooltips (TooltipManager) for screens that place them by Gravity. It remembers the
 * tooltips it showed so that removeHidden can take them away.
 */
class TooltipService private constructor() {

    private val manager: TooltipManager get() = TooltipManager.getSharedInstance()
    private val shown = mutableListOf<Tooltip>()

    private fun position(gravity: Gravity) = TooltipPosition.valueOf(gravity.name)

    private fun track(tooltip: Tooltip): Tooltip {
        if (!shown.contains(tooltip)) shown.add(tooltip)
        return tooltip
    }

    @JvmOverloads
    fun showTooltipWithDefaultColor(
        text: String, view: View, gravity: Gravity = Gravity.TOP_LEFT, id: String? = "",
        context: Context? = null, small: Boolean = false, millis: Long? = null
    ): Tooltip = track(manager.createTooltip(text, view, position(gravity), id, context, small, millis))

    @JvmOverloads
    fun createTooltip(text: String, view: View, gravity: Gravity = Gravity.TOP_LEFT, id: String? = ""): Tooltip =
        showTooltipWithDefaultColor(text, view, gravity, id)

    fun showTooltip(text: String, view: View, gravity: Gravity): Tooltip =
        showTooltipWithDefaultColor(text, view, gravity)

    fun showTooltipWithId(text: String, view: View, gravity: Gravity, id: String?): Tooltip =
        showTooltipWithDefaultColor(text, view, gravity, id)

    @JvmOverloads
    fun showTooltipInternal(
        text: String, view: View, @ColorRes color: Int, gravity: Gravity = Gravity.TOP_LEFT, id: String? = "",
        context: Context? = null, small: Boolean = false, millis: Long? = null
    ): Tooltip = track(manager.buildTooltip(text, view, color, position(gravity), id, context, small, millis))

    @JvmOverloads
    fun showTooltipWithColor(text: String, view: View, @ColorRes color: Int, gravity: Gravity, id: String? = ""): Tooltip =
        showTooltipInternal(text, view, color, gravity, id)

    fun showDefaultsWithColor(text: String, view: View, @ColorRes color: Int, gravity: Gravity): Tooltip =
        showTooltipInternal(text, view, color, gravity)

    /** Dismisses the tooltips it showed, on screen or not, and forgets them. */
    fun removeHidden() {
        shown.forEach { it.dismiss() }
        shown.clear()
    }

    fun dismissAll() {
        manager.dismissAll()
        shown.clear()
    }

    companion object {
        private val shared by lazy { TooltipService() }

        @get:JvmName("sharedInstance")
        val instance: TooltipService
            get() = shared

        @JvmStatic
        fun getInstance(): TooltipService = shared

        @JvmStatic
        fun getService(): TooltipService = shared
    }
}
