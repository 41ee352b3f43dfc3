/*
 * Holds the settings and prebuilt views that a custom dialog is assembled from: listeners, button
 * texts, flags, and the header and content views. The companion's build inflates one of two
 * confirm layouts, looks up their text views, fills them and stores both the views and the
 * strings, so callers get a config ready to hand to whatever builds the dialog. create is a
 * Java-friendly entry that forwards to build.
 */
package com.cydabex.dialogs.customDialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.cydabex.R

class CustomDialogConfig {

    var dismissOnClick: Boolean = false
    @JvmField
    var contentView: View? = null
    @JvmField
    var okListener: ICustomDialogOkListener? = null
    @JvmField
    var cancelListener: ICustomDialogCancelListener? = null
    var confirmListener: ICustomDialogOkListener? = null
    var dismissListener: ICustomDialogCancelListener? = null
    var showProgress: Boolean = false
    var closeOnOk = false
    var closeOnCancel = false
    var headerShown: Boolean = false
    @JvmField
    var title: String? = null
    var headerLayout: Int? = null
    var headerView: View? = null
    var okText: String? = null
    var subContent: String? = null
    var cancelText: String? = null
    var dismissText: String? = null
    var footerText: String? = null
    var contentText: TextView? = null
    var subContentView: TextView? = null
    var separatorView: View? = null
    var boletosView: TextView? = null

    /* Setters in the call form the callers use; the fields above stay readable and writable. */
    fun setContentView(view: View?) { contentView = view }
    fun setOkListener(listener: ICustomDialogOkListener?) { okListener = listener }
    fun setCancelListener(listener: ICustomDialogCancelListener?) { cancelListener = listener }
    fun setTitle(title: String?) { this.title = title }

    companion object {

        @JvmStatic
        fun create(
            context: Activity, title: String, content: CharSequence?, okText: String, cancelText: String,
            headerLayout: Int
        ): CustomDialogConfig {
            // No dismissText or subContent is passed, so build's defaults apply: an empty dismiss
            // text and, since subContent is empty, the plain confirm layout.
            return CustomDialogConfig.build(context, title, content, okText, cancelText, headerLayout)
        }

        fun build(
            context: Activity, title: String, content: CharSequence?, okText: String,
            cancelText: String, headerLayout: Int, dismissText: String = "", subContent: String? = ""
        ): CustomDialogConfig {
            val customDialogConfig = CustomDialogConfig()

            val contentView: View
            // Null or empty subContent picks layout_confirm_model and sets only boletosView; any
            // other value picks the enriched layout and sets subContentView and separatorView
            // instead. The fields the chosen branch skips stay null.
            if (subContent.isNullOrEmpty()) {
                contentView = context.layoutInflater.inflate(R.layout.layout_confirm_model, null)
                customDialogConfig.boletosView = contentView.findViewById(R.id.boletos_view)
            } else {
                contentView = context.layoutInflater.inflate(R.layout.layout_confirm_model_enriched, null)
                customDialogConfig.subContentView = contentView.findViewById(R.id.subtextConfirmModel)
                // The else branch is only reached when subContent is non-empty, so the subtext
                // view always receives real text here.
                subContent.let { customDialogConfig.subContentView?.text = it }
                customDialogConfig.separatorView = contentView.findViewById(R.id.view_separate)
            }
            // Both layouts must contain textConfirmModel. A null content hides that view with GONE
            // instead of leaving an empty line.
            customDialogConfig.contentText = contentView.findViewById(R.id.textConfirmModel)
            if (content != null) {
                customDialogConfig.contentText?.text = content
            } else {
                customDialogConfig.contentText?.visibility = View.GONE
            }
            customDialogConfig.title = title
            customDialogConfig.contentView = contentView

            // Zero is taken to mean no header, leaving headerView null and headerShown false; any
            // other value is inflated as a layout resource id.
            if (headerLayout != 0) {
                customDialogConfig.headerView = context.layoutInflater.inflate(headerLayout, null)
                customDialogConfig.headerShown = true
            } else {
                customDialogConfig.headerShown = false
            }

            customDialogConfig.okText = okText
            customDialogConfig.cancelText = cancelText
            customDialogConfig.dismissText = dismissText
            return customDialogConfig
        }
    }
}
