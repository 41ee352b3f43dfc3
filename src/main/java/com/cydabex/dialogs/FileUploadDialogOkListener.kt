/*
 * OK handler that only dismisses the dialog and shows no progress on click.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

class FileUploadDialogOkListener : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
