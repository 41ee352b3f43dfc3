/*
 * setCustomView receives a view plus a no-argument callback; onExitFullscreen takes no arguments.
 */
package youtube.listener

import android.view.View

interface FullscreenListener {
    fun setCustomView(view: View, callback: () -> Unit)
    fun onExitFullscreen()
}
