/*
 * Drawable that paints two horizontal lines framing the middle item of a wheel, as the selection
 * highlight. Line positions come from wheelSize and itemHeight given at construction; only the
 * colour can change later, through setColor.
 */
package com.cydabex.utils.wheelSelector

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class HoloDrawable(
        /**
         * width of the highlight lines
         */
        private val width: Int,
        /**
         * number of items the selector wheel displays
         */
        private val wheelSize: Int,
        /**
         * height of one wheel item
         */
        private val itemHeight: Int, color: Int) : Drawable() {
    private val paint: Paint = Paint()

    init {
        paint.setStrokeWidth(3f)
        paint.setColor(color)
    }

    fun setColor(color: Int) {
        paint.setColor(color)
    }

    /**
     * With wheelSize 5 and itemHeight 40 the middle index is 2, so the lines fall at y=80 and
     * y=120, the top and bottom of the third row. An itemHeight of 0 draws nothing.
     */
    override fun draw(canvas: Canvas) {
        // Draw highlight lines above and below the center item
        if (itemHeight != 0) {
            canvas.drawLine(
                    0f, ((wheelSize / 2) * itemHeight).toFloat(),
                    width.toFloat(), ((itemHeight) * (wheelSize / 2)).toFloat(),
                    paint)
            canvas.drawLine(0f, ((wheelSize / 2 + 1) * itemHeight).toFloat(),
                    width.toFloat(), ((itemHeight) * (wheelSize / 2 + 1)).toFloat(),
                    paint)
        }
    }

    /**
     * Alpha and colour filters have no effect on this drawable.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
