/*
 * Builds a tooltip from a layout, places it in a RelativeLayout found in the hosting Activity, and
 * keeps it next to an anchor view until it is dismissed. The constructor resolves the context, the
 * container, the status bar height and the screen size, inflates the layout and gets the arrow
 * view from the position object. show() adds the view, asks the position's strategy to align the
 * arrow, and starts a main-thread loop that calls the position's updatePosition about every 15 ms.
 * updatePosition hides the tooltip while the destination is off screen and otherwise sets its
 * margins through the strategy. dismiss() removes the view, stops both handlers and sets the
 * dismissed flag, after which show() does nothing.
 */
package tooltip

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.cydabex.R
import logging.Logger

@SuppressLint("InflateParams")
class Tooltip(val attachedView: View, message: String, private val gravity: TooltipPosition, context: Context?, small: Boolean) {
    private val logTag = "TOOLTIP"
    lateinit var tooltipView: View
        private set
    var offset: Int = 0
    /**
     * Set only by dismiss(), and once true it makes show() a no-op.
     */
    private var dismissed: Boolean = false
    var location = IntArray(2)
    /**
     * Last anchor coordinate recorded by updateLastPosition; -1 means none has been recorded yet.
     */
    private var lastPosition = -1

    private var context: Context
    private lateinit var arrowView: ImageView
    private var container: RelativeLayout? = null
    private lateinit var textView: TextView
    private lateinit var mainHandler: Handler
    private var hideHandler: Handler? = null
    private var attachListener: View.OnAttachStateChangeListener? = null
    private lateinit var containerView: View
    private lateinit var screenSize: IntArray
    /**
     * Set only when both the Activity and its tooltip container are found; otherwise it stays
     * null.
     */
    var screenWidth: Int? = null
        private set
    private var statusBarHeight: Int? = null

    init {

        // An explicitly passed context takes priority over the anchor's own context.
        this.context = context ?: attachedView.context

        val activity = getActivity()
        if (activity != null) {
            // The id is looked up in the Activity's tree here, while the lookup at containerView
            // searches the inflated tooltip's own tree.
            container = activity.findViewById<View>(R.id.containerTooltip) as RelativeLayout?
            if (container != null) {
                val size = Point()
                activity.window.windowManager.defaultDisplay.getSize(size)
                this.screenWidth = size.x
            }
        }

        // Must run before getScreenSize below, which subtracts this height from the display
        // height.
        statusBarHeight = getStatusBarHeight(this.context)

        val layoutResource = if (small) R.layout.small_tooltip else R.layout.tooltip
        tooltipView = LayoutInflater.from(this.context).inflate(layoutResource, null)
        containerView = tooltipView.findViewById<View>(R.id.containerTooltip)

        // Runs after inflation, so tooltipView is already initialised when the position object
        // receives this tooltip.
        arrowView = gravity.getArrow(this)
        textView = tooltipView.findViewById<View>(R.id.textTooltip) as TextView
        mainHandler = Handler(Looper.getMainLooper())

        screenSize = getScreenSize()

        textView.text = message
    }

    /**
     * mutate() keeps the tint from spreading to other users of the same drawable; color is a
     * resource id resolved through getColor, and a missing drawable leaves the container with no
     * background.
     */
    private fun applyBackground(color: Int) {
        var background = ContextCompat.getDrawable(context, R.drawable.background_tooltip)
        if (background != null) {
            background = background.mutate()
            background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        }
        containerView.background = background
        containerView.invalidate()
    }

    fun setElevation(elevation: Float) {
        ViewCompat.setElevation(containerView, elevation)
        ViewCompat.setElevation(arrowView, elevation)
    }

    private fun dismiss(tooltip: Tooltip) {
        tooltip.dismiss()
    }

    private fun dismiss(v: View?) {
        this.dismiss()
    }

    /**
     * The arrow becomes visible only when the same anchor coordinate arrives twice in a row with
     * the arrow unmoved; for example, 120 is recorded first and the next 120 shows it.
     */
    private fun updateLastPosition(pos: Int) {
        if (lastPosition == pos) {
            arrowView.visibility = View.VISIBLE
        } else {
            lastPosition = pos
        }
    }

    /**
     * Caps the arrow so its right edge stays inside the container; with a container 200 wide and
     * an arrow 20 wide, 190 becomes 180.
     */
    private fun clampArrowX(arrowX: Int): Int {
        return if (arrowX > containerView.width - arrowView.width) containerView.width - arrowView.width else arrowX
    }

    /**
     * Walks the ContextWrapper chain through baseContext and returns the first Activity, or null
     * when the chain holds none.
     */
    private fun getActivity(): Activity? {
        var context = this.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Shifts Y up by the status bar height, the same shift getAnchorLocation applies, so the arrow
     * math compares values with the same offset.
     */
    private fun getViewLocationOnScreen(): IntArray {
        val location = IntArray(2)
        tooltipView.getLocationOnScreen(location)
        if (statusBarHeight != null) {
            location[1] -= statusBarHeight!!
        }

        return location
    }

    /**
     * Display size minus the status bar height; updatePosition uses it as its bounds.
     */
    private fun getScreenSize(): IntArray {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        if (statusBarHeight != null) {
            size.y -= statusBarHeight!!
        }
        return intArrayOf(size.x, size.y)
    }

    fun setFont(font: Typeface): Tooltip {
        textView.typeface = font
        return this
    }

    private fun applyArrowColor(color: Int) {
        var arrowReferenceDrawable = ContextCompat.getDrawable(context, R.drawable.tooltip_arrow)
        if (arrowReferenceDrawable != null) {
            arrowReferenceDrawable = arrowReferenceDrawable.mutate()
            arrowReferenceDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        }
        arrowView.setImageDrawable(arrowReferenceDrawable)
        arrowView.invalidate()
    }

    fun setColor(color: Int): Tooltip {
        applyBackground(color)
        applyArrowColor(color)
        return this
    }

    fun setTextColor(color: Int): Tooltip {
        textView.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    fun enableClickDismiss(): Tooltip {
        tooltipView.setOnClickListener { v -> dismiss(v) }
        return this
    }

    /**
     * Removing before adding lets show() run again without adding the view twice, since addView
     * throws for a view that already has a parent.
     */
    fun show(): Tooltip {
        if (!dismissed) {
            if (container != null) {
                container!!.removeView(this.tooltipView)
                container!!.addView(this.tooltipView)

                gravity.strategy.alignArrow(this)
                // Stays invisible until the first updatePosition that passes the bounds check
                // makes it visible.
                tooltipView.visibility = View.INVISIBLE

                // Keeps the tooltip following its anchor while it is shown
                val updater = object : Runnable {
                    override fun run() {
                        gravity.updatePosition(this@Tooltip)
                        // Reposts itself; only dismiss() stops the loop, by clearing every
                        // callback on mainHandler.
                        mainHandler.postDelayed(this, 15)
                    }
                }
                this.mainHandler.postDelayed(updater, 10)

                // Removing the previous listener keeps repeated show() calls from stacking
                // listeners on the anchor.
                attachListener?.let { this.attachedView.removeOnAttachStateChangeListener(it) }
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Nothing
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // The tooltip is dismissed as soon as the anchor leaves its window.
                        this@Tooltip.dismiss()
                    }
                }
                attachListener = listener
                this.attachedView.addOnAttachStateChangeListener(listener)
            } else {
                // Without a container, nothing is added and no update loop starts.
                Logger.warning(logTag, "RootView not found")
            }
        }
        return this
    }

    fun updatePosition(destinationX: Int, destinationY: Int) {

        // Half the anchor width may overhang each side; with an anchor 100 wide and a screen 1080
        // wide, X may range from -50 to 1030, so 1040 hides the tooltip.
        if (destinationX < 0 - this.attachedView.width / 2 || destinationX + this.attachedView.width / 2 > this.screenSize[0] || destinationY < 0 || destinationY > this.screenSize[1]) {
            // The anchor is off screen: hide the tooltip
            try {
                tooltipView.visibility = View.GONE
                Logger.error(logTag, "Tooltip oculto, texto : \"" + textView.text + "\"")
            } catch (e: Exception) {
                Logger.error(logTag, "Tooltip can not be dismissed -> " + e.message)
                e.printStackTrace()
            }

            return
        }
        try {
            // Visibility changes only when the view is not already visible.
            if (tooltipView.visibility == View.GONE || tooltipView.visibility == View.INVISIBLE) {
                tooltipView.visibility = View.VISIBLE
            }
            // If setting the margins throws, the catch below hides the tooltip instead of letting
            // the error escape.
            gravity.strategy.setMargins(this, destinationX, destinationY)
            Logger.debug(logTag, String.format("Updating tooltip to pos x %d and to pos y %d", destinationX, destinationY))
        } catch (e: Exception) {
            Logger.error(logTag, "Tooltip can not be shown -> " + e.message)
            try {
                tooltipView.visibility = View.GONE
            } catch (e2: Exception) {
                Logger.error(logTag, "Tooltip can not be hidden -> " + e2.message)
            }

        }

    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this needs a thread that
     * has one; delay is in milliseconds.
     */
    fun dismissAfter(delay: Long): Tooltip {
        val tooltip = this
        hideHandler = Handler()
        this.hideHandler!!.postDelayed({ this@Tooltip.dismiss(tooltip) }, delay)
        return this
    }

    /**
     * Can run more than once, and it still marks the tooltip dismissed and stops both handlers
     * even if removing the view throws IllegalArgumentException.
     */
    fun dismiss() {
        attachListener?.let { attachedView.removeOnAttachStateChangeListener(it) }
        attachListener = null
        try {
            tooltipView.visibility = View.GONE
            if (container != null) {
                container!!.removeView(tooltipView)
            }

            dismissed = true
            mainHandler.removeCallbacksAndMessages(null)
            if (hideHandler != null) {
                hideHandler!!.removeCallbacksAndMessages(null)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            dismissed = true
            mainHandler.removeCallbacksAndMessages(null)
            hideHandler?.removeCallbacksAndMessages(null)
        }

    }

    fun isDismissed(): Boolean {
        return dismissed
    }

    /**
     * Window coordinates of the anchor, with the status bar height subtracted from Y.
     */
    fun getAnchorLocation(): IntArray {
        val location = IntArray(2)
        attachedView.getLocationInWindow(location)
        if (statusBarHeight != null) {
            location[1] -= statusBarHeight!!
        }

        return location
    }

    /**
     * getIdentifier returns 0 when the system dimension is not found, and then the height is 0.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0

    }

    /**
     * With the anchor at 300, the tooltip at 250, an anchor 100 wide and an arrow 20 wide: 300 -
     * 250 + 50 - 10 = 90. A target equal to the current X counts as a stable position.
     */
    fun updateArrowX(xPosition: Int) {
        val xloc = getViewLocationOnScreen()
        var arrowX = clampArrowX(xPosition - xloc[0] + attachedView.width / 2 - arrowView.width / 2)

        if (arrowView.x == arrowX.toFloat()) {
            updateLastPosition(xPosition)
        } else {
            arrowView.x = arrowX.toFloat()
        }

        arrowView.invalidate()
    }

    fun updateArrowY(yPosition: Int) {
        val xloc = getViewLocationOnScreen()
        // Absolute distance from the tooltip's shifted top; a yPosition of 500 with the tooltip at
        // 440 gives 60.
        var arrowY = Math.abs(yPosition - xloc[1]).toFloat()

        if (arrowView.y == arrowY) {
            updateLastPosition(yPosition)
        } else {
            arrowView.y = arrowY
        }
        arrowView.invalidate()
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as not visible.
     */
    val isVisible: Boolean
        get() = tooltipView.visibility == View.VISIBLE
}
