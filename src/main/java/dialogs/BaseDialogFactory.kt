/*
 * Builds a CustomDialog from a shared empty layout and lets each subclass supply the body through
 * createContent, which receives the dialog, close button and scroll view found in that layout.
 * createDialog must run before setLoading, because it fills the dialog, close button and progress
 * fields that setLoading reads. Until then, setLoading does nothing. While loading, the close
 * button's listener is replaced by an empty one, and clearing the loading state makes the button
 * dismiss again. Subclasses can override hasContentMargins to strip the content container's side
 * and bottom margins.
 */
package dialogs

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import dialogs2.CustomDialog

abstract class BaseDialogFactory {
    private var closeButton: View? = null
    private var progressView: View? = null
    private var scrollView: ScrollView? = null
    /**
     * Replaced on every createDialog call, so setLoading acts on the most recently built dialog.
     */
    private var dialog: CustomDialog? = null

    open fun createDialog(context: AbstractActivity): CustomDialog {
        val alertLayout =
            View.inflate(context, R.layout.custom_dialog_empty, null) as ViewGroup
        dialog = CustomDialog(context, R.style.AppTheme_Translucent)
        dialog!!.setCancelable(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        scrollView = alertLayout.findViewById(R.id.scrollView)
        closeButton = alertLayout.findViewById(R.id.closePopUp)
        progressView = alertLayout.findViewById(R.id.progress)
        if (closeButton != null) {
            // Captured in a local so this listener keeps dismissing the dialog built in this call,
            // even if a later call replaces the field.
            val shownDialog = dialog
            closeButton!!.setOnClickListener { shownDialog?.dismiss() }
        }
        if (closeButton != null) {
            closeButton!!.contentDescription =
                CydaBexApp.strings.withKey.global.closeWindowButtonText
        }
        val contentContainer = alertLayout.findViewById<ViewGroup>(R.id.contentDialog)
        // Only the bottom, left and right margins are zeroed. The top margin stays as the layout
        // sets it.
        if (!hasContentMargins()) {
            val layoutParams = contentContainer.layoutParams
            val marginLayoutParams =
                if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
            marginLayoutParams?.bottomMargin = 0
            marginLayoutParams?.rightMargin = 0
            marginLayoutParams?.leftMargin = 0
            contentContainer.layoutParams = marginLayoutParams
        }
        contentContainer.addView(
            createContent(
                context,
                dialog!!,
                closeButton,
                scrollView
            )
        )
        dialog?.setContentView(alertLayout)
        dialog?.closeButton = closeButton
        return dialog as CustomDialog
    }

    protected abstract fun createContent(
        activity: AbstractActivity,
        dialog: CustomDialog,
        pushClose: View?,
        scrollView: ScrollView?
    ): View

    /**
     * Does nothing when the layout has no progress view, and in that case the close button keeps
     * its current listener.
     */
    fun setLoading(loading: Boolean) {
        if (progressView != null) {
            if (loading) {
                progressView!!.visibility = View.VISIBLE
                if (closeButton != null) {
                    closeButton!!.setOnClickListener { }
                }
            } else {
                progressView!!.visibility = View.GONE
                if (closeButton != null) {
                    closeButton!!.setOnClickListener { dialog?.dismiss() }
                }
            }
        }
    }

    open fun hasContentMargins(): Boolean {
        return true
    }
}
