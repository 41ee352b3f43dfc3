/*
 * Subclass of UrlActionButton that overrides both methods, so info.url plays no part. Tapping
 * hands contact and message to ShareHelper.shareViaWhatsApp.
 */
package app.actionbutton

import android.content.Context
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.ShareHelper

class WhatsAppActionButton(info: ActionButtonInfo, email: String)
        : UrlActionButton(info, email) {

    override fun execute(context: Context) {
        ShareHelper.shareViaWhatsApp(
            context,
            info.contact,
            info.message
        )
    }

    override fun isAvailable(context: Context): Boolean {
        // Same rule as SmsActionButton: both contact and message must be non-empty.
        return (this.info.contact?.length?:0)>0 && (this.info.message?.length?:0) > 0
    }
}
