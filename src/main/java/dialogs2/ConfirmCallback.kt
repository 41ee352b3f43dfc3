/*
 * Declares the confirm-button callback, which also decides whether clicking shows progress.
 */
package dialogs2

import android.app.Dialog

interface ConfirmCallback {
    fun ok(dialog: Dialog)
    fun showProgressOnClick(): Boolean
}
