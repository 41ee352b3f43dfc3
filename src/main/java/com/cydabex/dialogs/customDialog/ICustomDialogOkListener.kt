/*
 * Callback that reports whether to show progress on click and receives the Dialog in ok.
 */
package com.cydabex.dialogs.customDialog

import android.app.Dialog

interface ICustomDialogOkListener {
    fun showProgressOnClick(): Boolean
    fun ok(dialog: Dialog)
}
