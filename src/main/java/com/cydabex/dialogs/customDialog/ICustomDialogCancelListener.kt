/*
 * Callback that receives the Dialog in onCancel.
 */
package com.cydabex.dialogs.customDialog

import android.app.Dialog

interface ICustomDialogCancelListener {
    fun onCancel(dialog: Dialog)
}
