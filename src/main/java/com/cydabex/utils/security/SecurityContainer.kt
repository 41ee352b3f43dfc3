/*
 * Wraps the current point of a chain of security points together with a fixed condition that
 * applyCondition uses to decide whether that point is active. The switch and skip methods walk the
 * chain through getNextPoint and stay on the current point once it returns null.
 */
package com.cydabex.utils.security

import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import com.cydabex.utils.security.securityPoints.ISecurityPoint

class SecurityContainer(
    private var securityPoint: ISecurityPoint,
    private val conditionToTriggerSecurity: Boolean
) {

    fun cancelActiveSecurity() {
        if (securityPoint.isShowing()) {
            securityPoint.cancel()
            securityPoint.dismiss()
        }
    }

    fun getSecurityPoint(): ISecurityPoint {
        return securityPoint
    }

    fun createSnackbar(message: String): Snackbar? {
        return securityPoint.makeSnackbar(message)
    }

    fun isEnabled(): Boolean {
        return securityPoint.isActive()
    }

    fun switchToNextSecurityPoint() {
        // The new point inherits the old one's active flag, and the old one is dismissed 500 ms
        // later on the main thread only if the point really changed.
        val oldSecurityPoint = securityPoint
        securityPoint = securityPoint.getNextPoint() ?: securityPoint
        securityPoint.setActive(oldSecurityPoint.isActive())
        // Dismiss the old point after a short delay
        if (oldSecurityPoint != securityPoint) {
            Handler(Looper.getMainLooper()).postDelayed({
                oldSecurityPoint.dismiss()
            },500)
        }
    }

    fun skipToNextSecurityPoint() {
        // Unlike switching, skipping dismisses at once and does not copy the active flag to the
        // next point.
        securityPoint.dismiss()
        securityPoint = securityPoint.getNextPoint() ?: securityPoint
    }

    fun applyCondition() {
        securityPoint.setActive(conditionToTriggerSecurity)
    }

    fun triggerSecurityPointIfPendingOperation() {
        if (securityPoint.isShowing()) {
            securityPoint.dismiss()
        }
    }
}
