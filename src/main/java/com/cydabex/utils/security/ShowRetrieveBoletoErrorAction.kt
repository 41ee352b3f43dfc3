/*
 * Callback that shows the app's retrieve-boleto security error text in a RetirarActivity dialog.
 */
package com.cydabex.utils.security

import com.cydabex.CydaBexApp
import com.cydabex.activities.RetirarActivity

internal class ShowRetrieveBoletoErrorAction(
    private val activity: RetirarActivity
) : () -> Unit {
    override fun invoke() {
        // Each invoke builds and shows a new dialog.
        activity
            .createMessageDialog(CydaBexApp.strings.withKey.security.error.retrieveBoleto)
            .show()
    }
}
