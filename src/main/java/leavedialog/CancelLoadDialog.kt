package leavedialog

import android.app.Dialog
import androidx.core.text.HtmlCompat
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils

/**
 * Asks a user who leaves the load screen before loading whether to leave: accepting closes the
 * screen, cancelling keeps it.
 */
class CancelLoadDialog(private val activity: AbstractActivity, private val fontsUtils: FontsUtils) {

    fun create(): CustomDialog {
        val texts = CydaBexApp.S.withKey.payments.warningUnsavedChangesDialog
        val config = CustomDialogConfig.build(
            activity,
            texts.title,
            HtmlCompat.fromHtml(texts.message, HtmlCompat.FROM_HTML_MODE_LEGACY),
            CydaBexApp.S.withKey.global.acceptButton,
            CydaBexApp.S.withKey.global.cancelButton,
            0
        )
        config.okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean = false

            override fun ok(dialog: Dialog) {
                dialog.dismiss()
                activity.finish()
            }
        }
        return CustomDialog.buildDialog(config, activity, fontsUtils)
    }
}
