/*
 * Confirms a date-selection dialog: the first selected sorteo becomes the descriptor's result and
 * its label is refreshed, and the dialog is closed in both branches.
 */
package com.cydabex.activities

import android.app.Dialog
import com.cydabex.beans.SorteoBaseBean
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.utils.SorteoDateSelector

class SorteoSelectionCallback internal constructor(private val descriptor: ComprobarActivityDescriptor,
                                                   private val dateSelector: SorteoDateSelector) : DialogOkCallback {

    override fun ok(dialogToDismiss: Dialog) {
        if (dateSelector.selectedSorteos.size == 0) {
            dialogToDismiss.dismiss()
        } else {
            // Only the first selection is used, and any further selections are ignored.
            descriptor.selectedResult = dateSelector.selectedSorteos[0] as SorteoBaseBean
            descriptor.refreshDateLabel()
            dialogToDismiss.dismiss()
        }
    }

    /**
     * Returning true makes OkButtonClickListener show its progress bar.
     */
    override fun showProgressOnClick(): Boolean {
        return true
    }
}
