/*
 * Builds a styled Dialog from a DialogConfig. It inflates one shared layout, fills in the title,
 * banner, content and button texts, and wires each button to a callback. The call chain is create
 * → build → assemble. build picks the theme and typefaces, and assemble does all the view work on
 * a dialog that build or the caller supplies, so subclasses can be filled the same way. Any
 * callback the config leaves null is replaced by a private default that only dismisses. The button
 * views are stored on the dialog so callers can change them after assembly.
 */
package dialogs2

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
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
import com.cydabex.utils.FontManager
import com.cydabex.utils.ImageViewCydaBex

@Suppress("SpellCheckingInspection")
open class CustomDialog : Dialog {
    /**
     * assemble sets these references; they stay null until it runs, and deleteButton stays null
     * unless the config's deleteText is non-empty.
     */
    var okButton: TextView? = null
    var cancelButton: TextView? = null
    var middleButton: TextView? = null
    var dismissButton: TextView? = null
    var deleteButton: TextView? = null
    var closeButton: View? = null
    var separatorView: View? = null

    /**
     * create exists only as a fixed-signature entry point and forwards to build with the default
     * Helvetica title typeface.
     */
    companion object factory {
        @JvmStatic
        fun create(customDialogConfig: DialogConfig, context: Context, fontsUtils: FontManager)
                : CustomDialog {
            return build(customDialogConfig, context, fontsUtils)
        }

        @JvmStatic
        fun build(
            customDialogConfig: DialogConfig, context: Context, fontsUtils: FontManager,
            useLatoTitle: Boolean = false
        ): CustomDialog = assemble(
            CustomDialog(context, R.style.AppTheme_Translucent), customDialogConfig, context,
            if (useLatoTitle) fontsUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
            else fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD),
            fontsUtils.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD)
        )

        /**
         * Fills the given dialog from the config: build's work for a dialog made by the caller,
         * with the title and button typefaces given.
         */
        @JvmStatic
        fun <T : CustomDialog> assemble(
            dialog: T, customDialogConfig: DialogConfig, context: Context,
            titleTypeface: Typeface?, buttonTypeface: Typeface?
        ): T {
            val contentView = customDialogConfig.contentView
            // These three are vars because null callbacks are swapped for defaults further down,
            // before the listeners capture them.
            var okCallback = customDialogConfig.okCallback
            var cancelCallback = customDialogConfig.cancelCallback
            var dismissCallback = customDialogConfig.dismissCallback
            val hideCancelButton = customDialogConfig.hideCancelButton
            val hideOkButton = customDialogConfig.hideOkButton
            val hideTitle = customDialogConfig.hideTitle
            val resetMargins = customDialogConfig.resetTitleMargins
            val layout = View.inflate(context, R.layout.custom_dialog, null) as ViewGroup

            // hideTitle wins over title; if the title is null and not hidden, the layout's own
            // text stays.
            if (hideTitle) {
                val tv_title = layout.findViewById<TextView>(R.id.titleModel)
                tv_title.visibility = View.GONE
            } else if (customDialogConfig.title != null) {
                val tv_title = layout.findViewById<TextView>(R.id.titleModel)
                tv_title.text = customDialogConfig.title
            }

            // CUSTOM BANNER : if customView for specific banner
            val customBannerContainerLayout =
                layout.findViewById<ViewGroup>(R.id.customTopBanner)

            // A banner view can only be added while it has no parent, so one config's banner
            // cannot be assembled into two dialogs.
            customDialogConfig.customBanner?.let {
                customBannerContainerLayout.visibility = View.VISIBLE
                customBannerContainerLayout.addView(it)
            } ?: run {
                customBannerContainerLayout.visibility = View.GONE
            }

            val iv_scroll_to_end =
                layout.findViewById<ImageViewCydaBex>(R.id.customScrollIndicatorToEnd)
            val iv_scroll_to_start =
                layout.findViewById<ImageViewCydaBex>(R.id.customScrollIndicatorToStart)
            val pulv_down = R.drawable.down_arrow_bounce
            // The same bouncing-arrow drawable goes into both scroll indicators; nothing here
            // changes their visibility.
            Glide.with(context).load(pulv_down).into(iv_scroll_to_end)
            Glide.with(context).load(pulv_down).into(iv_scroll_to_start)

            // Content View
            val dialogContainer = layout.findViewById<ViewGroup>(R.id.dialog_layout_root)
            contentView?.let {
                // Index 1 places the content right after the root's first child; as with the
                // banner, the view must not already have a parent.
                dialogContainer.addView(it, 1)
            }

            // backgroundColor is a color resource id resolved through ContextCompat.getColor, not
            // an ARGB value.
            customDialogConfig.backgroundColor?.apply {
                dialogContainer.setBackgroundColor(ContextCompat.getColor(context, this))
            }

            // requestWindowFeature has to run before setContentView, or Android throws.
            // closeButton is still null on a fresh dialog, so the override skips its hiding step
            // on this call.
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(layout)

            //Boton de cerrar
            val closeButton = layout.findViewById<ImageViewCydaBex>(R.id.closePopUp)
            // This plain dismiss stays only while every callback is null; otherwise it is replaced
            // when the callbacks are wired.
            closeButton.setOnClickListener { v -> dismissDialog(dialog, v) }
            closeButton.contentDescription =
                CydaBexApp.strings.withKey.global.closeWindowButtonText

            dialog.closeButton = closeButton
            // INVISIBLE keeps the button's space in the layout. setCancelable(false) leaves its
            // visibility alone, because the override only hides on true.
            if (customDialogConfig.notCancelable) {
                dialog.closeButton?.visibility = View.INVISIBLE
                dialog.setCancelable(false)
            } else {
                val value = TypedValue()
                // resolveRefs is true, so value.resourceId must end up pointing at a color
                // resource for getColor to succeed.
                context.theme.resolveAttribute(R.attr.accentColorDark, value, true)
                closeButton.colorFilter = PorterDuffColorFilter(
                    (ContextCompat.getColor(context, value.resourceId)), PorterDuff.Mode.SRC_ATOP
                )
            }

            // Title
            val tv_title = layout.findViewById<TextView>(R.id.titleModel)

            // A null typeface leaves the TextView using the default font.
            tv_title.typeface = titleTypeface


            // BOTONES
            // progressLayout
            val progressLayout = layout.findViewById<RelativeLayout>(R.id.progressLayout)

            // buttonLayout
            val buttonLayout = layout.findViewById<ViewGroup>(R.id.okcancelbuttonsLayout)

            // okButton
            val okButton = layout.findViewById<TextView>(R.id.BtnOk)
            // Font Okbutton
            okButton.typeface = buttonTypeface

            // A null or empty okText keeps the text defined in the layout; the same rule applies
            // to cancel and middle.
            if (!TextUtils.isEmpty(customDialogConfig.okText))
                okButton.text = customDialogConfig.okText
            dialog.okButton = okButton

            // cancelButton
            val cancelButton = layout.findViewById<TextView>(R.id.BtnCancel)
            cancelButton.typeface =
                buttonTypeface
            if (!TextUtils.isEmpty(customDialogConfig.cancelText))
                cancelButton.text = customDialogConfig.cancelText
            dialog.cancelButton = cancelButton

            // deleteButton
            if (!TextUtils.isEmpty(customDialogConfig.deleteText)) {
                val deleteButton = layout.findViewById<TextView>(R.id.BtnDelte)
                deleteButton.typeface =
                    buttonTypeface
                deleteButton.text = customDialogConfig.deleteText
                deleteButton.visibility = View.VISIBLE
                dialog.deleteButton = deleteButton
            }

            // middleButton
            val middleButton = layout.findViewById<TextView>(R.id.BtnMiddle)
            middleButton.typeface =
                buttonTypeface
            if (!TextUtils.isEmpty(customDialogConfig.middleText))
                middleButton.text = customDialogConfig.middleText
            dialog.middleButton = middleButton


            // dismissButton
            val dismissButton = layout.findViewById<TextView>(R.id.BtnDismiss)
            // Without dismissText the dismiss button keeps its layout visibility, yet it is still
            // stored and gets a listener below.
            if (!TextUtils.isEmpty(customDialogConfig.dismissText)) {
                dismissButton.text = customDialogConfig.dismissText
                dismissButton.visibility = View.VISIBLE
            }
            dialog.dismissButton = dismissButton

            // Separador
            dialog.separatorView = layout.findViewById(R.id.view_separate)

            //Margin 0 to titleMargin
            if (resetMargins) {
                // The cast requires the title to sit directly in a RelativeLayout, otherwise it
                // throws ClassCastException; DialogConfig.build turns this on whenever it adds an
                // icon banner.
                val layoutParams = tv_title.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                tv_title.layoutParams = layoutParams
            }

            // Example: with only okCallback set, cancel falls back to DismissCallback and dismiss
            // to DefaultCancelCallback, so every button except OK just closes. With all three null
            // the whole button row is hidden and the hide flags below are never applied.
            if (cancelCallback == null && okCallback == null && dismissCallback == null) {
                // Si no hay ningun callback no mostramos botones
                buttonLayout.visibility = View.GONE
            } else {
                // Si el callback de cancelar no existe
                if (cancelCallback == null)
                    cancelCallback = DismissCallback()

                // Si el callback OK no existe
                if (okCallback == null)
                    okCallback = DefaultConfirmCallback()

                // Si el callback cerrar no existe
                if (dismissCallback == null)
                    dismissCallback = DefaultCancelCallback()

                // Copied into vals so each lambda holds a fixed, non-null callback instead of the
                // reassigned var.
                val finalCancelCallback: DialogCallback = cancelCallback

                //Añadir onclick al boton de cancelar
                cancelButton.setOnClickListener { v -> onCancelClick(finalCancelCallback, dialog, v) }

                // The close button now runs the same callback as cancel, replacing the plain
                // dismiss set earlier.
                dialog.closeButton?.setOnClickListener { v -> onCloseClick(finalCancelCallback, dialog, v) }

                val finalOkCallback: ConfirmCallback = okCallback
                okButton.setOnClickListener { v ->
                    onOkClick(
                        finalOkCallback,
                        buttonLayout,
                        progressLayout,
                        dialog,
                        v
                    )
                }

                //Añadir onclick al boton de cerrar
                val finalDismissCallback: DialogCallback = dismissCallback
                // Wired even when the button stays hidden, so showing it later needs no extra
                // setup.
                dismissButton.setOnClickListener { v -> onDismissClick(finalDismissCallback, dialog, v) }

                // The hide flags are applied only in this branch, because otherwise the whole row
                // is already gone.
                if (hideCancelButton) {
                    cancelButton.visibility = View.GONE
                }

                if (hideOkButton) {
                    okButton.visibility = View.GONE
                }

                // middleCallback is only checked here to show the button; the click handler reads
                // it again from the config.
                if (customDialogConfig.middleCallback != null) {
                    middleButton.visibility = View.VISIBLE
                    middleButton.setOnClickListener { v ->
                        onMiddleClick(
                            customDialogConfig,
                            buttonLayout,
                            progressLayout,
                            dialog,
                            v
                        )
                    }
                }
            }

            return dialog
        }

        /**
         * The view argument is unused; it only matches the listener shape.
         */
        private fun dismissDialog(dialog: CustomDialog, v: View) {
            dialog.dismiss()
        }

        /**
         * onCancelClick and onCloseClick do the same thing, so the cancel button and the close
         * button always behave alike.
         */
        private fun onCancelClick(
            cancelCallback: DialogCallback,
            @Suppress("UNUSED_PARAMETER") dialog: CustomDialog,
            v: View
        ) {
            cancelCallback.onAction(dialog)
        }

        private fun onCloseClick(
            cancelCallback: DialogCallback,
            @Suppress("UNUSED_PARAMETER") dialog: CustomDialog,
            v: View
        ) {
            cancelCallback.onAction(dialog)
        }

        /**
         * When progress is shown, the button row is replaced by progressLayout and nothing here
         * swaps it back, so the callback has to dismiss the dialog or restore the views.
         */
        private fun onOkClick(
            okCallback: ConfirmCallback,
            buttonLayout: ViewGroup,
            progressLayout: RelativeLayout,
            dialog: CustomDialog,
            v: View
        ) {
            if (okCallback.showProgressOnClick()) {
                buttonLayout.visibility = View.GONE
                progressLayout.visibility = View.VISIBLE
            }
            okCallback.ok(dialog)
        }

        private fun onDismissClick(
            dismissCallback: DialogCallback,
            @Suppress("UNUSED_PARAMETER") dialog: CustomDialog,
            v: View
        ) {
            dismissCallback.onAction(dialog)
        }

        /**
         * The callback is read from the config at click time, so changing middleCallback after
         * assembly takes effect; if it is set to null, the click does nothing.
         */
        private fun onMiddleClick(
            customDialogConfig: DialogConfig,
            buttonLayout: ViewGroup,
            progressLayout: RelativeLayout,
            dialog: CustomDialog,
            v: View
        ) {
            val middleCallback = customDialogConfig.middleCallback
            if (middleCallback?.showProgressOnClick() == true) {
                buttonLayout.visibility = View.GONE
                progressLayout.visibility = View.VISIBLE
            }
            middleCallback?.ok(dialog)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Every default callback ends here, so closing the dialog also clears the app-wide wait
     * overlay when the app context is CydaBexApp.
     */
    override fun dismiss() {
        // Any other application context just dismisses without touching an overlay.
        when (val applicationContext = context.applicationContext) {
            is CydaBexApp -> applicationContext.dismissWaitOverlay()
        }
        super.dismiss()
    }

    /**
     * A later setCancelable(true) hides the close button; false never shows it again. Example:
     * setCancelable(true) then setCancelable(false) leaves it GONE.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        closeButton?.let {
            if (flag) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Fallback for a null cancelCallback; it is also what the close button runs in that case.
     */
    private class DismissCallback : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }

    /**
     * Returning false means an OK click with no callback never swaps the buttons for the progress
     * view.
     */
    private class DefaultConfirmCallback : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun showProgressOnClick() = false

    }

    /**
     * Fallback for a null dismissCallback.
     */
    private class DefaultCancelCallback : DialogCallback {
        override fun onAction(dialog: Dialog) {
            dialog.dismiss()
        }
    }

}
