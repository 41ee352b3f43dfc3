/*
 * Places a tooltip view beside an anchor view in one of eight placements, and each enum constant
 * carries a strategy object that supplies the geometry for its placement. refreshPosition drives
 * the work: it reads the anchor's location, asks computeOffset for the tooltip's coordinates,
 * passes them to Tooltip.updatePosition, and then shifts the arrow along one axis through
 * applyArrowOffset. The only state involved lives on the Tooltip, namely its stored location and
 * its counter, and refreshPosition both reads and writes them. The layout helpers assume the
 * tooltip view's layout params are RelativeLayout.LayoutParams and that its layout holds the arrow
 * image ids.
 */
package tooltip

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.cydabex.R

/**
 * Each constant fixes three things: the side of the anchor the tooltip appears on, which arrow
 * view it uses, and whether its margin is applied to the left or the right edge.
 */
enum class TooltipPosition(val strategy: PositionStrategy) {
    TOP_CENTER(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            offset[0] = x
            // Centers the tooltip under the anchor's span only when the anchor is wider. For
            // example, an anchor at x=100 with width 200 and a tooltip of width 120 gives 100 + 40
            // = 140. A wider tooltip stays flush with the anchor's left edge instead of shifting
            // left, and odd differences truncate under integer division.
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            // Puts the tooltip's bottom 10 pixels above the anchor's top, so y=500 with a tooltip
            // height of 80 gives 410. Nothing clamps this, so the value can go negative near the
            // top of the screen.
            offset[1] = y - tooltip.tooltipView.height - 10
            return offset
        }

        override fun alignArrow(tooltip: Tooltip) {
            // This rule is added to the tooltip view's own layout params, not to the arrow. It
            // takes effect on the view's next layout pass.
            centerHorizontally(tooltip)
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            // The arrow sits on a horizontal edge for the top and bottom placements, so only the
            // anchor's x matters here.
            tooltip.updateArrowX(x)
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_top
        }
    }),
    TOP_RIGHT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            // Measured from the right: the result is the gap between the anchor's right edge and
            // screenWidth. A screen of 1080 with x=800 and width 200 gives 80. When screenWidth is
            // null, the fallback makes the gap 0.
            offset[0] = ((tooltip.screenWidth ?: (tooltip.attachedView.width + x)) - x) - tooltip.attachedView.width
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            offset[1] = y - tooltip.tooltipView.height - 10
            return offset
        }

        override fun alignArrow(tooltip: Tooltip) {
            // Pinning to the parent's right edge makes the right margin written by
            // setRightTopMargins count from that edge.
            alignRight(tooltip)
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setRightTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_top
        }
    }),
    TOP_LEFT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            offset[0] = x
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            offset[1] = y - tooltip.tooltipView.height - 10
            return offset
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun alignArrow(tooltip: Tooltip) {
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_top
        }
    }),
    BOTTOM_LEFT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            offset[0] = x
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            // Puts the tooltip's top 10 pixels below the anchor's bottom edge: y + anchor height +
            // 10.
            offset[1] = tooltip.attachedView.height + y + 10
            return offset
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun alignArrow(tooltip: Tooltip) {
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }
    }),
    BOTTOM_RIGHT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            // Same right-edge gap as TOP_RIGHT, paired with the anchor's bottom edge for y.
            offset[0] = ((tooltip.screenWidth ?: (tooltip.attachedView.width + x)) - x) - tooltip.attachedView.width
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            offset[1] = tooltip.attachedView.height + y + 10
            return offset
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun alignArrow(tooltip: Tooltip) {
            alignRight(tooltip)
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setRightTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }
    }),
    BOTTOM_CENTER(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            offset[0] = x
            if (tooltip.attachedView.width > tooltip.tooltipView.width) {
                offset[0] = offset[0] + ((tooltip.attachedView.width - tooltip.tooltipView.width) / 2)
            }
            offset[1] = tooltip.attachedView.height + y + 10
            return offset
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowX(x)
        }

        override fun alignArrow(tooltip: Tooltip) {
            centerHorizontally(tooltip)
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_bottom
        }
    }),
    LEFT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            val offset = IntArray(2)
            // Centers vertically with no guard, unlike the horizontal cases. An anchor height of
            // 40, a tooltip height of 100 and y=300 give 300 - 30 = 270, which places the tooltip
            // above the anchor's top.
            offset[1] = ((tooltip.attachedView.height - tooltip.tooltipView.height) / 2) + y
            // Places the tooltip's right edge 10 pixels left of the anchor's left edge.
            offset[0] = (x - tooltip.tooltipView.width) - 10
            return offset
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            // Side placements carry the arrow on a vertical edge, so only the anchor's y is passed
            // on.
            tooltip.updateArrowY(y)
        }

        override fun alignArrow(tooltip: Tooltip) {
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_left
        }
    }),
    RIGHT(object : PositionStrategy() {
        override fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray {
            // Places the tooltip 10 pixels past the anchor's right edge, vertically centered the
            // same way as LEFT. For example, x=50 and width 120 give 180.
            return intArrayOf(tooltip.attachedView.width + x + 10, ((tooltip.attachedView.height - tooltip.tooltipView.height) / 2) + y)
        }

        override fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip) {
            tooltip.updateArrowY(y)
        }

        override fun alignArrow(tooltip: Tooltip) {
        }

        override fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            setLeftTopMargins(tooltip, margin, topMargin)
        }

        override fun getArrowId(): Int {
            return R.id.arrow_right
        }
    });

    /**
     * Delegates to the strategy, which looks the arrow up by the id returned from getArrowId.
     */
    fun getArrow(tooltip: Tooltip): ImageView {
        return strategy.findArrow(tooltip)
    }

    /**
     * Delegates to refreshPosition. Calling it repeatedly is how the tooltip keeps tracking its
     * anchor.
     */
    fun updatePosition(tooltip: Tooltip) {
        strategy.refreshPosition(tooltip)
    }

    /**
     * Subclasses supply the geometry and the arrow id. The concrete helpers below apply
     * RelativeLayout rules and margins, and run the refresh sequence.
     */
    abstract class PositionStrategy {
        abstract fun alignArrow(tooltip: Tooltip)

        abstract fun applyArrowOffset(x: Int, y: Int, tooltip: Tooltip)

        abstract fun getArrowId(): Int

        abstract fun computeOffset(x: Int, y: Int, tooltip: Tooltip): IntArray

        abstract fun setMargins(tooltip: Tooltip, margin: Int, topMargin: Int)

        fun findArrow(tooltip: Tooltip): ImageView {
            // Throws if the layout lacks this id or if the view found is not an ImageView.
            return tooltip.tooltipView.findViewById<View>(getArrowId()) as ImageView
        }

        // Repositions the tooltip when the anchor moved, or while the retry counter is at most 16.
        fun refreshPosition(tooltip: Tooltip) {
            val xy = tooltip.getAnchorLocation()
            // A change in either coordinate since the last stored location counts as a move.
            val moved = xy[0] != tooltip.location[0] || xy[1] != tooltip.location[1]
            // Counter trace: after a move it is reset to 0, so calls at counts 0 through 16 each
            // reposition (17 passes). Once the count reaches 17, further calls do nothing until
            // the anchor moves again.
            if (moved || tooltip.offset <= 16) {
                // The location is stored before computing, so the next call compares against the
                // position used here.
                tooltip.location = xy
                tooltip.offset++
                val offset = computeOffset(xy[0], xy[1], tooltip)
                tooltip.updatePosition(offset[0], offset[1])
                // The arrow is adjusted only after the tooltip body has been placed, using the
                // same anchor coordinates.
                applyArrowOffset(xy[0], xy[1], tooltip)
            }
            if (moved) {
                // This reset comes after the increment above, so a move always leaves the counter
                // at 0.
                tooltip.offset = 0
            }
        }

        /**
         * The cast throws ClassCastException unless the tooltip view's layout params are
         * RelativeLayout.LayoutParams.
         */
        fun centerHorizontally(tooltip: Tooltip) {
            (tooltip.tooltipView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
        }

        /**
         * Same cast requirement as centerHorizontally; the rule pins the view to its parent's
         * right edge.
         */
        fun alignRight(tooltip: Tooltip) {
            (tooltip.tooltipView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1)
        }

        fun setLeftTopMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            val params = tooltip.tooltipView.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = margin
            params.topMargin = topMargin
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout so the margins apply.
            tooltip.tooltipView.layoutParams = params
        }

        fun setRightTopMargins(tooltip: Tooltip, margin: Int, topMargin: Int) {
            val params = tooltip.tooltipView.layoutParams as RelativeLayout.LayoutParams
            // Only the right and top margins are written; any earlier leftMargin stays as it was.
            params.rightMargin = margin
            params.topMargin = topMargin
            tooltip.tooltipView.layoutParams = params
        }
    }
}
