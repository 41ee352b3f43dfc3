/*
 * Sends a preset SMS. Tapping it opens the messaging app, addressed to info.contact and pre-filled
 * with info.message, in which the base class has already replaced the e-mail placeholder.
 */
package app.actionbutton

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.ToastUtils

open class SmsActionButton(info: ActionButtonInfo, email: String):
    ActionButtonSpecification(info, email) {

    override fun execute(context: Context) {
        // The "sms" scheme with ACTION_SENDTO limits the chooser to messaging apps.
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", this.info.contact, null))
        smsIntent.putExtra("sms_body", info.message)
        try {
            context.startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.instance.makeToast(
                context,
                CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                Toast.LENGTH_SHORT
            )?.show()
        }
    }

    override fun isAvailable(context: Context): Boolean {
        // Both contact and message must be non-null and non-empty, so a contact of "" makes the
        // button unavailable.
        return (this.info.contact?.length?:0)>0 && (this.info.message?.length?:0) > 0
    }
}
