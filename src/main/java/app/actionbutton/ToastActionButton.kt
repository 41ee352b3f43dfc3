/*
 * Action button that is always available. Whatever its info holds, tapping it only shows a long
 * toast with the localized "update to use feature" string.
 */
package app.actionbutton

import android.content.Context
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.beans.actionButtons.ActionButtonInfo
import com.cydabex.utils.ToastUtils

class ToastActionButton(info: ActionButtonInfo, email: String):
    ActionButtonSpecification(info, email) {
    override fun execute(context: Context) {
        ToastUtils.instance.makeToast(
            context,
            CydaBexApp.strings.withKey.global.updateToUseFeature, Toast.LENGTH_LONG
        )?.show()
    }

    /**
     * True unconditionally, so the button is shown even when info has no url, contact or message.
     */
    override fun isAvailable(context: Context): Boolean {
        return true
    }
}
