/*
 * Builds a success banner dialog from the userRegister.success strings and the
 * dialog_banner_success layout, with only the OK button visible. OK runs actionOnConfirm, while
 * the close button and cancelling the dialog both run actionOnCancel. The dialog is made by the
 * CustomDialog factory from the DialogConfig.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontManager
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig

class SuccessDialog(
    private val context: AbstractActivity,
    private val fontsUtils: FontManager,
    val actionOnConfirm: () -> Unit,
    private val actionOnCancel: () -> Unit
) {

    fun buildDialog(): CustomDialog {

        val errorTitle = CydaBexApp.strings.withKey.authentication.userRegister.success.title
        val errorContent = CydaBexApp.strings.withKey.authentication.userRegister.success.content
        val buttonText = CydaBexApp.strings.withKey.authentication.userRegister.success.button
        val cancelButton = CydaBexApp.strings.withKey.authentication.userRegister.success.cancel

        val dialogConfig = DialogConfig.factory.build(
            context,
            errorTitle,
            errorContent,
            buttonText,
            cancelButton,
            R.layout.dialog_banner_success
        )

        dialogConfig.setHideCancelButton(true)
        // ok() only runs actionOnConfirm and does not dismiss the dialog itself.
        // showProgressOnClick is true here, unlike the callbacks in the other dialogs.
        dialogConfig.setOkCallback(object: ConfirmCallback {
            override fun ok(dialog: Dialog) {
                actionOnConfirm.invoke()
            }

            override fun showProgressOnClick() = true
        })

        val dialog = CustomDialog.factory.build(
            dialogConfig,
            context,
            fontsUtils)

        // closeButton may be null. In that case no close listener is set, and only cancelling
        // reaches actionOnCancel.
        dialog.closeButton?.setOnClickListener {
            onCancelClick(it)
        }

        dialog.setOnCancelListener {
            onDialogCancel(it)
        }

        return dialog
    }

    private fun onCancelClick(view: View) {
        actionOnCancel()
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        actionOnCancel()
    }
}
