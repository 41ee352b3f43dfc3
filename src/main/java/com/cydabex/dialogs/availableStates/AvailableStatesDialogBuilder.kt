/*
 * Builds a dialog telling the user that a state is not available, and can let them ask to be
 * notified when it becomes available. fillContent injects dependencies and inflates the layout,
 * then calls bindListeners before bindContent, so any click listener that bindContent sets
 * replaces the default one. The title and subtitle come either from a rejected RestOperation or
 * from the state configuration and the list of active states. When the notify button is pressed, a
 * coroutine on the activity's lifecycle scope calls userService on the IO dispatcher. It then
 * shows either a confirmation or the buttons again.
 */
package com.cydabex.dialogs.availableStates

import android.view.View
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.coroutineScope
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.RestOperation
import com.cydabex.beans.StateInfo
import com.cydabex.beans.states.StateCode
import com.cydabex.dialogs.DialogBuilder
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.library.databinding.FragmentAvailableStateBinding
import com.cydabex.services.UserService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.removeAnchorTags
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the dialog's inputs: the state code, whether the user already asked for it, and optional
 * extras; attemptToPlay set to true switches to the activation wording, and a null userService
 * turns the notify button's default subscription into a no-op.
 */
class AvailableStatesDialogBuilder(
    private val state: String,
    private val stateAlreadyRequested: Boolean,
    private val userService: UserService?,
    private val context: AbstractActivity,
    private val restOperation: RestOperation? = null,
    private val buttonOkListener: (() -> Unit)? = null,
    @DrawableRes private val headerDrawable: Int? = null,
    private val attemptToPlay: Boolean? = null
) : DialogBuilder() {

    companion object {

        /**
         * Crea una instancia especificando los datos a mostrar cuando se realiza una operación.
         *
         * @param state estado que se desea activar.
         * @param userService servicio que representa al usuario autenticado que solicitó activar el estado.
         * @param context actividad abstracta donde se abrirá el diálogo.
         * @param restOperation datos de rechazo de operación a mostrar al usuario.
         * @return instancia con los datos necesarios para mostrar el diálogo.
         */
        fun forOperation(
            state: String,
            userService: UserService,
            context: AbstractActivity,
            restOperation: RestOperation?
        ): AvailableStatesDialogBuilder {
            // No header, listener or attemptToPlay, so with a null restOperation the plain "not
            // available" texts are shown.
            return AvailableStatesDialogBuilder(state, false, userService, context, restOperation)
        }

        /**
         * Crea una instancia especificando los datos a mostrar cuando se realiza una operación para activar un nuevo estado.
         *
         * @param state estado que se desea activar.
         * @param isAlreadyRequested si es true, es porque el usuario pudo ya haber solicitado la activación anteriormente.
         * @param userService servicio que representa al usuario autenticado que solicitó activar el estado.
         * @param context actividad abstracta donde se abrirá el diálogo.
         * @return instancia con los datos necesarios para mostrar el diálogo.
         */
        @JvmStatic
        fun forActivation(
            state: String,
            isAlreadyRequested: Boolean,
            userService: UserService?,
            context: AbstractActivity
        ): AvailableStatesDialogBuilder {
            // attemptToPlay = true makes bindContent overwrite the title and subtitle with the
            // activation texts when there is no restOperation.
            return AvailableStatesDialogBuilder(state, isAlreadyRequested, userService, context, attemptToPlay = true)
        }

        /**
         * Crea una instancia especificando el drawable del header.
         * @param state estado que se desea activar.
         * @param context actividad abstracta donde se abrirá el diálogo.
         * @param restOperation datos de rechazo de operación a mostrar al usuario.
         * @param buttonOkListener callback que se ejecutará al hacer clic en button ok.
         * @param headerDrawable drawable del header.
         * @return instancia con los datos necesarios para mostrar el diálogo.
         */
        fun forOperationWithHeader(
            state: String,
            context: AbstractActivity,
            restOperation: RestOperation?,
            buttonOkListener: (() -> Unit)?,
            @DrawableRes headerDrawable: Int?
        ): AvailableStatesDialogBuilder {
            // userService is null here, so the notify click installed by bindListeners returns
            // without subscribing.
            return AvailableStatesDialogBuilder(
                state,
                false,
                null,
                context,
                restOperation,
                buttonOkListener,
                headerDrawable
            )
        }
    }

    /**
     * Filled by the inject call in fillContent, which must run before bindContent reads it.
     */
    @Inject
    lateinit var fontsUtils: FontsUtils

    /**
     * closeButton may be null, in which case no listener is attached.
     */
    override fun build(context: AbstractActivity): CustomDialog {
        val customDialog = super.build(context)
        customDialog.closeButton?.setOnClickListener {
            customDialog.dismiss()
        }
        return customDialog
    }

    /**
     * @see DialogBuilder.fillContent
     */
    override fun fillContent(
        context: AbstractActivity,
        dialog: CustomDialog,
        closeButton: View?,
        scrollView: ScrollView?
    ): View {
        (context.applicationContext as CydaBexApp).getComponent().inject(this)
        // Inflated with the activity's inflater; the returned root becomes the dialog's content.
        val binding = FragmentAvailableStateBinding.inflate(context.layoutInflater)
        val contentView = binding.root

        // Order matters: a view keeps one click listener, so the listeners bindContent sets on
        // btNotify replace this default one.
        bindListeners(binding, dialog)
        bindContent(binding, dialog, restOperation)

        return contentView
    }

    private fun bindContent(
        binding: FragmentAvailableStateBinding,
        dialog: CustomDialog,
        restOperation: RestOperation?
    ) {
        // Without a header drawable, the image defined by the layout stays.
        if (headerDrawable != null) {
            binding.imageCard.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    headerDrawable
                )
            )
        }
        binding.title.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
        binding.subtitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

        // Anchor tags are stripped before rendering as HTML, and the whole text view opens
        // SugerenciaActivity instead.
        val contactText =
            CydaBexApp.S.withKey.payments.anyQuestionsContact.removeAnchorTags()
        binding.contact.text = HtmlCompat.fromHtml(contactText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.contact.setOnClickListener {
            val intent = SugerenciaActivity.createIntent(context)
            context.startActivity(intent)
        }

        // A rejected operation supplies its own message and subtitle, and the state configuration
        // is not consulted.
        if (restOperation != null) {

            binding.title.text = restOperation.message
            // subtitle must be non-null here; the !! throws otherwise.
            binding.subtitle.text =
                HtmlCompat.fromHtml(restOperation.subtitle!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Only an explicit false keeps the subscription button. A null or true value turns
            // btNotify into a "got it" button that dismisses the dialog and then runs
            // buttonOkListener.
            if (restOperation.isUserNotifyMeStateAvailable == false) {
                binding.btNotify.visibility = View.VISIBLE
            } else {
                binding.btNotify.text = CydaBexApp.S.withKey.availableStatesDialog.gotItButton
                binding.btClosed.visibility = View.GONE
                binding.btNotify.setOnClickListener {
                    dialog.dismiss()
                    buttonOkListener?.invoke()
                }
            }

        } else {
            // stateInfo may be null, and then the placeholder receives an empty name.
            val stateInfo: StateInfo? = context.appEndPointConfigService.findStateByCode(state)
            binding.title.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialog.title,
                mapOf("state" to stateInfo?.name.orEmpty())
            )
            // If the state was not requested yet, the default notify listener stays. Otherwise the
            // "notify" wording is used and btNotify only dismisses, with btClosed hidden.
            if (!stateAlreadyRequested) {
                binding.subtitle.text =
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialog.playText,
                            mapOf("availableStates" to getActiveStates())
                        ), HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
            } else {
                binding.subtitle.text = HtmlCompat.fromHtml(
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.notAvailableLoadPlayDialogs.notAvailableStatesLoadPlayDialogNotify.playText,
                        mapOf("availableStates" to getActiveStates())
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.btNotify.text = CydaBexApp.S.withKey.availableStatesDialog.gotItButton
                binding.btClosed.visibility = View.GONE
                binding.btNotify.setOnClickListener {
                    dialog.dismiss()
                }
            }

            // Runs after the texts above and overwrites both title and subtitle.
            if (attemptToPlay == true) {
                var activeStates = getActiveStates()
                // Only the first comma is replaced. For "A, B, C", index is 1, so the result is
                // "A" + " <and>" + " B, C" = "A <and> B, C", where <and> is the global.and text. A
                // single state has no comma and stays unchanged.
                if (activeStates.isNotEmpty() && activeStates.contains(",")) {
                    val index = activeStates.indexOf(",")
                    activeStates =
                        activeStates.substring(0, index) + " ${CydaBexApp.S.withKey.global.and}" + activeStates.substring(
                            index + 1
                        )
                }
                binding.title.text = CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.availableStatesDialog.titleActivate,
                    mapOf("availableStates" to activeStates)
                )
                binding.subtitle.text = HtmlCompat.fromHtml(
                    CydaBexApp.S.withPlaceholders(
                        if (stateAlreadyRequested) CydaBexApp.S.withKey.availableStatesDialog.textActivateConfirm else CydaBexApp.S.withKey.availableStatesDialog.textActivate,
                        mapOf("state" to stateInfo?.name.orEmpty())
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    /**
     * Shown after a successful subscription: it hides the progress bar and leaves one dismiss
     * button, while btClosed stays hidden from the notify click.
     */
    private fun showUnavailableState(
        newState: String,
        binding: FragmentAvailableStateBinding,
        dialog: CustomDialog
    ) {
        // newState is the configured state name when one is found, otherwise the raw state code.
        binding.title.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.availableStatesDialog.titleNoAvailable,
            mapOf("state" to newState)
        )

        binding.subtitle.text = CydaBexApp.S.withKey.availableStatesDialog.textNoAvailable
        binding.progressBar.visibility = View.GONE

        binding.btNotify.text = CydaBexApp.S.withKey.availableStatesDialog.greatButton

        binding.btNotify.visibility = View.VISIBLE
        binding.btNotify.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Restores the buttons hidden by the notify click so the user can retry or close the dialog.
     */
    private fun showActionButtons(binding: FragmentAvailableStateBinding) {
        binding.progressBar.visibility = View.GONE
        binding.btNotify.visibility = View.VISIBLE
        binding.btClosed.visibility = View.VISIBLE
    }

    /**
     * Replaces the button area with the outcome of the subscription request; the progress bar is
     * already visible when this runs.
     */
    private fun subscribeUserForNotificationsOnStateAvailable(
        binding: FragmentAvailableStateBinding,
        dialog: CustomDialog
    ) {

        // Subscribe only if userService is not null
        userService?.let {
            // Launched on Main in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed and the UI updates below run on the main thread.
            context.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                try {

                    val user = withContext(Dispatchers.IO) {
                        // The blocking service call runs on the IO dispatcher and returns to Main
                        // with the result.
                        userService.subscribeUserForState(StateCode(state))
                    }

                    // A null result or an isOk that is not true counts as failure and only brings
                    // the buttons back.
                    if (user?.isOk == true) {
                        val stateInfo: StateInfo? = context.appEndPointConfigService.findStateByCode(state)
                        showUnavailableState(stateInfo?.name ?: state, binding, dialog)
                    } else {
                        showActionButtons(binding)
                    }

                } catch (throwable: Throwable) {
                    // Any thrown error also restores the buttons before it is handed to the
                    // activity's exception manager.
                    showActionButtons(binding)
                    context.viewModelExceptionManager.manageNetException(throwable)
                }
            }
        }
    }

    /**
     * Installs the defaults: btNotify subscribes and btClosed dismisses. bindContent may later
     * replace btNotify's listener.
     */
    private fun bindListeners(binding: FragmentAvailableStateBinding, dialog: CustomDialog) {
        binding.btNotify.setOnClickListener {
            // Without a user service the tap does nothing and the buttons stay visible.
            if (userService == null) return@setOnClickListener
            // Hides every action and the contact link while the request runs, which prevents a
            // second tap from starting another subscription.
            binding.btNotify.visibility = View.GONE
            binding.btClosed.visibility = View.GONE
            binding.contact.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            subscribeUserForNotificationsOnStateAvailable(binding, dialog)
        }

        binding.btClosed.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Reads the saved user info and keeps states whose available flag is exactly true, joining
     * their codes with ", ". For example, A (true), B (false) and C (null) give "A". The result is
     * an empty string if the user, endpoint or states list is null.
     */
    private fun getActiveStates(): String {

        val user = context.boletosService.getAllInfoSaved2()
        return user?.endPoint?.states?.filter { it.available == true }
            ?.map { it.code }
            ?.joinToString(", ")
            ?: ""

    }
}
