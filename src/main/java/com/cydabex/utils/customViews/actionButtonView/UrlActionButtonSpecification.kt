/*
 * Opens the info's URL, with the e-mail already substituted, in whatever app handles an
 * ACTION_VIEW intent, and shows a short toast if none does. The class is open so other
 * specifications can build on it.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.ToastCustomUtils

open class UrlActionButtonSpecification(info: ActionButtonInfo, email: String) : ActionButtonSpecification(info, email) {

    override fun isAvailable(context: Context): Boolean {
        return !info.url.isNullOrEmpty()
    }

    override fun execute(context: Context) {
        // A null url does nothing at all; no toast is shown.
        info.url?.run {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
            } catch (e: ActivityNotFoundException) {
                ToastCustomUtils.makeToast(context, CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError, Toast.LENGTH_SHORT)?.show()

            }
        }
    }
}
