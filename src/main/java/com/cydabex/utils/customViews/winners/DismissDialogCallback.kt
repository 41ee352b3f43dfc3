/*
 * Confirm callback that answers true to showProgressOnClick and dismisses the given dialog on ok.
 */
package com.cydabex.utils.customViews.winners

import android.app.Dialog
import dialogs2.ConfirmCallback

class DismissDialogCallback : ConfirmCallback {
    override fun showProgressOnClick(): Boolean = true

    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }
}
