/*
 * OK handler that sets the shared boolean reference to true before dismissing, so the code holding
 * that reference can tell that OK was pressed.
 */
package com.cydabex.dialogs

import android.app.Dialog
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import kotlin.jvm.internal.Ref

class WarningForNotManagedGroupsOkListener(private val flag: Ref.BooleanRef) : ICustomDialogOkListener {
    override fun ok(dialog: Dialog) {
        flag.element = true
        dialog.dismiss()
    }

    override fun showProgressOnClick(): Boolean {
        return false
    }
}
