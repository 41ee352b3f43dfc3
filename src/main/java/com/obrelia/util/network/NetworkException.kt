/*
 * getErrorMessage picks the details when showDetailsToUser is set, a debug text when
 * showDeveloperError is set, and otherwise the code plus the generic string. getStackTrace
 * replaces the real trace with one frame built from code and details without dots.
 */
package com.obrelia.util.network

import android.content.Context
import com.cydabex.R

class NetworkException(private val showDetailsToUser: Boolean, val code: String, val details: String) : Exception(code + ": " + details) {

    fun getErrorMessage(showDeveloperError: Boolean, context: Context): String {
        if (showDetailsToUser)
            return details
        if (showDeveloperError)
            return "user unfriendly error message for debug build: $details"
        return code + ": " + context.getString(R.string.error_network)
    }

    override fun getStackTrace(): Array<StackTraceElement> {

        return arrayOf(StackTraceElement(code, if (showDetailsToUser) "" else code + "." + details
                .replace(".", ""), null, 0)
        )
    }
}
