/*
 * Builds a dialog telling the user that a state is unavailable. Its text comes either from a
 * RestOperation or from localized strings filled in with the state's name. createContent injects
 * fonts, inflates the layout and wires default clicks, then bindContent sets the texts and may
 * replace the notify button's handler. When a userService is present, pressing notify hides the
 * buttons, shows progress and subscribes the user off the main thread. Success switches to a
 * confirmation view and failure restores the buttons. The three factory functions decide which
 * optional constructor values are set.
 */
package app.injection

import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.coroutineScope
import app.binding.AvailableStateBinding
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.RestOperation
import com.cydabex.beans.states.StateCode
import com.cydabex.services.UserService
import com.cydabex.utils.FontManager
import dialogs.BaseDialogFactory
import dialogs2.CustomDialog
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Optional values default to null; any value other than true in showActivate, and any null in
 * iconRes, operation or onConfirm, simply skips the matching step in bindContent.
 */
class AvailableStatesDialogBuilder(
    private val state: String,
    private val stateAlreadyRequested: Boolean,
    private val userService: UserService?,
    private val context: AbstractActivity,
    private val operation: RestOperation? = null,
    private val onConfirm: (() -> Unit)? = null,
    private val iconRes: Int? = null,
    private val showActivate: Boolean? = null
) : BaseDialogFactory() {

    /**
     * Set only by the inject call at the start of createContent, so reading it before
     * createContent runs throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fontsUtils: FontManager

    companion object Factory {
        /**
         * This is the only factory that sets showActivate, so only its dialogs get the activate
         * title and text.
         */
        @JvmStatic
        fun create(state: String, stateAlreadyRequested: Boolean, userService: UserService?, context: AbstractActivity): AvailableStatesDialogBuilder {
            return AvailableStatesDialogBuilder(state, stateAlreadyRequested, userService, context, showActivate = true)
        }

        /**
         * stateAlreadyRequested is fixed to false here; with a non-null operation the texts come
         * from that operation instead of the state strings.
         */
        fun createForOperation(state: String, userService: UserService, context: AbstractActivity, operation: RestOperation?): AvailableStatesDialogBuilder {
            return AvailableStatesDialogBuilder(state, false, userService, context, operation)
        }

        /**
         * userService is null here, so onNotifyClick returns at once, and onConfirm runs only
         * through the "Got it" handler that bindContent attaches.
         */
        fun createWithCallback(
            state: String,
            context: AbstractActivity,
            operation: RestOperation?,
            onConfirm: (() -> Unit)?,
            iconRes: Int?
        ): AvailableStatesDialogBuilder {
            return AvailableStatesDialogBuilder(
                state,
                stateAlreadyRequested = false,
                userService = null,
                context = context,
                operation = operation,
                onConfirm = onConfirm,
                iconRes = iconRes
            )
        }
    }

    // The close button dismisses the dialog
    override fun createDialog(context: AbstractActivity): CustomDialog {
        val dialog = super.createDialog(context)
        // This is the dialog's own close button, separate from binding.closeButton; if it is null,
        // no listener is attached.
        dialog.closeButton?.setOnClickListener { dismissOnRootClick(dialog, it) }
        return dialog
    }

    override fun createContent(
        context: AbstractActivity,
        dialog: CustomDialog,
        targetView: View?,
        rootView: ScrollView?
    ): View {
        (context.applicationContext as CydaBexApp).component.inject(this)

        val binding = AvailableStateBinding.inflate(context.layoutInflater)
        val root = binding.root

        // Runs before bindContent so that any notify-button listener set there replaces the
        // default subscribe handler set here.
        bindClicks(binding, dialog)
        bindContent(binding, dialog, operation)
        return root
    }

    private fun dismissDialog(dialog: CustomDialog, view: View) {
        dialog.dismiss()
    }

    private fun bindContent(binding: AvailableStateBinding, dialog: CustomDialog, operation: RestOperation?) {
        // Set icon if provided
        iconRes?.let { res ->
            binding.cardImage.setImageDrawable(ContextCompat.getDrawable(context, res))
        }

        // Common typography
        binding.titleText.typeface = fontsUtils.getTypeface(FontManager.FontFile.LATO_BLACK)
        binding.subtitleText.typeface = fontsUtils.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR)

        // Contact HTML
        binding.contactText.text = HtmlCompat.fromHtml(
            CydaBexApp.strings.withKey.payments.anyQuestionsContact.replace("<a[^>]*>".toRegex(), ""),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Open suggestions on contact click
        binding.contactText.setOnClickListener {
            val intent = SugerenciaActivity.createIntent(context)
            context.startActivity(intent)
        }

        if (operation != null) {
            binding.titleText.text = operation.message
            // The non-null assertion throws if the operation has no subtitle.
            binding.subtitleText.text = HtmlCompat.fromHtml(
                operation.subtitle!!,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Only an explicit false reaches this branch; both null and true take the "Got it"
            // path.
            if (operation.isUserNotifyMeStateAvailable == false) {
                // The notify button keeps the subscribe handler from bindClicks.
                binding.notifyButton.visibility = View.VISIBLE
            } else {
                binding.notifyButton.text = CydaBexApp.strings.withKey.availableStatesDialog.gotItButton
                binding.closeButton.visibility = View.GONE
                binding.notifyButton.setOnClickListener { view ->
                    dismissAndInvoke(dialog, view)
                }
            }
        } else {
            // May return null; the placeholder is then filled with a null name.
            val stateInfo = context.moneyFormatter.findStateByCode(state)
            binding.titleText.text = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialog.title,
                Collections.singletonMap("state", stateInfo?.name)
            )
            // Picks the subtitle text: the invitation when the user has not yet asked to be
            // notified, the already-requested text otherwise.
            if (!stateAlreadyRequested) {
                binding.subtitleText.text = HtmlCompat.fromHtml(
                    CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialog.playText,
                        Collections.singletonMap("state", stateInfo?.name)
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else {
                binding.subtitleText.text = HtmlCompat.fromHtml(
                    CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialogNotify.playText,
                        Collections.singletonMap("state", stateInfo?.name)
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // When the user is already requested notifications, only showing the "Got it" button
                binding.notifyButton.text = CydaBexApp.strings.withKey.availableStatesDialog.gotItButton
                binding.closeButton.visibility = View.GONE
                binding.notifyButton.setOnClickListener { dismissOnGotIt(dialog, it) }
            }

            // Overrides the title and subtitle set just above but keeps the button changes. For
            // example, create with stateAlreadyRequested true shows the activate-confirm text
            // together with the single "Got it" button.
            if (showActivate == true) {
                binding.titleText.text = CydaBexApp.strings.withKey.availableStatesDialog.titleActivate
                binding.subtitleText.text = HtmlCompat.fromHtml(
                    CydaBexApp.strings.withPlaceholders(
                        if (stateAlreadyRequested) CydaBexApp.strings.withKey.availableStatesDialog.textActivateConfirm else CydaBexApp.strings.withKey.availableStatesDialog.textActivate,
                        Collections.singletonMap("state", stateInfo?.name)
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    private fun dismissAndInvoke(dialog: CustomDialog, view: View) {
        // Dismisses before running the callback, so the callback runs after dismiss has been
        // requested.
        dialog.dismiss()
        onConfirm?.invoke()
    }

    private fun dismissOnGotIt(dialog: CustomDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Shown after a successful subscription. contactText and the close button stay hidden from
     * onNotifyClick, leaving the "great" button as the only way out.
     */
    private fun showNotAvailable(stateName: String, binding: AvailableStateBinding, dialog: CustomDialog) {
        binding.titleText.text = CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.availableStatesDialog.titleNoAvailable,
            Collections.singletonMap("state", stateName)
        )
        binding.subtitleText.text = CydaBexApp.strings.withKey.availableStatesDialog.textNoAvailable
        binding.progressBar.visibility = View.GONE
        binding.notifyButton.text = CydaBexApp.strings.withKey.availableStatesDialog.greatButton
        binding.notifyButton.visibility = View.VISIBLE
        binding.notifyButton.setOnClickListener { dismissOnGreat(dialog, it) }
    }

    private fun dismissOnGreat(dialog: CustomDialog, view: View) {
        dialog.dismiss()
    }

    private fun resetButtons(binding: AvailableStateBinding) {
        // Restores the notify and close buttons but not contactText, which stays hidden after a
        // failed attempt.
        binding.progressBar.visibility = View.GONE
        binding.notifyButton.visibility = View.VISIBLE
        binding.closeButton.visibility = View.VISIBLE
    }

    private fun subscribeUserForNotificationsOnStateAvailable(
        binding: AvailableStateBinding,
        dialog: CustomDialog
    ) {
        // Does nothing when userService is null, leaving the progress bar shown.
        userService?.let { service ->
            context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                try {
                    val op = withContext(Dispatchers.IO) {
                        service.subscribeUserForState(StateCode(state))
                    }
                    // A null result or a result that is not ok counts as failure and only restores
                    // the buttons, with no message to the user.
                    if (op != null && op.isOk) {
                        val stateInfo = context.moneyFormatter.findStateByCode(state)
                        // Falls back to the raw state code when no state with that code is found.
                        showNotAvailable(stateInfo?.name ?: state, binding, dialog)
                    } else {
                        // Reactivate buttons if the request failed
                        resetButtons(binding)
                    }
                } catch (e: Throwable) {
                    // Restore view state on failure and delegate to the exception manager
                    resetButtons(binding)
                    // Runs after the buttons are restored, so the view is usable again whatever
                    // the exception manager shows.
                    context.viewModelExceptionManager.manageNetException(e)
                }
            }
        }
    }

    private fun dismissOnRootClick(dialog: CustomDialog, view: View) {
        dialog.dismiss()
    }

    private fun bindClicks(binding: AvailableStateBinding, dialog: CustomDialog) {
        binding.notifyButton.setOnClickListener { v -> onNotifyClick(binding, dialog, v) }
        binding.closeButton.setOnClickListener { dismissDialog(dialog, it) }
    }

    private fun onNotifyClick(binding: AvailableStateBinding, dialog: CustomDialog, v: View) {
        // Without a service the click is ignored and the dialog stays unchanged.
        if (userService == null) return
        // Hides every action while the request runs so it cannot be started twice or dismissed
        // mid-request; resetButtons or showNotAvailable later restore the buttons.
        binding.notifyButton.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        binding.contactText.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        subscribeUserForNotificationsOnStateAvailable(binding, dialog)
    }
}
