/*
 * Opens info.url in whatever app handles ACTION_VIEW for it, with the e-mail placeholder already
 * substituted by the base class. The button counts as available only when the url is non-empty,
 * and the class is open so that WhatsAppActionButton can extend it.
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

open class UrlActionButton(info: ActionButtonInfo, email: String):
    ActionButtonSpecification(info, email) {

    override fun execute(context: Context) {
        // A null url makes the tap do nothing.
        this@UrlActionButton.info.url?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                ToastUtils.instance.makeToast(
                    context,
                    CydaBexApp.strings.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                    Toast.LENGTH_SHORT
                )?.show()
            }
        }
    }

    override fun isAvailable(context: Context): Boolean {
        // An empty string counts the same as null, for example "" gives 0 > 0, which is false.
        return (this@UrlActionButton.info.url?.length ?: 0) > 0
    }
}
