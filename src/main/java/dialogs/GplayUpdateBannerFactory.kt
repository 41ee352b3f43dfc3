/*
 * Builds an update prompt dialog whose confirm action opens a given URL through an ACTION_VIEW
 * intent and whose cancel action only dismisses it. createUpdateDialog fills a DialogConfig with
 * texts and a layout, attaches the two private callbacks, and passes the config to
 * CustomDialog.factory to build the dialog.
 */
package dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontManager
import com.cydabex.utils.ToastUtils
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig

class GplayUpdateBannerFactory {

    fun createUpdateDialog(context: AbstractActivity, fontsUtils: FontManager, url: String): CustomDialog {

        val config = DialogConfig.factory.build(context, CydaBexApp.strings.withKey.global.newUpdate, CydaBexApp.strings.withKey.global.newUpdateGplay,
                CydaBexApp.strings.withKey.global.newUpdateGplayGo, CydaBexApp.strings.withKey.games.play.warningBalance.cancelAction, R.layout.dialog_gplay_update_banner)
        // The cancel button stays visible so the user can decline; its callback is attached just
        // below.
        config.setHideCancelButton(false)
        config.setOkCallback(
            UrlOpenListener(url, context)
        )
        config.setCancelCallback(DismissListener())
        return CustomDialog.factory.build(config, context, fontsUtils)
    }

    private class UrlOpenListener(private val url: String, private val context: AbstractActivity) : ConfirmCallback {

        override fun ok(dialog: Dialog) {
            // Dismissed before the intent is launched, so the dialog is gone even when no app can
            // open the URL.
            if (dialog.isShowing) dialog.dismiss()
            val updateIntent = Intent(Intent.ACTION_VIEW)
            updateIntent.data = Uri.parse(url)
            try {
                context.startActivity(updateIntent)
            } catch (e: ActivityNotFoundException) {
                ToastUtils.makeToast(context, CydaBexApp.strings.withKey.error.global.openingUrl, Toast.LENGTH_SHORT)?.show()
            }

        }

        override fun showProgressOnClick(): Boolean {
            return false
        }
    }

    private class DismissListener : DialogCallback {
        override fun onAction(dialog: Dialog) {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
