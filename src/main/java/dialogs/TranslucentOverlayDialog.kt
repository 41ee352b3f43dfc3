/*
 * Dialog that shows the view_translucent_overly layout and returns true from onTouchEvent,
 * consuming every touch event the dialog receives.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import com.cydabex.R

class TranslucentOverlayDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_translucent_overly)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
