/*
 * Carries a play from the user's tap to the task that sends it, for the activities that extend
 * this class. jugar stores the amount, price, group, task and subscriber in the injected
 * JugarStateService and blocks a second concurrent play through isProcessingJugada. It then checks
 * balance, user data, phone and KYC, and either shows a confirmation (home delivery, pickup or a
 * plain confirm dialog) or runs the task at once. When a check sends the user to another screen,
 * onActivityResult builds a follow-up dialog, sets stateService.isLoading and refreshes;
 * onAllInfoRefreshed then rechecks the stored state and shows that dialog. Dialogs resume or
 * cancel the play by posting EventContinueJugada or EventCancel on EventBus, which the onEvent
 * handlers receive.
 */
package com.cydabex.activities

import java.util.concurrent.atomic.AtomicBoolean
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cydabex.CydaBexApp
import com.cydabex.beans.CargaTypeEnum
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.Relation
import com.cydabex.beans.Kyc
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.UserInfo
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import com.cydabex.beans.events.EventGpsStatusDenied
import com.cydabex.beans.events.EventLocationSettingEnabled
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.dialogs.jugar.CompletedRegisterDialogBuilder
import com.cydabex.dialogs.jugar.ConfirmJugadaDialogBuilder
import com.cydabex.dialogs.jugar.ConfirmarDatosCompraDialogBuilder
import com.cydabex.dialogs.jugar.LoadPerformedDialog
import com.cydabex.knowYourClient.KycActivity
import com.cydabex.knowYourClient.KycReviewInProgressInfoActivity
import com.cydabex.library.databinding.FragmentGpsBinding
import com.cydabex.library.databinding.ViewWaitingBinding
import app.recogidas.EnviosViewModel
import app.recogidas.RecogidasViewModel
import app.recogidas.ServiceSelectorViewModel
import com.cydabex.services.log.LoggerService
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.DateUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.rx.RxUtils
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Single
import rx.SingleSubscriber

/**
 * Base activity for screens that start plays; subclasses call jugar, and the play's state lives in
 * stateService across the screens the user may be sent to.
 */
abstract class AbstractJugarActivity : AbstractFCMActivity() {
    /**
     * Inflated in onCreate; its container is the waiting overlay that the checks show and that
     * cancelling or a viable refresh hides.
     */
    private lateinit var viewWaitingBinding: ViewWaitingBinding

    @Inject
    lateinit var stateService: JugarStateService
    /**
     * Set in onCreate; its home-delivery or pickup choice decides which confirmation flow a play
     * goes through.
     */
    lateinit var serviceSelectorViewModel: ServiceSelectorViewModel
    protected lateinit var enviosViewModel: EnviosViewModel
    protected lateinit var recogidasViewModel: RecogidasViewModel
    /**
     * Set while a play is being confirmed or sent, so a second tap does not start another: the screen's
     * loadInProgress, which the play's answer (JugadaInfoObserver.setProcessingJugadaToFalse) clears.
     */
    val isProcessingJugada: AtomicBoolean get() = loadInProgress
    /**
     * Stored by jugar from its progressJugarLayout argument.
     */
    var progressJugarLayout: View? = null
    var jugarButtonView: View? = null
    /**
     * Built at the start of each jugar call; lateinit, so readers that may run before any play
     * check isInitialized.
     */
    lateinit var eventJugar: EventContinueJugada

    /** Why the chosen address gets no shipping (JugarLoteriaActivity sets it); the play confirmation offers to buy without it. */
    @JvmField protected var envioErrorMessage: String? = null

    /**
     * True when home delivery is the selected service.
     */
    val isServiceSelectorProcessing: Boolean
        get() = this.serviceSelectorViewModel.isSendHomeSelected()

    /**
     * True only for the Spain, Portugal, USA and Mexico endpoint configurations.
     */
    val isProfileAllowed: Boolean
        get() = this.endPointConfigService.isSpain ||
            endPointConfigService.isPortugal ||
            endPointConfigService.isUsa() ||
            endPointConfigService.isMexico

    /**
     * Persists the friends chosen for sharing the ticket; does nothing before the first jugar call
     * or when no friends were passed.
     */
    fun saveAmigosSeleccionados() {
        if (this::eventJugar.isInitialized && eventJugar.amigosSeleccionados != null) {
            this.preferences.saveCountCompartirBoletoAmigo(eventJugar.amigosSeleccionados)
        }
    }

    /** Registered users (with credentials) get the day subscriptions and their help texts. */
    val isSpecialUser: Boolean
        get() = preferences.hasCredentials()

    /** Label of the amount on the manual play bar. */
    fun getPlayBarAmountText(): String = CydaBexApp.strings.withKey.games.play.price

    /** Not enough balance for the play: offers to load money (or to fund the group). */
    fun showGroupLocation(saldo: Double, precioJugada: Double, groupInfo: GroupInfoBase?, cargaType: CargaTypeEnum) {
        alertDialogsFactory.createNoSaldoAlert(saldo, precioJugada, groupInfo, false, cargaType).show()
    }

    /** Auto-credit user without a verified phone or KYC: offers the first load of the USA. */
    fun showGroupLocationAsOwner(saldo: Double, precioJugada: Double, groupInfo: GroupInfoBase?) {
        alertDialogsFactory.createNoSaldoAlert(saldo, precioJugada, groupInfo, true).show()
    }

    /** The user's data are missing: offers to fill them in. */
    fun showAlertDialogE() {
        alertDialogsFactory.createFillDataAlert(null).show()
    }

    /** The phone is not verified: offers to verify it. */
    fun showAlertDialog() {
        alertDialogsFactory.createPhoneNotVerifiedAlert().show()
    }

    fun showClosedDrawDialog() {
        val alertDialog =
            this.createOkDialog(CydaBexApp.translations.withKey.games.play.closedDraw, object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            })
        alertDialog.show()
    }

    /**
     * Runs the second half of a redirected play: only when onActivityResult set isLoading, which
     * is cleared first so later refreshes skip this block. isJugarViableFromState rechecks with
     * userIsAlerted set, so a still-failing check opens the fixing screen directly; when it
     * passes, the overlay is hidden and the dialog built in onActivityResult is shown.
     */
    override fun onAllInfoRefreshed() {
        super.onAllInfoRefreshed()
        if (stateService.isLoading) {
            stateService.isLoading = false
            if (isJugarViableFromState) {
                viewWaitingBinding.container.visibility = View.GONE
                stateService.dialog?.let {
                    // Only a MainActivity gets prepareForJugarDialog; other subclasses just show
                    // the dialog.
                    val mainActivity = this as? MainActivity
                    mainActivity?.prepareForJugarDialog()
                    it.show()
                }
            }
        }
    }

    /**
     * EventBus handler that runs the play; ignored unless this activity is resumed, and
     * stateService is reset first, so the stored pending play is dropped once the task starts from
     * the event.
     */
    fun onEvent(event: EventContinueJugada) {
        if (this.isResumed) {
            (this.application as CydaBexApp).updateCurrentActivity(this)
            stateService.reset()
            this.showProgressAndRunTask(event)
        }
    }

    /**
     * EventBus handler posted by a cancelled confirmation; hides the overlay and clears the stored
     * play.
     */
    fun onEvent(event: EventCancel) {
        cancelJugada()
    }

    fun onEvent(event: EventPutWatingMode) {
        setWaitingVisible(event.isWating)
    }

    /**
     * Shows the event's progress view in place of its play button, saves the chosen friends and
     * subscribes the task with the event's own subscriber through RxUtils, tied to this activity.
     */
    private fun showProgressAndRunTask(event: EventContinueJugada) {
        event.progressJugarLayout?.visibility = View.VISIBLE
        event.jugarButton?.visibility = View.GONE
        this.saveAmigosSeleccionados()
        RxUtils.subscribeOnExecutorForActivity(event.task, event.subscriber, this)
    }

    /**
     * Runs the stored request after a follow-up dialog; marks that the next call does not have to
     * send the pending play and routes the answer through createJugadaSubscriber, which closes the
     * stored dialog and forwards to the stored subscriber. No-op when no request is stored.
     */
    private fun runPendingJugada() {
        stateService.request?.let {
            this.boletosService.setNextCallMustSendJugadaPendiente(false)
            this.saveAmigosSeleccionados()
            RxUtils.subscribeOnExecutorForActivity(it, createJugadaSubscriber(), this)
        }
    }

    /**
     * Asks the user to confirm a reservation for a draw date; the price is formatted for the
     * current endpoint. Confirming posts eventJugar so onEvent(EventContinueJugada) runs it;
     * cancelling posts EventCancel and releases the processing flag so the user can try again.
     */
    private fun showConfirmReservaDialog(
        day: String,
        month: String,
        gameEdition: String?,
        price: Double
    ) {
        val confirmReservaDialog = alertDialogsFactory.createConfirmReservaGameDateMxDialog(
            day = day,
            month = month,
            gameEdition = gameEdition,
            price = NumberUtils.formatStyledAmount(
                price,
                this,
                endPointConfigService
            ).toString(),
            onConfirm = {
                EventBus.getDefault().post(eventJugar)
            },
            onCancel = {
                EventBus.getDefault().post(EventCancel())
                isProcessingJugada.set(false)
            })

        confirmReservaDialog.show()
    }

    /**
     * Resumes a stored play after a follow-up dialog, taking the same three-way branch as jugar
     * but ending in runPendingJugada. Launched in lifecycleScope because the pickup branch must
     * suspend while the collection points load.
     */
    private fun showInfoAndRealizaJugada() {
        lifecycleScope.launch {
            when {
                serviceSelectorViewModel.isSendHomeSelected() -> {
                    this@AbstractJugarActivity.enviosViewModel.continueJugada(
                        context = this@AbstractJugarActivity,
                        isProcessingJugada = isProcessingJugada,
                        jugarAction = { runPendingJugada() }
                    )
                }

                serviceSelectorViewModel.isPickupSelected() -> {
                    this@AbstractJugarActivity.recogidasViewModel.apply {
                        showPlayConfirmation(
                            context = this@AbstractJugarActivity,
                            isProcessingJugada = isProcessingJugada,
                            allAdmins = withContext(Dispatchers.IO) {
                                // Loads the collection points on the IO dispatcher;
                                // showPlayConfirmation is called only after they arrive.
                                fetchAdministraciones().toMutableList()
                            },
                            jugarAction = { runPendingJugada() }
                        )
                    }
                }

                else -> {
                    // stateService.isActive carries the isActive flag from jugar; when set, the
                    // purchase-data dialog confirms with the stored total, otherwise the play runs
                    // straight away.
                    if (stateService.isActive) {
                        ConfirmarDatosCompraDialogBuilder(
                            boletosService,
                            userService,
                            endPointConfigService,
                            stateService.total!!,
                            eventJugar,
                            isProcessingJugada
                        ).build(this@AbstractJugarActivity).show()
                    } else {
                        runPendingJugada()
                    }
                }
            }
        }
    }

   private fun setWaitingVisible(isWating: Boolean) {
       viewWaitingBinding.container.visibility = if (isWating) View.VISIBLE else View.GONE
   }

    /**
     * Wraps the caller's subscriber: on success or error the stored dialog is closed first and the
     * outcome is then forwarded to stateService.subscriber, cast to JugadaInfo for success.
     * Nothing is forwarded when no subscriber is stored.
     */
    private fun createJugadaSubscriber(): SingleSubscriber<JugadaInfo> {
        return object : SingleSubscriber<JugadaInfo>() {
            override fun onSuccess(value: JugadaInfo?) {
                dismissDialog()
                @Suppress("UNCHECKED_CAST")
                (stateService.subscriber as SingleSubscriber<JugadaInfo?>?)?.onSuccess(value)
            }

            override fun onError(error: Throwable) {
                dismissDialog()
                stateService.subscriber?.onError(error)
            }
        }
    }

    private fun cancelJugada() {
        setWaitingVisible(false)
        stateService.reset()
    }

    /**
     * Runs actionWhenNotNeeded unless the USA user's KYC blocks the play. Outside the USA, or with
     * no KYC record, the action runs directly. OK and EXPIRED pass; PENDING passes only when the
     * user's barcode was used, otherwise an in-progress alert is shown; NONE or DENIED closes the
     * stored dialog and offers KycActivity. Each blocking path that shows an in-progress alert or
     * ends in the dismiss choice releases isProcessingJugada.
     */
    private fun checkKycAndThen(actionWhenNotNeeded: () -> Unit) {
        if (!endPointConfigService.isUsa()) {
            actionWhenNotNeeded()
            return
        }

        val kycStatus = boletosService.allInfoSaved2?.userInfo?.kyc
        if (kycStatus == null) {
            actionWhenNotNeeded()
            return
        }

        // The status is read again here, so a null status goes to the same branch as NONE and
        // DENIED.
        when (boletosService?.allInfoSaved2?.userInfo?.kyc?.status) {
            Kyc.Status.OK, Kyc.Status.EXPIRED -> {
                actionWhenNotNeeded()
            }

            Kyc.Status.PENDING -> {
                if (endPointConfigService.isUsa()) {
                    if (boletosService.allInfoSaved2?.userInfo?.extra?.barcodeUsed == true) {
                        actionWhenNotNeeded()
                    } else {
                        alertDialogsFactory.getKycInProgressAlert(true).show()
                        isProcessingJugada.set(false)
                    }
                } else {
                    startActivity(Intent(this, KycReviewInProgressInfoActivity::class.java))
                    isProcessingJugada.set(false)
                }
            }

            null, Kyc.Status.NONE, Kyc.Status.DENIED -> {
                dismissDialog()
                if (endPointConfigService.isUsa()) {
                    alertDialogsFactory.getKycNeededForPlayingAlert(
                        {
                            startActivity(Intent(this, KycActivity::class.java))
                        },
                        {
                            isProcessingJugada.set(false)
                        }
                    ).show()
                } else if (endPointConfigService.isSpain) {
                    alertDialogsFactory.getKycNeededAlert(
                        {
                            startActivity(Intent(this, KycActivity::class.java))
                        },
                        {
                            isProcessingJugada.set(false)
                        }
                    ).show()
                }
            }

            else -> {}
        }
    }

    /**
     * Checks in order whether the play can go ahead; the first failing case wins, releases
     * isProcessingJugada and returns false. With userIsAlerted false (the first attempt from
     * jugar) it shows an alert; with true (the recheck after a refresh) it opens the screen that
     * fixes the problem instead, using a request code that onActivityResult matches. Example:
     * saldo 2.0, precioJugada 5.0, not auto-credit, userIsAlerted true gives request code 47 and
     * CargarActivity for the missing 3.0.
     */
    private fun checkJugarViableAndShowAlertIfNot(
        saldo: Double,
        precioJugada: Double,
        groupInfo: GroupInfoBase?,
        userIsAlerted: Boolean = false
    ): Boolean {
        // The waiting overlay is shown before any check, whatever the result.
        viewWaitingBinding.container.visibility = View.VISIBLE

        var intent: Intent? = null
        var requestCode = 0
        val allInfo = boletosService.allInfoSaved2
        // With no saved info, an empty UserInfo stands in, so its flags decide the checks.
        val userInfo = allInfo?.userInfo ?: UserInfo()

        val result: Boolean
        // 1. Auto-credit user in the USA without a verified phone or a valid KYC
        if (saldo < precioJugada && userInfo.isAutoCredit &&
            (!userInfo.isTelefonoVerificado ||
                boletosService.allInfoSaved2?.userInfo?.kyc?.status !in listOf(
                    Kyc.Status.OK,
                    Kyc.Status.EXPIRED
                ))
            && endPointConfigService.isUsa()
        ) {
            isProcessingJugada.set(false)
            showGroupLocationAsOwner(saldo, precioJugada, groupInfo)
            result = false

            // 2. Not enough balance
        } else if (saldo < precioJugada && !userInfo.isAutoCredit) {
            intent = if (userIsAlerted) {
                requestCode = 47
                CargarActivity.createIntent(this, precioJugada - saldo)
            } else {
                requestCode = 0
                showGroupLocation(saldo, precioJugada, groupInfo, CargaTypeEnum.NORMAL)
                null
            }
            isProcessingJugada.set(false)
            result = false

            // 3. Not fill data
        } else if (!endPointConfigService.isUsa() && !userService.isUserDataFilled) {
            intent = if (userIsAlerted) {
                requestCode = 62
                DatosUsuarioActivity.createIntent(this)
            } else {
                requestCode = 0
                showAlertDialogE()
                null
            }
            isProcessingJugada.set(false)
            result = false

            // 4. Phone not verified
        } else if (!userInfo.isTelefonoVerificado && endPointConfigService.isUsa()) {
            // In the USA an unverified phone always gets this dialog, whose action opens
            // KycActivity, and no activity is started for a result.
            alertDialogsFactory.createPhoneNotVerifiedDialog { startActivity(Intent(this, KycActivity::class.java)) }.show()
            requestCode = 0
            intent = null
            result = false
            isProcessingJugada.set(false)
        } else if (!userInfo.isTelefonoVerificado && !endPointConfigService.isUsa()) {
            intent = if (userIsAlerted) {
                requestCode = 63
                VerificarTelefonoActivity.createIntent(this, true)
            } else {
                requestCode = 0
                showAlertDialog()
                null
            }
            isProcessingJugada.set(false)
            result = false
        } else {
            result = true
        }

        // Only the userIsAlerted paths of the balance, data and non-USA phone cases set an intent;
        // every other path just returns.
        if (intent != null) {
            startActivityForResult(intent, requestCode)
        }
        return result
    }

    /**
     * Rechecks the stored play with userIsAlerted set; false when any of amount, total, request or
     * subscriber is missing, so a cleared state never reaches the checks.
     */
    private val isJugarViableFromState: Boolean
        get() = if (stateService.amount != null && stateService.total != null && stateService.request != null && stateService.subscriber != null) {
            val doubleValue = stateService.amount!!
            val precio = stateService.total!!
            checkJugarViableAndShowAlertIfNot(
                saldo = doubleValue,
                precioJugada = precio,
                groupInfo = stateService.group,
                userIsAlerted = true
            )
        } else {
            false
        }

    /**
     * Closes the stored dialog only if it is showing; a null dialog is ignored.
     */
    private fun dismissDialog() {
        stateService.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Like runPendingJugada, but marks that the next call must send the pending play and does not
     * save the friends.
     */
    private fun runJugadaTaskWithProgress() {
        stateService.request?.let {
            this.boletosService.setNextCallMustSendJugadaPendiente(true)
            RxUtils.subscribeOnExecutorForActivity(it, this.createJugadaSubscriber(), this)
        }
    }

    /**
     * Continues or drops the play after another screen returns. Request code 56 reports the
     * location-setting answer over EventBus. An OK result from the data screen (62) or the phone
     * screen (63) stores a completed-registration dialog whose action reruns the KYC check and
     * resumes the play. A result code of 47 or 50 carrying SALDO_KEY adds the loaded amount and
     * stores a load-performed dialog. Both cases then set isLoading and refresh, so
     * onAllInfoRefreshed shows the dialog; any other result cancels the play.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 56 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        LoggerService.w("AbstractJugarActivity", "User enabled the Location setting")
                        EventBus.getDefault().post(EventLocationSettingEnabled())
                    }

                    RESULT_CANCELED -> {
                        LoggerService.w("AbstractJugarActivity", "User did not accept enabling the Location setting")
                        EventBus.getDefault().post(EventGpsStatusDenied())
                    }
                }
            }

            resultCode == RESULT_OK && (requestCode == 62 || requestCode == 63) -> {
                // The dialog is built only while a complete play is stored; the refresh below
                // happens either way.
                if (stateService.amount != null && stateService.total != null && stateService.request != null && stateService.subscriber != null) {
                    stateService.dialog =
                        CompletedRegisterDialogBuilder(this, fontsUtils, {
                            checkKycAndThen { showInfoAndRealizaJugada() }
                        }, {
                            stateService.dialog?.dismiss()
                        }).build()
                }

                stateService.isLoading = true
                refreshAllInfo()
            }

            resultCode == 47 || resultCode == 50 -> {
                if (data != null && data.hasExtra("SALDO_KEY")) {
                    if (stateService.request != null && stateService.subscriber != null) {
                        // A Bundle returns the default for an extra of another type, so reading it
                        // both ways and taking the max finds the amount whichever type was stored.
                        // Example: an Int 20 reads as 0.0 and 20.0, giving 20.0 with 0 decimals; a
                        // Double 12.5 reads as 12.5 and 0.0, giving 12.5 with 2 decimals.
                        val saldoAsDouble = data.getDoubleExtra("SALDO_KEY", 0.0)
                        val saldoAsInteger = data.getIntExtra("SALDO_KEY", 0).toDouble()
                        val saldo = max(saldoAsDouble, saldoAsInteger)
                        val decimals = if ((saldo % 1) != 0.0) 2 else 0

                        LoggerService.d("AbstractJugarActivity", "saldoAsDouble: $saldoAsDouble, saldoAsInteger: $saldoAsInteger, saldo: $saldo")
                        // The new balance starts from the saved balance, or the stored total when
                        // none is saved, or 0.0. Example: saved balance 3.0 plus a load of 20.0
                        // gives 23.0.
                        stateService.amount = (boletosService.allInfoSaved2?.userInfo?.saldo ?: stateService.total ?: 0.0) + saldo
                        runJugadaTaskWithProgress()

                        // New York users are offered to finish an order instead of a play.
                        val okText = if (isNewYorkUser()) {
                            CydaBexApp.translations.withKey.payments.load.success.actionFinishOrder
                        } else {
                            CydaBexApp.translations.withKey.payments.load.success.actionFinishPlay
                        }

                        stateService.dialog = LoadPerformedDialog(this,
                            fontsUtils,
                            okText,
                            {
                                checkKycAndThen { showInfoAndRealizaJugada() }
                                stateService.dialog?.dismiss()
                            },
                            {
                                stateService.dialog?.dismiss()
                            }, moneyFormatter.formatCurrencyAmount(saldo, decimals)
                        ).build()
                    }
                }

                stateService.isLoading = true
                refreshAllInfo()
            }

            else -> {
                // Any other result drops the stored play and hides the overlay before the parent
                // handles it.
                cancelJugada()
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Injection and the three view models are set before super.onCreate, so these lateinit fields
     * are already set while the parent's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LoggerService.i("AbstractJugarActivity", "onCreate")
        (application as CydaBexApp).component.inject(this)
        this.serviceSelectorViewModel =
            ViewModelProvider(this)[ServiceSelectorViewModel::class.java]
        this.enviosViewModel = ViewModelProvider(this)[EnviosViewModel::class.java]
        this.recogidasViewModel = ViewModelProvider(this)[RecogidasViewModel::class.java]
        super.onCreate(savedInstanceState)

        viewWaitingBinding = ViewWaitingBinding.inflate(layoutInflater)
        FragmentGpsBinding.inflate(layoutInflater)
    }

    /**
     * Starts a play without the same-number text or draw date; delegates to the full jugar.
     */
    fun jugar(
        amount: Double,
        total: Double,
        progressJugarLayout: View?,
        jugarButton: View?,
        task: Single<*>,
        subscriber: SingleSubscriber<*>,
        group: GroupInfoBase?,
        isActive: Boolean,
        dialog: Dialog?,
        amigosSeleccionados: List<*>?
    ) {
        jugar(
            amount, total, progressJugarLayout, jugarButton, task, subscriber, group, isActive,
            dialog, amigosSeleccionados, false, false, null
        )
    }

    /**
     * Same as the short jugar, but passes showTextSameNumber to the confirmation dialog.
     */
    fun jugarWithSingleFlag(
        amount: Double,
        total: Double,
        progressJugarLayout: View?,
        jugarButton: View?,
        task: Single<*>,
        subscriber: SingleSubscriber<*>,
        group: GroupInfoBase?,
        isActive: Boolean,
        dialog: Dialog?,
        amigosSeleccionados: List<*>?,
        showTextSameNumber: Boolean
    ) {
        jugar(
            amount,
            total,
            progressJugarLayout,
            jugarButton,
            task,
            subscriber,
            group,
            isActive,
            dialog,
            amigosSeleccionados,
            showTextSameNumber,
            false,
            null
        )
    }

    /**
     * Entry point for a play. Builds eventJugar, stops if new terms are shown or a play is already
     * in progress, stores the play in stateService and runs the viability checks. Then, in order:
     * an active play confirms purchase data; without the confirmation preference the KYC check
     * leads to the reservation dialog or runs the play at once; otherwise the selected service
     * (home delivery, pickup or none) picks the confirmation to show. Each branch ends the
     * coroutine; isProcessingJugada stays set until a dialog, the play's answer or a failed check
     * clears it.
     */
    fun jugar(
        amount: Double,
        total: Double,
        progressJugarLayout: View?,
        jugarButton: View?,
        task: Single<*>,
        subscriber: SingleSubscriber<*>,
        group: GroupInfoBase?,
        isActive: Boolean = false,
        dialog: Dialog? = null,
        amigosSeleccionados: List<*>?,
        showTextSameNumber: Boolean = false,
        showSorteoDate: Boolean = false,
        proximoSorteo: ProximoSorteo? = null
    ) {
        lifecycleScope.launch {
            this@AbstractJugarActivity.progressJugarLayout = progressJugarLayout
            this@AbstractJugarActivity.jugarButtonView = jugarButton
            // The wildcard task, subscriber and friend list are cast unchecked to JugadaInfo and
            // Relation types for the event.
            @Suppress("UNCHECKED_CAST")
            eventJugar = EventContinueJugada(
                progressJugarLayout, jugarButton, task as Single<JugadaInfo>,
                subscriber as SingleSubscriber<JugadaInfo>, amigosSeleccionados as List<Relation>?
            )

            // showTermsIfChanged is evaluated first, so when terms are shown the processing flag
            // is not taken; compareAndSet lets only one caller through while a play is in
            // progress.
            if (showTermsIfChanged(boletosService.allInfoSaved2) ||
                !isProcessingJugada.compareAndSet(false, true)
            ) {
                dialog?.dismiss()
                return@launch
            }

            stateService.amount = amount
            stateService.total = total
            stateService.group = group
            stateService.request = task
            stateService.subscriber = subscriber
            stateService.isActive = isActive

            // A failed check has already shown its alert; the caller's dialog is closed and
            // setRetryRunnable receives a block that resends the task with the pending-play mark
            // set.
            if (!checkJugarViableAndShowAlertIfNot(amount, total, group)) {
                dialog?.dismiss()
                setRetryRunnable {
                    boletosService.setNextCallMustSendJugadaPendiente(true)
                    RxUtils.subscribeOnExecutorForActivity(
                        task,
                        createJugadaSubscriber(),
                        this@AbstractJugarActivity
                    )
                }
                return@launch
            }

            if (isActive) {
                ConfirmarDatosCompraDialogBuilder(
                    boletosService,
                    userService,
                    endPointConfigService,
                    total,
                    eventJugar,
                    isProcessingJugada
                ).build(this@AbstractJugarActivity).show()
                return@launch
            }

            if (!preferences.isShowJugarConfirm || stateService.isActive) {
                checkKycAndThen {
                    if (showSorteoDate) {
                        val day = DateUtils.getDayOfMonth(proximoSorteo?.fechaSorteo)
                        val month = DateUtils.formatMonthName(proximoSorteo?.fechaSorteo)
                        showConfirmReservaDialog(day, month, proximoSorteo?.alias, total)
                    } else {
                        onEvent(eventJugar)
                    }
                }
                return@launch
            }

            // The caller's dialog closes before the selected confirmation opens.
            dialog?.dismiss()

            when {
                serviceSelectorViewModel.isSendHomeSelected() -> {
                    // Home delivery passes envioErrorMessage so the confirmation can offer to buy
                    // without shipping; confirming runs the task through showProgressAndRunTask.
                    this@AbstractJugarActivity.enviosViewModel.continueJugada(
                        context = this@AbstractJugarActivity,
                        isProcessingJugada = isProcessingJugada,
                        notAvailableMessage = envioErrorMessage,
                        jugarAction = { showProgressAndRunTask(eventJugar) }
                    )
                }

                serviceSelectorViewModel.isPickupSelected() -> {
                    this@AbstractJugarActivity.recogidasViewModel.apply {
                        showPlayConfirmation(
                            context = this@AbstractJugarActivity,
                            isProcessingJugada = isProcessingJugada,
                            allAdmins = withContext(Dispatchers.IO) {
                                fetchAdministraciones().toMutableList()

                            },
                            jugarAction = { showProgressAndRunTask(eventJugar) }
                        )
                    }
                }

                else -> {
                    checkKycAndThen {
                        if (showSorteoDate) {
                            val day = DateUtils.getDayOfMonth(proximoSorteo?.fechaSorteo)
                            val month = DateUtils.formatMonthName(proximoSorteo?.fechaSorteo)
                            showConfirmReservaDialog(day, month, proximoSorteo?.alias, total)
                        } else {
                            val dialogTitle = if (isNewYorkUser()) {
                                CydaBexApp.translations.withKey.games.play.dialogConfirmPlay.titleOrder
                            } else {
                                CydaBexApp.translations.withKey.games.play.dialogConfirmPlay.title
                            }
                            ConfirmJugadaDialogBuilder(
                                tituloDialogo = dialogTitle,
                                precioJugada = total,
                                eventJugar = eventJugar,
                                preferencesService = preferencesService,
                                context = this@AbstractJugarActivity,
                                isProcessingJugada = isProcessingJugada,
                                showTextSameNumber = showTextSameNumber
                            ).build().show()
                        }
                    }
                }
            }
        }
    }
}
