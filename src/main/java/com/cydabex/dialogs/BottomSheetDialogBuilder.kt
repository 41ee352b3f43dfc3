/*
 * Creates a CustomBottomSheetDialog from the given configurator, makes it cancelable and
 * optionally attaches a show callback. It then adds the dialog to the activity's fragment manager
 * under a fixed tag. show takes the same path with no callback.
 */
package com.cydabex.dialogs

import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomBottomSheetDialog

object BottomSheetDialogBuilder {

    fun show(
        context: AbstractActivity,
        configurator: CustomBottomSheetDialog.Configurator
    ): CustomBottomSheetDialog {
        return showWithOnShow(context, configurator)
    }

    fun showWithOnShow(
        context: AbstractActivity,
        configurator: CustomBottomSheetDialog.Configurator,
        onShow: CustomBottomSheetDialog.OnShowInterface? = null
    ): CustomBottomSheetDialog {
        return CustomBottomSheetDialog(configurator).apply {
            isCancelable = true
            if (onShow != null) {
                setOnShowInterface(onShow)
            }
           val transaction = context.supportFragmentManager.beginTransaction()
            transaction.add(this, "bottom_sheet_dialog")
            // Commits even after the activity has saved its state, so the add does not throw
            // there, but the dialog can be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }
}
