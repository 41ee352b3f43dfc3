/*
 * Base for dialogs that share one empty layout. build inflates it, wires the close button and, if
 * keepsMargins is false, clears the content container's side and bottom margins. It then inserts
 * the view the subclass returns from fillContent. The dialog, close button, progress view and
 * scroll view are stored in fields during build, so setActive and the close handlers only have an
 * effect after build has run.
 */
package com.cydabex.dialogs

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ScrollView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.CustomDialog

abstract class DialogBuilder {
    /**
     * Set by build and read by the companion's dismiss handlers, which do nothing while it is
     * still null.
     */
    private var dialog: CustomDialog? = null
    private var closeButton: View? = null
    private var progressView: View? = null
    private var scrollView: ScrollView? = null

    /**
     * Subclasses return false to zero the left, right and bottom margins of the content container
     * in build.
     */
    open fun keepsMargins(): Boolean {
        return true
    }

    open fun build(context: AbstractActivity): CustomDialog {
        val view = View.inflate(context, R.layout.custom_dialog_empty, null) as ViewGroup
        val dialog = CustomDialog(context, R.style.AppTheme_Translucent)
        this.dialog = dialog

        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        scrollView = view.findViewById(R.id.scrollView)
        closeButton = view.findViewById<View>(R.id.closePopUp)
        progressView = view.findViewById(R.id.progress)

        this.closeButton?.setOnClickListener { dismissOnClose(this, it) }
        this.closeButton?.contentDescription =
            CydaBexApp.k.withKey.global.closeWindowButtonText

        val contentDialog = view.findViewById<ViewGroup>(R.id.contentDialog)

        if (!this.keepsMargins()) {
            val params = contentDialog.layoutParams
            val cast = if (params is ViewGroup.MarginLayoutParams) {
                params as ViewGroup.MarginLayoutParams
            } else {
                null
            }
            // The top margin is left untouched
            cast?.bottomMargin = 0
            cast?.rightMargin = 0
            cast?.leftMargin = 0

            // Reassigning the params makes the view apply the changed margins.
            contentDialog.layoutParams = cast
        }

        // fillContent receives the same close button and scroll view found above; each is null if
        // the layout lacks that id.
        contentDialog.addView(
            this.fillContent(
                context,
                dialog,
                this.closeButton,
                this.scrollView
            )
        )

        dialog.setContentView(view)
        dialog.closeButton = this.closeButton

        return dialog
    }

    protected abstract fun fillContent(
        context: AbstractActivity,
        dialog: CustomDialog, closeButton: View?, scrollView: ScrollView?
    ): View

    /**
     * Does nothing before build or if the layout has no progress view. While active, the progress
     * view shows and close clicks are ignored. When inactive, the progress view is gone and close
     * dismisses the dialog again.
     */
    fun setActive(active: Boolean) {
        if (progressView != null) {
            if (active) {
                progressView!!.visibility = View.VISIBLE
                if (closeButton != null) {
                    closeButton!!.setOnClickListener { view: View? -> doNothing(view) }
                }
            } else {
                progressView!!.visibility = View.GONE
                if (closeButton != null) {
                    closeButton!!.setOnClickListener {
                        dismissOnCloseInactive(
                            this,
                            it
                        )
                    }
                }
            }
        }
    }

    companion object {
        private fun dismissOnClose(builder: DialogBuilder, v: View) {
            builder.dialog?.dismiss()
        }

        private fun doNothing(v: View?) {
        }

        private fun dismissOnCloseInactive(builder: DialogBuilder, v: View) {
            builder.dialog?.dismiss()
        }
    }
}
