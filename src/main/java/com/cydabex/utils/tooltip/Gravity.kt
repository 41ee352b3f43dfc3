/*
 * Positions a tooltip relative to its anchor view for eight placements. Each enum constant carries
 * a GravityMethods object. Its update reads the anchor's location from the Tooltip, computes the
 * tooltip's margins with computeOffset, passes them to tooltip.updatePosition and then moves the
 * arrow with applyAnchor. Top and bottom placements offset along x and move the arrow along x;
 * LEFT and RIGHT center on y and move the arrow along y. The Tooltip's location and offset fields
 * carry state between calls to update.
 */
package com.cydabex.utils.tooltip

import android.widget.ImageView
import tooltip.Tooltip
import android.widget.RelativeLayout
import com.cydabex.R

/**
 * Each constant hands its work to its own GravityMethods object. The constants differ in the arrow
 * view they use, the offset formula, the axis the arrow tracks, and the alignment and margin
 * helpers they apply.
 */
enum class Gravity(val methods: GravityMethods) {
    // Vertical
    TOP_CENTER(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_top

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // A wider anchor centers the tooltip over it; a tooltip at least as wide as the anchor
            // starts at the anchor's left edge. Example: x=100, an anchor 200 wide, and a tooltip
            // 120 wide and 60 high at y=500 give (140, 430), so the tooltip ends 10 px above the
            // anchor.
            val xOffset = x + if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                                else 0
            return intArrayOf(xOffset, y - tooltip.tooltipView.height - 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) {
            centerHorizontally(tooltip)
        }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    }),

    TOP_RIGHT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_top

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // The offset is measured from the right screen edge, to match placeAt, which sets it
            // as the right margin. Example: screenWidth 1080, x=100, anchor 200 and tooltip 120
            // give 1080-100-200+40 = 820. With no screen width the first part is 0 and the result
            // is 40.
            val xOffset = (tooltip.screenWidth ?: (x + tooltip.attachedView.width)) - x - tooltip.attachedView.width +
                    if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                    else 0
            return intArrayOf(xOffset, y - tooltip.tooltipView.height - 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) {
            alignRight(tooltip)
        }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setRightTop(tooltip, x, y)
        }
    }),

    TOP_LEFT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_top

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // Uses the same formula as TOP_CENTER; only the alignment differs, as this placement
            // adds no layout rule.
            val xOffset = x + if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                                else 0
            return intArrayOf(xOffset, y - tooltip.tooltipView.height - 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) { /* No op */ }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    }),

    BOTTOM_LEFT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_bottom

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val xOffset = x + if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                                else 0
            // Places the tooltip 10 px below the anchor's bottom edge: y=500 with a 40 px high
            // anchor gives 550.
            return intArrayOf(xOffset, y + tooltip.attachedView.height + 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) { /* No op */ }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    }),

    BOTTOM_RIGHT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_bottom

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // Uses the same right-edge distance as TOP_RIGHT, but places the tooltip below the
            // anchor.
            val xOffset =(tooltip.screenWidth ?: (x + tooltip.attachedView.width)) - x - tooltip.attachedView.width +
                    if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                                else 0
            return intArrayOf(xOffset, y + tooltip.attachedView.height + 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) {
            alignRight(tooltip)
        }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setRightTop(tooltip, x, y)
        }
    }),

    BOTTOM_CENTER(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_bottom

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val xOffset = x + if (tooltip.attachedView.width > tooltip.tooltipView.width) (tooltip.attachedView.width - tooltip.tooltipView.width) / 2
                                else 0
            return intArrayOf(xOffset, y + tooltip.attachedView.height + 10)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun applyAlignment(tooltip: Tooltip) {
            centerHorizontally(tooltip)
        }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    }),

    // Horizontal
    LEFT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_left

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // Centers the tooltip vertically on the anchor: y=300, an anchor 40 high and a tooltip
            // 100 high give 270. The x sits 10 px left of the anchor, past the tooltip's full
            // width.
            val yOffset = y + (tooltip.attachedView.height - tooltip.tooltipView.height) / 2
            return intArrayOf(x - tooltip.tooltipView.width - 10, yOffset)
        }

        // Side placements move the arrow along y instead of x.
        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowY(y)
        }

        override fun applyAlignment(tooltip: Tooltip) { /* No op */ }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    }),

    RIGHT(object : GravityMethods() {
        override fun getArrowId() = R.id.arrow_right

        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val yOffset = y + (tooltip.attachedView.height - tooltip.tooltipView.height) / 2
            // Starts 10 px right of the anchor's right edge.
            return intArrayOf(x + tooltip.attachedView.width + 10, yOffset)
        }

        override fun applyAnchor(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowY(y)
        }

        override fun applyAlignment(tooltip: Tooltip) { /* No op */ }

        override fun placeAt(tooltip: Tooltip, x: Int, y: Int) {
            setLeftTop(tooltip, x, y)
        }
    });

    /**
     * Looks up the arrow view for this placement inside the tooltip view.
     */
    fun getArrow(tooltip: Tooltip): ImageView {
        return methods.findArrow(tooltip)
    }

    fun updatePosition(tooltip: Tooltip) {
        methods.update(tooltip)
    }

    abstract class GravityMethods {

        internal abstract fun getArrowId(): Int

        internal abstract fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray

        internal abstract fun applyAnchor(x: Int, y: Int, tooltip: Tooltip)

        internal abstract fun applyAlignment(tooltip: Tooltip)

        internal abstract fun placeAt(tooltip: Tooltip, x: Int, y: Int)

        internal fun centerHorizontally(tooltip: Tooltip) {
            // The cast throws ClassCastException unless the tooltip view carries RelativeLayout
            // params.
            val layoutParams = tooltip.tooltipView
                    .layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
        }

        internal fun alignRight(tooltip: Tooltip) {
            val layoutParams = tooltip.tooltipView
                    .layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1)
        }

        internal fun findArrow(tooltip: Tooltip): ImageView {
            return tooltip.tooltipView.findViewById(getArrowId())
        }

        internal fun update(tooltip: Tooltip) {
            // loc is compared element by element with the last stored location, so it must hold at
            // least x and y.
            val loc = tooltip.getAnchorLocation()
            val moved = loc[0] != tooltip.location[0] || loc[1] != tooltip.location[1]
            // Recompute when the location changed, and for a limited number of passes otherwise
            if (loc[0] != tooltip.location[0] || loc[1] != tooltip.location[1] || tooltip.offset <= 16) {
                tooltip.location = loc
                // Each pass counts up. With the anchor still and offset starting at 0, passes run
                // for offset 0 through 16, 17 in all, and then stop until the anchor moves.
                tooltip.offset = tooltip.offset + 1

                val offset = computeOffset(loc[0], loc[1], tooltip)
                tooltip.updatePosition(offset[0], offset[1])

                applyAnchor(loc[0], loc[1], tooltip)
            }
            if (moved) {
                // A move resets the counter after this pass has raised it, so 17 more passes
                // follow at the new position.
                tooltip.offset = 0
            }
        }

        internal fun setLeftTop(tooltip: Tooltip, x: Int, y: Int) {
            val layoutParams = tooltip.tooltipView
                    .layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = x
            layoutParams.topMargin = y

            // Assigning the params back makes the view lay out again with the new margins.
            tooltip.tooltipView.layoutParams = layoutParams
        }

        internal fun setRightTop(tooltip: Tooltip, x: Int, y: Int) {
            val layoutParams = tooltip.tooltipView
                    .layoutParams as RelativeLayout.LayoutParams
            // This sets the right margin rather than the left, so it takes effect together with
            // the ALIGN_PARENT_RIGHT rule from alignRight.
            layoutParams.rightMargin = x
            layoutParams.topMargin = y

            tooltip.tooltipView.layoutParams = layoutParams
        }
    }
}
