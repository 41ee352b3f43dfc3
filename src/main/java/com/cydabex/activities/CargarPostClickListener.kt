package com.cydabex.activities

import android.view.View
import de.greenrobot.event.EventBus
import com.cydabex.fragments.Placeholder

/**
 * Each click posts a new Placeholder event on the app's event bus.
 */
internal object CargarPostClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(Placeholder())
    }
}
