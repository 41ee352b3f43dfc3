/*
 * Builds, without showing it, a dialog that points the user to an app-store update page. A
 * CustomDialogConfig gets localized title, message and button texts plus a banner layout. Its OK
 * listener closes the dialog and opens the given URL, and its cancel listener only closes the
 * dialog. CustomDialog.buildDialog then turns the config into the returned dialog.
 */
package com.cydabex.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.app.Dialog
import android.net.Uri
import android.widget.Toast
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastCustomUtils

class UpdateGplayDialogBuilder {
  fun genDialog(context: AbstractActivity, fontsUtils: FontsUtils, url: String): CustomDialog {
    val config = CustomDialogConfig.build(
      context,
      CydaBexApp.S.withKey.global.newUpdate,
      CydaBexApp.S.withKey.global.newUpdateGplay,
      CydaBexApp.S.withKey.global.newUpdateGplayGo,
      CydaBexApp.S.withKey.games.play.warningBalance.cancelAction,
      R.layout.dialog_gplay_update_banner
    ).apply {
      // Neither the config nor the OK listener asks for a progress indicator, because the action
      // hands off to another app at once.
      showProgress = false
      okListener = object : ICustomDialogOkListener {
        override fun ok(dialog: Dialog) {
          // The dialog is dismissed before the URL opens, so it is already gone when the user
          // comes back.
          if (dialog.isShowing) dialog.dismiss()
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse(url)
          // If no installed app can handle the URL as ACTION_VIEW, startActivity throws
          // ActivityNotFoundException. The error is reported with a toast instead of crashing.
          try {
            context.startActivity(intent)
          } catch (e: ActivityNotFoundException) {
            ToastCustomUtils.makeToast(
              context,
              CydaBexApp.S.withKey.error.global.openingUrl,
              Toast.LENGTH_SHORT
            )?.show()
          }
        }

        override fun showProgressOnClick() = false
      }
      cancelListener = object : ICustomDialogCancelListener {
        override fun onCancel(dialog: Dialog) {
          if (dialog.isShowing) dialog.dismiss()
        }
      }
    }
    return CustomDialog.buildDialog(config, context, fontsUtils)
  }
}
