/*
 * Behaviour for a button with no specific action: it always reports itself available, and a click
 * only shows a long toast whose text key asks the user to update.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.ToastCustomUtils

class UnknowActionButtonSpecification(info: ActionButtonInfo, email: String) :
        ActionButtonSpecification(info, email) {
    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun execute(context: Context) {
        ToastCustomUtils.makeToast(context, CydaBexApp.strings.withKey.global.updateToUseFeature, Toast.LENGTH_LONG)?.show()
    }
}
