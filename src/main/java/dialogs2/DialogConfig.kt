/*
 * Holds the settings that CustomDialog.assemble reads to fill a dialog: content, callbacks,
 * visibility flags, texts and colors. Callers set its fields or its setters one by one, or call
 * build, which inflates a confirm-message layout and fills the title, message, optional icon
 * banner and button texts. build sets no callbacks, so a config made that way yields a dialog with
 * no button row unless the caller adds one. The view fields at the end keep references into the
 * inflated content for later edits; assemble does not read them.
 */
package dialogs2

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cydabex.R

/**
 * With every callback left null, assemble hides the whole button row.
 */
@Suppress("SpellCheckingInspection")
class DialogConfig {
    /*Properties*/
    @JvmField
    var contentView: View? = null
    @JvmField
    var okCallback: ConfirmCallback? = null
    @JvmField
    var cancelCallback: DialogCallback? = null
    /**
     * Read once during assembly and again on each middle click, so late changes still apply.
     */
    var middleCallback: ConfirmCallback? = null
    @JvmField
    var dismissCallback: DialogCallback? = null
    @JvmField
    var hideCancelButton: Boolean = false
    var hideOkButton: Boolean = false
    var hideTitle: Boolean = false
    var resetTitleMargins: Boolean = false
    @JvmField
    var title: String? = null
    /**
     * A color resource id, resolved by assemble through ContextCompat.getColor.
     */
    var backgroundColor: Int? = null
    var customBanner: View? = null
    @JvmField
    var okText: String? = null
    var middleText: String? = null
    var cancelText: String? = null
    var dismissText: String? = null
    var deleteText: String? = null
    @JvmField
    var notCancelable = false

    /**
     * build fills these from the inflated content; only the ones matching the chosen layout are
     * set, and the others stay null.
     */
    var messageView: TextView? = null
    var subtextView: TextView? = null
    var separatorView: View? = null
    var boletosView: TextView? = null

    /* Setters in the call form the callers use; the fields above stay readable and writable. */
    fun setContentView(view: View?) { contentView = view }
    fun setOkCallback(callback: ConfirmCallback?) { okCallback = callback }
    fun setCancelCallback(callback: DialogCallback?) { cancelCallback = callback }
    fun setDismissCallback(callback: DialogCallback?) { dismissCallback = callback }
    fun setHideCancelButton(hide: Boolean) { hideCancelButton = hide }
    fun setTitle(title: String?) { this.title = title }
    fun setOkText(text: String?) { okText = text }
    fun setNotCancelable(notCancelable: Boolean) { this.notCancelable = notCancelable }

    /**
     * create always passes the default dismissText and boletos, so it always yields the plain
     * confirm layout with no dismiss button.
     */
    companion object factory {
        @JvmStatic
        fun create(
            context: Activity, title: String, message_OK: CharSequence?,
            okText: String, cancelText: String, idIconLayout: Int
        )
                : DialogConfig {
            return build(context, title, message_OK, okText, cancelText, idIconLayout)
        }

        @Suppress("UNCHECKED_CAST")
        fun build(
            context: Activity,
            title: String,
            message: CharSequence?,
            okText: String,
            cancelText: String,
            idIconLayout: Int,
            dismissText: String = "",
            boletos: String? = ""
        )
                : DialogConfig {
            val customDialogConfig = DialogConfig()

            // Layout
            val contentView = if (!boletos.isNullOrEmpty()) {
                context.layoutInflater.inflate(R.layout.layout_confirm_model_enriched, null)
                    .apply {
                        customDialogConfig.subtextView =
                            findViewById(R.id.subtextConfirmModel)
                        customDialogConfig.subtextView?.text = boletos

                        customDialogConfig.separatorView =
                            findViewById(R.id.view_separate)
                    }
            } else {
                context.layoutInflater.inflate(R.layout.layout_confirm_model, null)
                    .apply {
                        customDialogConfig.boletosView =
                            findViewById<TextView>(R.id.boletos_view)
                    }
            }

            // Message view for content
            customDialogConfig.messageView = contentView.findViewById(R.id.textConfirmModel)
            // Only a null message hides the view; an empty one still shows an empty text.
            if (message != null) {
                customDialogConfig.messageView?.text = message
            } else {
                customDialogConfig.messageView?.visibility = View.GONE
            }

            // Set title and content
            customDialogConfig.title = title
            customDialogConfig.contentView = contentView

            // Zero means no icon. Any other id is inflated as the banner, and the title margins
            // are zeroed so the title sits against it.
            if (idIconLayout != 0) {
                val iconLayout = context.layoutInflater.inflate(idIconLayout, null)
                customDialogConfig.customBanner = iconLayout
                customDialogConfig.resetTitleMargins = true
            } else {
                customDialogConfig.resetTitleMargins = false
            }

            // An empty text keeps the layout's label in assemble, and an empty dismissText keeps
            // the dismiss button hidden.
            customDialogConfig.okText = okText
            customDialogConfig.cancelText = cancelText
            customDialogConfig.dismissText = dismissText

            return customDialogConfig
        }
    }
}
