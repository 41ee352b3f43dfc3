/*
 * Fills a box with a black, bold, centred text view that shows the Numero's numero and fills the
 * box's container.
 */
package app.ui.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.beans.Numero
import com.cydabex.utils.FontManager

class NumberBoxViewConfig(private val context: Context) : BoxViewConfig<Numero> {

    /**
     * Built once per config and reused on every bind.
     */
    private val fontManager = FontManager(context)

    /**
     * The lint suppression covers the AppCompatTextView auto-size call below.
     */
    @SuppressLint("RestrictedApi")
    override fun bind(view: View, position: Int, data: Numero) {
      val tv = AppCompatTextView(context)
      tv.layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
        Gravity.CENTER
      )
      // Text scales uniformly between 10 and 100 dp in 2 dp steps to fit the box.
      tv.setAutoSizeTextTypeUniformWithConfiguration(10, 100, 2, TypedValue.COMPLEX_UNIT_DIP)
      tv.text = data.numero
      tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
      tv.setTextColor(ContextCompat.getColor(context, R.color.black))
      tv.typeface = fontManager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD)
      // The layout must have a container FrameLayout, or this call fails on null.
      view.findViewById<FrameLayout>(R.id.container).addView(tv)
    }
}
