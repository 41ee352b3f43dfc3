/*
 * Builds a cancelable, untitled CustomDialog from a shared empty layout, lets subclasses supply
 * the content view, and toggles a progress indicator. createDialog must run before
 * setProgressVisible, because it fills the view fields and the dialog; until then the progress
 * call does nothing. While progress shows, the close button is disarmed.
 */
package com.cydabex.dialogs

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs2.CustomDialog

abstract class BaseDialog {

    private var closeButton: View? = null
    private var progressView: View? = null

    private var dialog: CustomDialog? = null
    private var scrollView: ScrollView? = null

    open fun createDialog(context: AbstractActivity): CustomDialog {
        val view = View.inflate(context, R.layout.custom_dialog_empty, null) as ViewGroup
        dialog = CustomDialog(context, R.style.AppTheme_Translucent)

        dialog?.setCancelable(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentLayout = view.findViewById<ViewGroup>(R.id.contentDialog)
        scrollView = view.findViewById<ScrollView>(R.id.scrollView)
        closeButton = view.findViewById<View>(R.id.closePopUp)
        progressView = view.findViewById<View>(R.id.progress)

        // The local copy makes this listener dismiss this exact instance, even if a later
        // createDialog call replaces the field.
        val shownDialog = dialog
        closeButton?.setOnClickListener {
            shownDialog?.dismiss()
        }

        // Either view may be null if the layout lacks that id, so subclasses must handle nulls.
        val contentView = createContentView(context, dialog!!, closeButton,scrollView)
        contentLayout.addView(contentView)

        dialog?.setContentView(view)
        dialog?.closeButton = closeButton
        return dialog!!
    }

    fun setProgressVisible(isProgressVisible: Boolean) {
        progressView?.let {
            if (isProgressVisible) {
                it.visibility = View.VISIBLE
                // Swapping in a no-op listener keeps taps from dismissing the dialog while work is
                // in progress.
                closeButton?.setOnClickListener(NoOpClickListener)
            } else {
                it.visibility = View.GONE
                // This restored listener dismisses whatever dialog the field holds at tap time.
                closeButton?.setOnClickListener {
                    dialog?.dismiss()
                }
            }
        }
    }

    protected abstract fun createContentView(
        context: AbstractActivity,
        dialog: CustomDialog,
        closeButton: View?,
        scrollView: ScrollView?,
    ): View

    /**
     * One stateless listener is shared by all dialogs, so disarming creates no new objects.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // nothing
        }
    }
}
