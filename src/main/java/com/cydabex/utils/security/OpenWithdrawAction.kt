package com.cydabex.utils.security

import com.cydabex.activities.RetirarActivity

/**
 * Exposes initSecurity (the checks and confirmation that follow a passed security check) as a plain () -> Unit callback for RetirarActivity.
 */
internal class OpenWithdrawAction(
    private val activity: RetirarActivity
) : () -> Unit {
    override fun invoke() = activity.onSecurityValidated()
}
