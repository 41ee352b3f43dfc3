/*
 * Implements DialogOkCallback so that confirming a dialog only dismisses it, without showing any
 * progress indicator.
 */
package com.cydabex.activities

import android.app.Dialog
import com.cydabex.dialogs2.DialogOkCallback

class DismissDialogCallback internal constructor() : DialogOkCallback {

    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
