/*
 * Places a tooltip around an anchor view by pairing each position with a strategy object that
 * chooses the arrow image, an optional parent alignment rule, which margins to write, and where
 * relative to the anchor the tooltip goes. Callers go through show, which runs positionTooltip: it
 * reads the anchor's current location, skips work once the anchor is still and a counter on the
 * tooltip has passed 16, and otherwise computes offsets, hands them to the tooltip and moves the
 * arrow. The Tooltip object carries the shared state: the last anchor location, the counter, the
 * screen width and both views. Every offset keeps a fixed gap of 10 between anchor and tooltip.
 */
package com.cydabex.utils.tooltip

import android.widget.ImageView
import android.widget.RelativeLayout
import com.cydabex.R

/**
 * Each constant supplies its own strategy; the enum only forwards show and getArrow to it.
 */
enum class TooltipPosition(val strategy: PositionStrategy) {
    TOP_CENTER(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_top
        }

        override fun alignTooltip(tooltip: Tooltip) {
            alignCenter(tooltip)
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        // x starts at the anchor's left edge and, when the anchor is wider than the tooltip,
        // shifts by half the difference: anchor at 100, 200 wide, tooltip 120 wide gives 140. y
        // puts the tooltip's bottom 10 above the anchor's top: anchor y 500, tooltip 80 high gives
        // 410.
        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            result[0] = x
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            result[1] = y - tooltip.tooltipView.getHeight() - 10
            return result
        }
    }),

    TOP_RIGHT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_top
        }

        override fun alignTooltip(tooltip: Tooltip) {
            alignRight(tooltip)
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByRightTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            // Used as a right margin: the distance from the anchor's right edge to the screen's
            // right edge, e.g. screen 1080, anchor at 800 and 200 wide gives 80. Without a screen
            // width the fallback equals x plus the anchor width, so the margin becomes 0.
            result[0] =
                (tooltip.screenWidth ?: (tooltip.anchorView.getWidth() + x)) - x - tooltip.anchorView.getWidth()
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            result[1] = y - tooltip.tooltipView.getHeight() - 10
            return result
        }
    }),

    TOP_LEFT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_top
        }

        // Adds no parent rule, so the left and top margins alone place the tooltip.
        override fun alignTooltip(tooltip: Tooltip) {
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            result[0] = x
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            result[1] = y - tooltip.tooltipView.getHeight() - 10
            return result
        }
    }),

    BOTTOM_LEFT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }

        override fun alignTooltip(tooltip: Tooltip) {
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            result[0] = x
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            // Places the tooltip 10 below the anchor's bottom edge: anchor y 500 and 60 high gives
            // 570.
            result[1] = y + tooltip.anchorView.getHeight() + 10
            return result
        }
    }),

    BOTTOM_RIGHT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }

        override fun alignTooltip(tooltip: Tooltip) {
            alignRight(tooltip)
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByRightTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            // Same right-edge margin as TOP_RIGHT, with the tooltip below the anchor instead of
            // above.
            result[0] =
                (tooltip.screenWidth ?: (tooltip.anchorView.getWidth() + x)) - x - tooltip.anchorView.getWidth()
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            result[1] = y + tooltip.anchorView.getHeight() + 10
            return result
        }
    }),

    BOTTOM_CENTER(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }

        override fun alignTooltip(tooltip: Tooltip) {
            alignCenter(tooltip)
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowHorizontally(x)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            result[0] = x
            if (tooltip.anchorView.getWidth() > tooltip.tooltipView.getWidth()) {
                result[0] += (tooltip.anchorView.getWidth() - tooltip.tooltipView.getWidth()) / 2
            }
            result[1] = y + tooltip.anchorView.getHeight() + 10
            return result
        }
    }),

    LEFT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_left
        }

        override fun alignTooltip(tooltip: Tooltip) {
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            // Left and right tooltips move the arrow along y; the top and bottom positions pass x
            // to positionArrowHorizontally instead.
            tooltip.positionArrowVertically(y)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val result = IntArray(2)
            // Centers the tooltip vertically on the anchor; a tooltip taller than the anchor gets
            // a negative shift, e.g. anchor 40 high and tooltip 100 high moves y up by 30.
            result[1] =
                y + ((tooltip.anchorView.getHeight() - tooltip.tooltipView.getHeight()) / 2)
            // Puts the tooltip's right edge 10 left of the anchor's left edge.
            result[0] = x - tooltip.tooltipView.getWidth() - 10
            return result
        }
    }),

    RIGHT(object : PositionStrategy() {
        override fun getArrowId(): Int {
            return R.id.arrow_right
        }

        override fun alignTooltip(tooltip: Tooltip) {
        }

        override fun placeTooltip(tooltip: Tooltip, x: Int, y: Int) {
            placeByLeftTop(tooltip, x, y)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.positionArrowVertically(y)
        }

        override fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // Mirror of LEFT: the tooltip starts 10 past the anchor's right edge and is centered
            // vertically the same way.
            return intArrayOf(
                x + tooltip.anchorView.getWidth() + 10,
                y + ((tooltip.anchorView.getHeight() - tooltip.tooltipView.getHeight()) / 2)
            )
        }
    });

    /**
     * Strategies hold no fields; all state they read or write lives on the Tooltip passed in.
     */
    abstract class PositionStrategy {
        fun getArrow(tooltip: Tooltip): ImageView {
            // The non-null return type means a layout lacking this arrow id fails here rather than
            // returning null.
            return tooltip.tooltipView.findViewById(getArrowId())
        }

        abstract fun getArrowId(): Int

        /**
         * positionTooltip calls neither alignTooltip nor placeTooltip; they add parent rules and
         * margins only when called directly.
         */
        abstract fun alignTooltip(tooltip: Tooltip)
        abstract fun placeTooltip(tooltip: Tooltip, x: Int, y: Int)
        abstract fun computeOffsets(x: Int, y: Int, tooltip: Tooltip): IntArray
        abstract fun applyAnchor(x: Int, y: Int, tooltip: Tooltip)

        fun positionTooltip(tooltip: Tooltip) {
            val currentLocation = tooltip.calculateAnchorLocation()
            // moved is taken before location is overwritten below, so it still reflects the
            // comparison with the previous call when the counter is reset.
            val moved = currentLocation[0] != tooltip.location[0] || currentLocation[1] != tooltip.location[1]

            // Recalculate when the anchor moved or while the offset counter is still low
            if (currentLocation[0] != tooltip.location[0] || currentLocation[1] != tooltip.location[1] ||
                tooltip.tooltipOffset <= 16
            ) {
                // Storing the location first means the next call compares against this one. From a
                // counter of 0, a still anchor is recalculated on 17 more calls (counter 0 through
                // 16) and then left alone.
                tooltip.location = currentLocation
                tooltip.tooltipOffset++

                val offsets = computeOffsets(currentLocation[0], currentLocation[1], tooltip)

                // Offsets reach the tooltip before the arrow moves, and the arrow is placed from
                // the anchor location, not from the offsets.
                tooltip.updatePosition(offsets[0], offsets[1])
                applyAnchor(currentLocation[0], currentLocation[1], tooltip)
            }
            if (moved) {
                // The reset comes after the increment above, so every move restarts the
                // recalculation window at 0.
                tooltip.tooltipOffset = 0
            }
        }

        /**
         * Aligns the tooltip to the right edge of its parent
         */
        fun alignRight(tooltip: Tooltip) {
            // The cast requires the tooltip view to sit in a RelativeLayout; the rule is added to
            // the existing params without calling setLayoutParams.
            tooltip.tooltipView.getLayoutParams().let {
                (it as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1)
            }
        }

        /**
         * Centers the tooltip horizontally in its parent
         */
        fun alignCenter(tooltip: Tooltip) {
            tooltip.tooltipView.getLayoutParams().let {
                (it as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
            }
        }

        fun placeByRightTop(tooltip: Tooltip, x: Int, y: Int) {
            // Writes a right margin, which pairs with alignRight pinning the tooltip to the
            // parent's right edge; setLayoutParams makes the view request a new layout.
            val params = tooltip.tooltipView.getLayoutParams() as RelativeLayout.LayoutParams
            params.rightMargin = x
            params.topMargin = y
            tooltip.tooltipView.setLayoutParams(params)
        }

        fun placeByLeftTop(tooltip: Tooltip, x: Int, y: Int) {
            // Writes left and top margins and reapplies the params so the change takes effect on
            // the next layout.
            val params = tooltip.tooltipView.getLayoutParams() as RelativeLayout.LayoutParams
            params.leftMargin = x
            params.topMargin = y
            tooltip.tooltipView.setLayoutParams(params)
        }
    }

    fun show(tooltip: Tooltip) {
        // Each call runs one positioning pass, repeating the check against the stored location.
        this.strategy.positionTooltip(tooltip)
    }

    fun getArrow(tooltip: Tooltip): ImageView {
        // The arrow returned depends on the constant: arrow_top, arrow_bottom, arrow_left or
        // arrow_right.
        return this.strategy.getArrow(
            tooltip
        )
    }
}
