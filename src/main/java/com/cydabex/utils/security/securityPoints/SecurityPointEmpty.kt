/*
 * A security step that never shows anything: activating it with either true or false reports
 * success at once, and it names itself as its own next step.
 */
package com.cydabex.utils.security.securityPoints

import com.google.android.material.snackbar.Snackbar
import com.cydabex.utils.security.SecurityContainer

class SecurityPointEmpty(private val successCallback: () -> Unit) : ISecurityPoint() {

    /**
     * no op
     */
    override fun makeSnackbar(message: String): Snackbar? {
        return null
    }

    override fun isAvailable() = true

    override fun isActive() = false

    override fun isShowing() = false

    /**
     * Following next points from here never reaches null.
     */
    override fun getNextPoint(): ISecurityPoint? = this

    override fun setActive(isSecurityActive: Boolean) {
        successCallback()
    }

    override fun dismiss() {
        /** no op **/
    }

    override fun attach(parent: SecurityContainer) {}

    override fun cancel() {
        /** no op **/
    }
}
