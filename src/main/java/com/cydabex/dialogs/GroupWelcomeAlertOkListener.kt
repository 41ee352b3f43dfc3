/*
 * On ok, passes the IntRef's element to onSelected as read at click time, so it gets the last
 * value written there, then dismisses unconditionally.
 */
package com.cydabex.dialogs

import android.app.Dialog

import com.cydabex.dialogs.customDialog.ICustomDialogOkListener

import kotlin.jvm.internal.Ref

class GroupWelcomeAlertOkListener(private val onSelected : (amount : Int) -> Unit, private val counter : Ref.IntRef) : ICustomDialogOkListener {

    override fun ok(dialog: Dialog) {
        onSelected(counter.element)
        dialog.dismiss()
    }

    override fun showProgressOnClick() = false
}
