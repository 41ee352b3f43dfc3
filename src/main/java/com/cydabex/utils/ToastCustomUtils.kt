/*
 * Builds toasts with a background tinted by a color resource and white text. Callers get the toast
 * back unshown and must call show themselves, or they get null when no context was given.
 */
package com.cydabex.utils

import android.content.Context
import android.graphics.PorterDuff
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cydabex.R

abstract class ToastCustomUtils {

	companion object {
		/**
		 * color is a resource id resolved through ContextCompat.getColor. A toast with no view or
		 * no background is left untinted. SRC_IN keeps the background's shape but replaces its
		 * color.
		 */
		private fun tintToast(toast: Toast, context: Context, color: Int = R.color.green_jugar_fondo) {
			val toastBackground = toast.view?.background
			if (toastBackground != null) {
				toastBackground.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
				val toastText = toast.view!!.findViewById<TextView>(android.R.id.message)!!
				toastText.setTextColor(ContextCompat.getColor(context, R.color.white))
			}
		}
		/**
		 * makeToast always uses the default color and can be called from Java as a static method.
		 * makeColoredToast takes the color from the caller and has no such annotation.
		 */
		@JvmStatic
		fun makeToast(context: Context?, string: String?, duration: Int) : Toast? {
			if (context != null) {
				val toast = Toast.makeText(context, string, duration)
				tintToast(toast, context)
				return toast
			}
			return null
		}
		fun makeColoredToast(context: Context?, string: String, duration: Int, color: Int) : Toast? {
			if (context != null) {
				val toast = Toast.makeText(context, string, duration)
				tintToast(toast, context, color)
				return toast
			}
			return null
		}
	}
}
