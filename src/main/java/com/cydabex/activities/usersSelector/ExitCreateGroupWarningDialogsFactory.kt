/*
 * Builds a custom dialog whose title, content and two button labels come from the warningExit keys
 * under CydaBexApp.k. Cancelling it dismisses the dialog, sets result code 66 on the host activity
 * and finishes that activity, while the close icon only dismisses it. The cancel button is
 * restyled after creation, so that styling depends on CustomDialog.create having built the
 * buttons.
 */
package com.cydabex.activities.usersSelector

import android.app.Activity
import android.app.Dialog
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ImageViewCydaBex

class ExitCreateGroupWarningDialogsFactory(val context: Activity, private val fontsUtils: FontsUtils) {

    fun createWarningDialog(): CustomDialog {
        val config = CustomDialogConfig.build(context,
                CydaBexApp.k.withKey.groups.join.warningExit.title,
                CydaBexApp.k.withKey.groups.join.warningExit.content,
                CydaBexApp.k.withKey.groups.join.warningExit.buttonOK,
                CydaBexApp.k.withKey.groups.join.warningExit.buttonKO,
                0)
        config.cancelListener = object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                // This guard lets the dismiss, result and finish happen only while the dialog is
                // still showing, so a second cancel does nothing.
                if(dialog.isShowing){
                    dialog.dismiss()
                    context.setResult(66)
                    context.finish()
                }
            }
        }
        val customDialog = CustomDialog.create(config, context, fontsUtils)
        // The close icon dismisses without setting a result, so the activity stays open.
        customDialog.findViewById<ImageViewCydaBex>(R.id.closePopUp).setOnClickListener {customDialog.dismiss()}
        customDialog.cancelButton?.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))
        customDialog.cancelButton?.setTextColor(ContextCompat.getColor(context, R.color.red_cross))
        customDialog.cancelButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        customDialog.okButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Removes the button's background drawable, leaving only the red text.
        customDialog.cancelButton?.background = null
        return customDialog
    }
}
