/*
 * Confirm callback for a money-load dialog: OK loads the given amount through CargarActivity, and
 * no progress is shown on click.
 */
package com.cydabex.activities

import android.app.Dialog
import dialogs2.ConfirmCallback

class DialogOkListener(private val activity: CargarActivity, private val amount: Double) :
    ConfirmCallback {
    override fun ok(dialog: Dialog) {
        CargarActivity.loadMoneyFromEvent(activity, amount)
    }

    override fun showProgressOnClick(): Boolean = false
}
