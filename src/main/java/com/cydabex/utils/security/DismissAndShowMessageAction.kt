/*
 * Packs a dialog, an activity and a message into a no-argument callback.
 */
package com.cydabex.utils.security

import android.app.Dialog
import com.cydabex.activities.AbstractActivity

internal class DismissAndShowMessageAction(
    private val dialog: Dialog?,
    private val activity: AbstractActivity,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        // With a null dialog, only the message dialog is shown.
        dialog?.dismiss()
        activity.createMessageDialog(message).show()
    }
}
