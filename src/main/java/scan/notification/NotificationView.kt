/*
 * Wraps the inflated scan_notification layout in a FrameLayout and forwards text, text color,
 * compound icons and background to its inner TextView, so callers can style one view without
 * reaching into the layout.
 */
package scan.notification

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydabex.R

class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.scan_notification, this)
    }

    /**
     * This runs after the init block because Kotlin runs initializers in declaration order, so the
     * layout is already inflated when findViewById runs; moving this above init would leave the
     * lookup with no child to find.
     */
    val textView: TextView = findViewById(R.id.notificationTextView)

    // El fondo se aplica al TextView interno, no al contenedor
    override fun setBackgroundResource(resId: Int) {
        textView.setBackgroundResource(resId)
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setText(text: Int) {
        textView.setText(text)
    }

    fun setText(text: Spanned) {
        textView.text = text
    }

    fun setIconDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }
}
