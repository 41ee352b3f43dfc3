package com.cydabex.utils.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cydabex.R

/**
 * An on/off switch drawn as a rounded track with a sliding knob. A tap toggles it and tells the
 * listener; setOn/setChecked change the state without telling it.
 */
class ShSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnSwitchStateChangeListener {
        fun onSwitchStateChange(isOn: Boolean)

        operator fun invoke(isOn: Boolean) = onSwitchStateChange(isOn)
    }

    var onSwitchStateChangeListener: OnSwitchStateChangeListener = OnSwitchStateChangeListener { }
        private set

    private var on = false
    // 0 = knob at the left (off), 1 = knob at the right (on).
    private var knobPosition = 0f
    private var animator: ValueAnimator? = null

    private val onColor = ContextCompat.getColor(context, R.color.green_jugar_fondo)
    private val offColor = Color.rgb(0xE0, 0xE0, 0xE0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        isClickable = true
        setOnClickListener {
            if (isEnabled) {
                setOn(!on, true)
                onSwitchStateChangeListener.onSwitchStateChange(on)
            }
        }
    }

    fun setOnSwitchStateChangeListener(listener: OnSwitchStateChangeListener) {
        onSwitchStateChangeListener = listener
    }

    fun isOn(): Boolean = on

    fun isChecked(): Boolean = on

    @JvmOverloads
    fun setOn(on: Boolean, animated: Boolean = false) {
        this.on = on
        animator?.cancel()
        val target = if (on) 1f else 0f
        if (animated && isAttachedToWindow) {
            animator = ValueAnimator.ofFloat(knobPosition, target).apply {
                duration = 200
                addUpdateListener {
                    knobPosition = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            knobPosition = target
            invalidate()
        }
    }

    fun setChecked(checked: Boolean, animated: Boolean) = setOn(checked, animated)

    fun updateState(on: Boolean, animated: Boolean) = setOn(on, animated)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.5f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val width = resolveSize((51 * density).toInt(), widthMeasureSpec)
        val height = resolveSize((31 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2

        paint.color = blend(offColor, onColor, knobPosition)
        rect.set(0f, 0f, w, h)
        canvas.drawRoundRect(rect, radius, radius, paint)

        val inset = h * 0.06f
        val knobRadius = radius - inset
        val cx = radius + (w - 2 * radius) * knobPosition
        paint.color = Color.WHITE
        canvas.drawCircle(cx, radius, knobRadius, paint)
    }

    private fun blend(from: Int, to: Int, ratio: Float): Int {
        val inverse = 1 - ratio
        return Color.rgb(
            (Color.red(from) * inverse + Color.red(to) * ratio).toInt(),
            (Color.green(from) * inverse + Color.green(to) * ratio).toInt(),
            (Color.blue(from) * inverse + Color.blue(to) * ratio).toInt()
        )
    }
}
