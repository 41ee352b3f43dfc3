/*
 * Declares a callback that receives a TextView together with a MotionEvent.
 */
package dialogs2

import android.view.MotionEvent
import android.widget.TextView

interface TouchListener {
    fun onTouch(view: TextView, event: MotionEvent)
}
