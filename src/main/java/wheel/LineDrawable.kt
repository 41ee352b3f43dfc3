/*
 * Draws two horizontal 3-pixel lines across the full width, one step apart, bounding the band from
 * (height/2)*step to (height/2+1)*step; the color can be changed after creation.
 */
package wheel

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable

class LineDrawable(
    private val width: Int,
    private val height: Int,
    private val step: Int,
    color: Int
) : Drawable() {

    private val paint: Paint = Paint()

    init {
        paint.strokeWidth = 3f
        paint.color = color
    }


    override fun draw(canvas: Canvas) {
        // A zero step would put both lines at y 0, so nothing is drawn.
        if (step == 0) {
            return
        }
        // Integer division happens first. With height 5 and step 40, this line lies at 2*40 = 80
        // and the next at 3*40 = 120.
        canvas.drawLine(0f, (height / 2 * step).toFloat(), width.toFloat(), (height / 2 * step).toFloat(), paint)
        canvas.drawLine(0f, ((height / 2 + 1) * step).toFloat(), width.toFloat(), ((height / 2 + 1) * step).toFloat(), paint)
    }

    fun setLineColor(color: Int) {
        paint.color = color
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return 0
    }
}
