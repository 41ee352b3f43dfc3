/*
 * Wraps a CodeDialog as a security step with no further fallback step. Activating it shows the
 * dialog, and the dialog's success or cancel result is passed to the matching callback. The dialog
 * then closes 200 ms later on the main thread.
 */
package com.cydabex.utils.security.securityPoints

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.cydabex.R
import com.cydabex.utils.security.SecurityContainer
import com.cydabex.utils.security.dialogs.CodeDialog

class SecurityPointCode(context: FragmentActivity, private val successCallback: () -> Unit, private val cancelCallback: () -> Unit) : ISecurityPoint() {

    private var active = false
    /**
     * The callback runs before the delayed dismiss, so the dialog stays on screen briefly after
     * the result has been reported.
     */
    private val dialog: CodeDialog = CodeDialog(context, { successCallback()
        Handler(Looper.getMainLooper()).postDelayed({dismiss()}, 200)
    }, { cancelCallback()
        Handler(Looper.getMainLooper()).postDelayed({dismiss()}, 200)
    })

    override fun attach(parent: SecurityContainer) {

    }

    override fun makeSnackbar(message: String): Snackbar? {
        return if(dialog.isShowing) {
            // The snackbar is anchored to the dialog's button0 view; the call throws if that view
            // is absent.
            Snackbar.make(dialog.findViewById<View>(R.id.button0)!!, message, Snackbar.LENGTH_LONG)
        } else {
            null
        }
    }

    override fun isAvailable() = true

    override fun isActive(): Boolean {
        return active
    }

    override fun isShowing() = dialog.isShowing

    override fun getNextPoint(): ISecurityPoint? = null

    override fun setActive(isSecurityActive: Boolean) {
        active = isSecurityActive

        if(isSecurityActive) {
            dialog.show()
        } else {
            // Deactivating skips the dialog and reports success at once.
            successCallback()
        }
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    override fun cancel() {
        cancelCallback()
    }
}
