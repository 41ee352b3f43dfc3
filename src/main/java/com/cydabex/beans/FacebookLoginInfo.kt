/*
 * Holds an app id, comma-separated permissions and an optional message whose presence marks login
 * as disabled.
 */
package com.cydabex.beans

import androidx.annotation.Keep

@Keep
class FacebookLoginInfo {
    var appId: String? = null
    private var permissions: String? = null

    /**
     * Items are not trimmed, so "email, x" splits into "email" and " x".
     */
    val permissionsList: List<String>
        get() = if (permissions == null) {
            listOf("email", "public_profile")
        } else {
            permissions!!.split(",").toList()
        }
    var disabledMessage: String? = null

    val isDisabled: Boolean
        get() = disabledMessage != null
}
