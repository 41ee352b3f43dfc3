/*
 * Builds a full-screen themed dialog from a CustomDialogConfig. buildDialog inflates custom_dialog
 * and fills in the title, header banner and content. It also sets up five text buttons and a close
 * icon, and wires them to listeners from the config or to defaults that dismiss. The CustomDialog
 * it returns keeps references to those views so callers can change them after building. Every
 * dismiss informs the application, and each show lowers the MainActivity idling counter.
 * setCancelable and the dismissOnClick flag decide whether the close icon stays visible.
 */
package com.cydabex.dialogs.customDialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ImageViewCydaBex

/**
 * <p>Clase que permite implementar un dialog</p>
 * Título
 * Contenido
 * Botón ok
 * Botón cancelar
 */
class CustomDialog : Dialog {
    /**
     * buildDialog fills these references; a CustomDialog created directly through a constructor
     * leaves them all null.
     */
    var okButton: TextView? = null
    var cancelButton: TextView? = null
    var middleButton: TextView? = null
    var dismissButton: TextView? = null
    /**
     * This stays null unless the config has a non-empty footerText.
     */
    var deleteButton: TextView? = null
    /**
     * This holds the closePopUp image; once it is assigned, setCancelable(true) hides it.
     */
    var closeButton: View? = null
    var separatorView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Informs the app on every dismiss path. If the application context is not CydaBexApp, it
     * just dismisses.
     */
    override fun dismiss() {
        (context.applicationContext as? CydaBexApp)?.onDialogDismissed()
        super.dismiss()
    }

    /**
     * Making the dialog cancelable hides the close icon. This has no effect while closeButton is
     * still null, as in the setCancelable(true) call in buildDialog.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        if (flag) {
            this.closeButton?.visibility = View.GONE
        }
    }

    /**
     * Same as buildDialog with the title font left at its default.
     */
    companion object {
        @JvmStatic
        fun create(customDialogConfig: CustomDialogConfig, context: Context, fontsUtils: FontsUtils): CustomDialog{
            return buildDialog(
                customDialogConfig, context, fontsUtils
            )
        }

        /**
         * Este método se usa desde fuera de CustomDialog y forma un CustomDialog a partir de un CustomDialogConfig
         */
        @JvmStatic
        fun buildDialog(
            customDialogConfig: CustomDialogConfig,
            context: Context,
            fontsUtils: FontsUtils,
            titleInLatoBlack: Boolean = false)
        : CustomDialog {

            // These values are read from the config once, here; confirmListener is instead read
            // from the config again at click time.
            val contentView = customDialogConfig.contentView
            val okListener = customDialogConfig.okListener
            val cancelListener = customDialogConfig.cancelListener
            val dismissListener = customDialogConfig.dismissListener
            val showProgress = customDialogConfig.showProgress
            val closeOnOk = customDialogConfig.closeOnOk
            val closeOnCancel = customDialogConfig.closeOnCancel

            val rootDialogView = View.inflate(context, R.layout.custom_dialog, null) as ViewGroup
            val title = rootDialogView.findViewById<TextView>(R.id.titleModel)
            // When closeOnCancel is true the title is hidden whatever its text; otherwise a null
            // title leaves the text from the layout.
            if (closeOnCancel) {
                title.visibility = View.GONE
            } else {
                customDialogConfig.title?.let {
                    title.text = it
                }
            }
            val customTopBanner = rootDialogView.findViewById<ViewGroup>(R.id.customTopBanner)
            // Without a headerView the banner is set to GONE, so it takes no space.
            customDialogConfig.headerView?.let {
                customTopBanner.visibility = View.VISIBLE
                customTopBanner.addView(it)
            } ?: run {
                customTopBanner.visibility = View.GONE
            }
            val downArrow = rootDialogView.findViewById<ImageViewCydaBex>(R.id.customScrollIndicatorToEnd)
            val upArrow = rootDialogView.findViewById<ImageViewCydaBex>(R.id.customScrollIndicatorToStart)
            // The arrow animations are skipped only for an AbstractActivity that is finishing or
            // destroyed; any other context, including one that is not an activity, always loads
            // them.
            if ((context as? AbstractActivity)?.isFinishing != true &&
                (context as? AbstractActivity)?.isDestroyed != true
            ) {
                Glide.with(context).load(R.drawable.down_arrow_bounce).into(downArrow)
                Glide.with(context).load(R.drawable.down_arrow_bounce).into(upArrow)
            }

            val dialogLayout = rootDialogView.findViewById<ViewGroup>(R.id.dialog_layout_root)
            if (contentView != null) {
                // Index 1 inserts the content right after the first child of dialog_layout_root
                // instead of appending it at the end.
                dialogLayout.addView(contentView, 1)
            }

            // headerLayout is converted with toInt and used as a color resource id for the layout
            // background.
            customDialogConfig.headerLayout?.let { headerLayout ->
                dialogLayout.setBackgroundColor(
                    ContextCompat.getColor(context, headerLayout.toInt())
                )
            }

            val dialog = CustomDialog(context, R.style.AppTheme_Translucent)
            dialog.setCancelable(true)
            // Window features must be requested before setContentView adds content, which is why
            // this call comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(rootDialogView)
            val closeImage = rootDialogView.findViewById<ImageViewCydaBex>(R.id.closePopUp)
            // This is the default close action; it is replaced further below by the cancel
            // listener when any of the three listeners is set.
            closeImage.setOnClickListener {
                dialog.dismiss()
            }
            closeImage.contentDescription = CydaBexApp.strings.withKey.global.closeWindowButtonText
            dialog.closeButton = closeImage

            // dismissOnClick makes the icon INVISIBLE, so it keeps its space, and turns cancelling
            // off; otherwise the icon is tinted with the theme's accentColorDark.
            if (customDialogConfig.dismissOnClick) {
                dialog.closeButton?.visibility = View.INVISIBLE
                dialog.setCancelable(false)
            } else {
                val typedValueBlue = TypedValue()
                // With resolveRefs true, the color's resource id ends up in
                // typedValueBlue.resourceId, which getColor then turns into a color.
                context.theme.resolveAttribute(R.attr.accentColorDark, typedValueBlue, true)
                val colorFilterBlue = PorterDuffColorFilter(ContextCompat.getColor(context, typedValueBlue.resourceId), PorterDuff.Mode.SRC_ATOP)
                closeImage.colorFilter = colorFilterBlue
            }

            title.typeface = if (titleInLatoBlack) fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK) else fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)

            val progressLayout = rootDialogView.findViewById<RelativeLayout>(R.id.progressLayout)
            val okcancelButtonsLayout = rootDialogView.findViewById<ViewGroup>(R.id.okcancelbuttonsLayout)
            val okCancelFont = FontsUtils.Font.HELVETICANEUELTSTD_BD
            val ok = rootDialogView.findViewById<TextView>(R.id.BtnOk)
            ok.typeface = fontsUtils.getTypeface(okCancelFont)
            // A null or empty text leaves the label from the layout, for both ok and cancel.
            if (!TextUtils.isEmpty(customDialogConfig.okText)) {
                ok.text = customDialogConfig.okText
            }
            dialog.okButton = ok
            val cancel = rootDialogView.findViewById<TextView>(R.id.BtnCancel)
            cancel.typeface =
                fontsUtils.getTypeface(okCancelFont)
            if (!TextUtils.isEmpty(customDialogConfig.cancelText)){
                cancel.text = customDialogConfig.cancelText
            }
            dialog.cancelButton = cancel
            // The delete button is styled, shown and stored only when footerText is non-empty.
            if (!TextUtils.isEmpty(customDialogConfig.footerText)){
                val deleteButton = rootDialogView.findViewById<TextView>(R.id.BtnDelte)
                deleteButton.typeface =
                    fontsUtils.getTypeface(okCancelFont)
                deleteButton.text = customDialogConfig.footerText
                deleteButton.visibility = View.VISIBLE
                dialog.deleteButton = deleteButton
            }
            val middle = rootDialogView.findViewById<TextView>(R.id.BtnMiddle)
            middle.typeface =
                fontsUtils.getTypeface(okCancelFont)

            // The middle button's visibility is changed only further below, to VISIBLE, when
            // confirmListener exists and at least one of the three listeners is set.
            if (!TextUtils.isEmpty(customDialogConfig.subContent)) {
                middle.text = customDialogConfig.subContent
            }
            dialog.middleButton = middle
            val dismiss = rootDialogView.findViewById<TextView>(R.id.BtnDismiss)
            // The dismiss button is shown only when dismissText is non-empty, but it is stored in
            // dismissButton either way.
            if (!TextUtils.isEmpty(customDialogConfig.dismissText)) {
                dismiss.text = customDialogConfig.dismissText
                dismiss.visibility = View.VISIBLE
            }
            dialog.dismissButton = dismiss
            dialog.separatorView = rootDialogView.findViewById(R.id.view_separate)

            if (customDialogConfig.headerShown){
                // The cast assumes the title's parent is a RelativeLayout; headerShown removes all
                // four margins.
                val params = title.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
                title.layoutParams = params
            }

            // With none of the three listeners, the button row is hidden and no button gets a
            // click handler, so the close icon keeps its plain dismiss. confirmListener does not
            // count here, so a config with only that listener leaves the middle button unwired.
            if (cancelListener == null && okListener == null && dismissListener == null) {
                okcancelButtonsLayout.visibility = View.GONE
            } else {
                // Each missing listener falls back to dismissing the dialog, so every wired button
                // at least closes it.
                val cancelL = cancelListener ?: object : ICustomDialogCancelListener {
                    override fun onCancel(dialog: Dialog) = dialog.dismiss()
                }
                val okL = okListener ?: object : ICustomDialogOkListener {
                    override fun ok(dialog: Dialog) = dialog.dismiss()
                    override fun showProgressOnClick(): Boolean = false
                }
                val dismissL = dismissListener ?: object : ICustomDialogCancelListener {
                    override fun onCancel(dialog: Dialog) = dialog.dismiss()
                }
                cancel.setOnClickListener {
                    cancelL.onCancel(dialog)
                }
                // The close icon now runs the cancel listener instead of the plain dismiss set
                // earlier.
                dialog.closeButton?.setOnClickListener {
                    cancelL.onCancel(dialog)
                }
                ok.setOnClickListener {
                    // When the listener asks for progress, the button row is swapped for the
                    // progress layout before ok runs; nothing in this file switches it back.
                    if (okL.showProgressOnClick()) {
                        okcancelButtonsLayout.visibility = View.GONE
                        progressLayout.visibility = View.VISIBLE
                    }
                    okL.ok(dialog)
                }
                dismiss.setOnClickListener {
                    dismissL.onCancel(dialog)
                }

                // showProgress hides the cancel button and closeOnOk hides the ok button; both
                // apply only when some listener is set.
                if (showProgress) {
                    cancel.visibility = View.GONE
                }
                if (closeOnOk) {
                    ok.visibility = View.GONE
                }

                if (customDialogConfig.confirmListener != null) {
                    middle.visibility = View.VISIBLE
                    middle.setOnClickListener {
                        // Because confirmListener is read again at click time, a later change to
                        // it in the config changes what the middle button does.
                        if (customDialogConfig.confirmListener?.showProgressOnClick() == true) {
                            okcancelButtonsLayout.visibility = View.GONE
                            progressLayout.visibility = View.VISIBLE
                        }
                        customDialogConfig.confirmListener?.ok(dialog)
                    }
                }
            }

            // Every show, including a second show of the same dialog, logs and decrements the
            // idling counter, but only when context is a MainActivity.
            dialog.setOnShowListener {
                LoggerService.log(
                    "CustomDialog",
                    "decrementCountingIdlingResourceForInitialLoad from dialog.setOnShowListener"
                )
                (context as? MainActivity)?.decrementCountingIdlingResourceForInitialLoad()
            }

            return dialog
        }
    }
}
