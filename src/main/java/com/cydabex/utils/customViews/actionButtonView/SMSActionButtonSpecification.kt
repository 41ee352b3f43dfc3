package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cydabex.beans.actionButtons.ActionButtonInfo

open class SMSActionButtonSpecification(info: ActionButtonInfo, email: String) : ActionButtonSpecification(info, email) {

    override fun isAvailable(context: Context): Boolean {
        // Both a contact and a body are required. execute does not check them itself.
        return !info.contact.isNullOrEmpty() && !info.message.isNullOrEmpty()
    }

    override fun execute(context: Context) {
        // SENDTO with the sms scheme targets SMS apps only, with the contact as recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", info.contact, null))
        intent.putExtra("sms_body", info.message)
        context.startActivity(intent)
    }
}
