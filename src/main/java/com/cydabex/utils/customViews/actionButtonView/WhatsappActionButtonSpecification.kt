/*
 * Sends the info's message to its contact through WhatsApp via a shared helper.
 */
package com.cydabex.utils.customViews.actionButtonView

import android.content.Context
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.OpenExternalAppUtils

class WhatsappActionButtonSpecification(info: ActionButtonInfo, email: String) : UrlActionButtonSpecification(info, email) {

    /**
     * Availability ignores the URL checked by the parent and needs contact and message, since
     * execute uses only those.
     */
    override fun isAvailable(context: Context): Boolean {
        return !info.contact.isNullOrEmpty() && !info.message.isNullOrEmpty()
    }

    override fun execute(context: Context) {
        OpenExternalAppUtils.sendWhatsAppMessage(context, info.contact, info.message)
    }

}
