/*
 * Declares the callback that cancel, close and dismiss clicks invoke.
 */
package dialogs2

import android.app.Dialog

interface DialogCallback {
    fun onAction(dialog: Dialog)
}
