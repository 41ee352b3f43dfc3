/*
 * Creates Toasts tinted with an app color but never shows them, so callers must call show(). The
 * companion forwards to a single ToastFactory, and each path goes through tintToast. tintToast
 * recolors the background and sets white message text only when the toast has a view with a
 * background. A null context yields null.
 */
package com.cydabex.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cydabex.R

class ToastUtils {
    companion object {
        @JvmField
        val instance = ToastFactory()

        @JvmStatic
        fun makeToast(context: Context?, message: String?, duration: Int): Toast? {
            return instance.showToast(context, message, duration)
        }

        fun makeColoredToast(context: Context?, message: String, duration: Int, color: Int): Toast? {
            return instance.makeColoredToast(context, message, duration, color)
        }

    }

    class ToastFactory {

        /**
         * The color argument is a color resource id resolved through ContextCompat; the default is
         * green_jugar_fondo.
         */
        private fun tintToast(toast: Toast, context: Context, color: Int = R.color.green_jugar_fondo) {
            val view = toast.view
            if(view != null && view.background != null){
                view.background.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                // Expects the layout's android.R.id.message TextView to exist; the !! throws if it
                // is absent.
                val text = view.findViewById<TextView>(android.R.id.message)!!
                text.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        fun showToast(context: Context?, message: String?, duration: Int): Toast? {

            context?.let {
                val toast = Toast.makeText(context, message, duration)
                tintToast(toast, context)
                return toast
            }

            return null
        }

        fun makeToast(context: Context?, message: String?, duration: Int): Toast? = showToast(context, message, duration)

        fun makeColoredToast(context: Context?, message: String, duration: Int, color: Int): Toast? {

            context?.let {
                val toast = Toast.makeText(context, message, duration)
                tintToast(toast, context, color)
                return toast
            }

            return null
        }
    }
}
