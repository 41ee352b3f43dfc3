package com.cydabex.utils

import android.content.Context
import android.widget.Toast

/**
 * Makes the app's tinted toasts (ToastCustomUtils) from a text or a string resource.
 */
object ToastHelper {

    @JvmField
    val instance: ToastHelper = this

    @JvmStatic
    fun makeToast(context: Context?, message: String?, duration: Int): Toast? =
        ToastCustomUtils.makeToast(context, message, duration)

    @JvmStatic
    fun makeToast(context: Context?, resId: Int, duration: Int): Toast? =
        makeToast(context, context?.getString(resId), duration)

    @JvmStatic
    fun showToast(context: Context?, resId: Int, duration: Int): Toast? =
        makeToast(context, resId, duration)?.also { it.show() }

    @JvmStatic
    fun showToast(context: Context?, message: String?, duration: Int): Toast? =
        makeToast(context, message, duration)?.also { it.show() }
}
