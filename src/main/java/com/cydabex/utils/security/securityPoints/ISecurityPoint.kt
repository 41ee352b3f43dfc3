/*
 * Describes one step of a security check that is attached to a SecurityContainer, checked for
 * availability, activated, dismissed or cancelled, and that may name a next step through
 * getNextPoint.
 */
package com.cydabex.utils.security.securityPoints

import com.google.android.material.snackbar.Snackbar
import com.cydabex.utils.security.SecurityContainer

abstract class ISecurityPoint {
    abstract fun attach(parent: SecurityContainer)

    abstract fun makeSnackbar(message: String): Snackbar?

    abstract fun isAvailable(): Boolean

    abstract fun isActive(): Boolean

    abstract fun isShowing(): Boolean

    abstract fun getNextPoint(): ISecurityPoint?

    abstract fun setActive(isSecurityActive: Boolean)

    abstract fun dismiss()

    abstract fun cancel()
}
