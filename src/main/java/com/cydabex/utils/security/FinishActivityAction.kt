/*
 * Adapts finishing a FragmentActivity to a plain () -> Unit callback.
 */
package com.cydabex.utils.security

import androidx.fragment.app.FragmentActivity

internal class FinishActivityAction(
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}
