package com.cydabex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

/**
 * An ImageViewCydaBex whose picture is drawn inside a circle (ImageViewCydaBex lets it keep the
 * resource path instead of its own bitmap decoding).
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ImageViewCydaBex(context, attrs, defStyle) {

    private val clip = Path()

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        val radius = minOf(width, height) / 2f
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }

    companion object {
        private const val BORDER_WIDTH = 2f

        /**
         * The bitmap scaled to size x size, its corners rounded by cornerRadius (anything above
         * size / 2, e.g. Integer.MAX_VALUE, gives a circle) and outlined in borderColor.
         */
        @JvmStatic
        fun getRoundedBitmap(bitmap: Bitmap, size: Int, borderColor: Int, cornerRadius: Int): Bitmap {
            val scaled = if (bitmap.width == size && bitmap.height == size) bitmap
            else Bitmap.createScaledBitmap(bitmap, size, size, true)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val radius = minOf(cornerRadius.toFloat(), size / 2f)
            val inset = BORDER_WIDTH / 2
            val rect = RectF(inset, inset, size - inset, size - inset)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            canvas.drawRoundRect(rect, radius, radius, paint)

            val border = Paint(Paint.ANTI_ALIAS_FLAG)
            border.style = Paint.Style.STROKE
            border.strokeWidth = BORDER_WIDTH
            border.color = borderColor
            canvas.drawRoundRect(rect, radius, radius, border)
            return output
        }
    }
}
