/*
 * Base class for full-screen, non-cancelable security dialogs. It inflates the given layout and
 * sets it as the content. It gives subclasses the inflated view to bind against. It paints the
 * window with a reduced-size background image.
 */
package com.cydabex.utils.security.dialogs

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.cydabex.R

abstract class SecurityDialog(context: FragmentActivity, layout: Int) : Dialog(context){

    val activity: FragmentActivity = context

    /**
     * Inflated before the init block, and before any subclass property initializers run, so
     * subclasses can bind to it in their own fields.
     */
    protected val contentView: View = layoutInflater.inflate(layout, null, false)


    init {
        setContentView(contentView)
        // Load the background downsampled to keep memory use low
        val options = BitmapFactory.Options()
        // A sample size of 8 decodes at one eighth of the width and height, which is one
        // sixty-fourth of the pixels; e.g. 1600x2400 becomes 200x300.
        options.inSampleSize = 8
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.fondo_seguridad, options)
        window?.apply {
            setBackgroundDrawable(BitmapDrawable(context.resources, bitmap))
            // The window fills the screen in both directions, so the background covers the whole
            // app.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setGravity(Gravity.CENTER_VERTICAL)
        }
        // Back presses and outside touches do not close the dialog; it closes only through the
        // subclasses' callbacks.
        setCancelable(false)
    }


}
