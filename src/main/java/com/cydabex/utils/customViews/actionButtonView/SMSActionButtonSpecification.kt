/*
 * Opens the device's messaging app with the contact as recipient and the message prefilled, and
 * shows a toast instead when no app can handle it.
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

open class SMSActionButtonSpecification(info: ActionButtonInfo, email: String) : ActionButtonSpecification(info, email) {

    override fun isAvailable(context: Context): Boolean {
        // Both contact and message must be non-empty; a URL alone does not make this available.
        return !info.contact.isNullOrEmpty() && !info.message.isNullOrEmpty()
    }

    override fun execute(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", info.contact, null))
        intent.putExtra("sms_body", info.message)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastCustomUtils.makeToast(context, CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError, Toast.LENGTH_SHORT)?.show()
        }
    }
}
