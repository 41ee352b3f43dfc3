/*
 * Handles clicks on a custom dialog's OK button: it may swap the button row for a progress bar,
 * then hands the dialog to the selection callback.
 */
package com.cydabex.activities

import android.view.View
import com.cydabex.dialogs.customDialog.CustomDialog

internal class OkButtonClickListener(private val callback: SorteoSelectionCallback,
                                     private val buttonsLayout: View,
                                     private val progressBarLayout: View,
                                     private val dialog: CustomDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // The swap happens before ok() runs, so the progress bar is already visible while the
        // callback works.
        if (callback.showProgressOnClick()) {
            buttonsLayout.visibility = View.GONE
            progressBarLayout.visibility = View.VISIBLE
        }
        callback.ok(dialog)
    }
}
