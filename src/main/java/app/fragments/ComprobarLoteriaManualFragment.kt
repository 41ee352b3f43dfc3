/*
 * Lets a user check a lottery ticket by hand in one of two modes: a decimo, entered as a
 * five-digit number plus a price split into integer and cent fields, or a papeleta, entered as a
 * participation code. Text watchers rerun validation on every edit. A valid decimo at once
 * triggers a prize check through resultadosService when the draw is finished, and the main button
 * then stores the play through boletosService. A papeleta is checked on button press and handed to
 * PapeletaCheckPopups. Results go to a TicketScanNotifier, recreated on one of two containers, and
 * the amount found is kept in importe, while buttonClickListener is reapplied after each async
 * call.
 */
package app.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.gms.common.util.CollectionUtils
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.ComprobarActivity
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.Boleto
import com.cydabex.beans.Decimo
import com.cydabex.beans.DecimoInfo
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.JugadaLoteria
import com.cydabex.beans.SorteoBaseBean
import com.cydabex.beans.events.EventComprobarValido
import com.cydabex.beans.events.EventGeolocationRequiredToPlay
import com.cydabex.beans.events.EventHideRightToolbar
import com.cydabex.beans.events.EventPapeletaCanjeada
import com.cydabex.beans.events.OnLocationObtainedRunnable
import com.cydabex.scanner.ScanInfoActivity
import com.cydabex.services.dto.BarcodePrizeCheckDTO
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastUtils
import com.cydabex.fragments.BaseFragment

import app.services.TicketService
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import dialogs2.DialogConfig
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.ConfirmCallback

import app.observers.VerificationSmsDialogBuilder
import scan.notification.TicketScanNotifier
import ticketcheck.PapeletaCheckPopups
import app.results.ResultsService
import app.network.RestOperationException
import app.network.VerificationRequiredException
import app.binding.ComprobarLoteriaBinding

import de.greenrobot.event.EventBus
import logging.Logger
import tooltip.TooltipManager

import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Reads resultado, decimo and papeleta from a Bundle written by the companion helpers; resultado
 * must be present, since many methods dereference it with !!. Talks to its host through EventBus,
 * posting validity and toolbar events and receiving EventPapeletaCanjeada.
 */
class ComprobarLoteriaManualFragment : BaseFragment() {

    /**
     * Limits how many characters may follow the first '.' or ',' in the field and refuses a second
     * separator. Returning null keeps the typed text; returning an empty string drops it.
     */
    inner class InputDigitFilter(private val nDigitsAfterComma: Int) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Finds the first separator in the current text, as it was before this edit.
            var dotPos = -1
            val len = dest.length
            for (i in 0 until len) {
                val c = dest[i]
                if (c == '.' || c == ',') {
                    dotPos = i
                    break
                }
            }
            if (dotPos >= 0) {

                // protects against many dots
                if (source == "." || source == ",") {
                    return ""
                }
                // if the cursor is before the dot
                if (dend <= dotPos) {
                    return null
                }
                // if the cursor is after the dot
                val decimalPartLength = len - dotPos
                return if (decimalPartLength <= nDigitsAfterComma) {
                    null // allow character
                } else ""
            }
            // No separator yet, so anything is accepted, including a first '.' or ','.
            return null
        }
    }

    /**
     * The checked mode button is raised to elevation 20 and the other is flattened to 0; throws if
     * button is null.
     */
    private fun setModeButtonState(button: CheckedTextView?, checked: Boolean) {
        button!!.isChecked = checked
        ViewCompat.setElevation(button, if (checked) 20.0f else 0f)
    }

    /**
     * Dialog shown after a play is stored: the ok action opens the stored ticket and the cancel
     * action just closes the dialog so more can be stored.
     */
    private fun showStoredTicketDialog(jugadaInfo: JugadaInfo?) {
        val activity = abstractActivity

        val dbb = DialogConfig.create(
            activity,
            CydaBexApp.strings.withKey.games.checkLottery.stored.title,
            null,
            CydaBexApp.strings.withKey.games.checkLottery.stored.seeTicketAction,
            CydaBexApp.strings.withKey.games.checkLottery.stored.storeMoreAction,
            R.layout.dialog_boleto_almacenado_ok
        )

        // ok dismisses the dialog itself on every path: in the fetch callbacks when a fetch was
        // started, otherwise at the end.
        dbb.setOkCallback(object : ConfirmCallback {
            override fun showProgressOnClick(): Boolean {
                return true
            }

            override fun ok(dialog: Dialog) {
                if (jugadaInfo != null) {
                    // Fetches the newest ticket of this play, the last id in boletoIds; last()
                    // needs that list to be non-empty.
                    val subscription = abstractActivity.launchInBackground({ boletosService.getBoletoFromServer(jugadaInfo.boletoIds.last()) },
                        object : RxErrorObserver<Boleto?>(abstractActivity) {
                            override fun onSuccess2(b: Boleto?) {
                                if (b != null) {
                                    (context as ComprobarActivity).onTicket(b)
                                }
                                dialog.dismiss()
                            }

                            override fun onError2(e: Throwable) {
                                dialog.dismiss()
                                super.onError2(e)
                            }
                        })
                    // When a subscription was returned, dismissal is left to onSuccess2 or
                    // onError2; otherwise the dialog is closed right away.
                    if (subscription != null) {
                        return
                    }
                }
                dialog.dismiss()
            }
        })

        dbb.setCancelCallback(object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                dialog.dismiss()
            }
        })

        // closeButton is dereferenced with !!, so the dialog must provide one.
        val dialog = CustomDialog.create(dbb, requireContext(), fontManager)

        val closeButton = dialog.closeButton
        closeButton!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Stores the entered decimo: shows progress and hides the button, runs performCheck on the
     * background scheduler and delivers its JugadaInfo on the main thread. The subscription is
     * kept so onDestroyView can cancel it. Both outcomes end by hiding progress and reattaching
     * buttonClickListener.
     */
    private fun checkLottery()
    {
        getBinding().progressLayout.visibility = View.VISIBLE
        getBinding().almacenarButton.visibility = View.GONE
        // Removing the listener stops a second tap from starting another request while one is
        // running.
        getBinding().almacenarButton.setOnClickListener(null)
        subscription = Observable.create<JugadaInfo> { subscriber -> performCheck(subscriber) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(RxUtils.backgroundScheduler())
            .subscribe(object : Observer<JugadaInfo> {

                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    // Building the message dereferences resultado with !!; if that throws, the
                    // fallback message is logged instead.
                    try {
                        Logger.error(
                            TAG,
                            "Error al intentar chequear el número ${getBinding().numeroDecimo.toString()} para el sorteo de loteria con id ${resultado!!.sorteoId}"
                        )
                    } catch (e: Throwable) {
                        Logger.error(
                            TAG,
                            "Error en la comprobación manual de lotería, el número o el sorteo de lotería puede ser null. Exception: " + e.message
                        )
                    }
                    Logger.loggerInstance.logException(TAG , e)
                    // UI work runs only while the fragment is attached, since abstractActivity and
                    // the binding are needed.
                    if (isAdded) {
                        // RestOperationException shows the activity's deprecation dialog with its
                        // message; VerificationRequiredException opens an SMS verification dialog
                        // whose completion finishes the activity; anything else shows a generic
                        // server error toast.
                        if (e is RestOperationException) {
                            abstractActivity.showAndroidDeprecationDialog(e.message).show()
                        } else if (e is VerificationRequiredException) {
                            val userInfo = abstractActivity.boletosService.getAllInfoSaved2()!!.userInfo
                            val dialog = VerificationSmsDialogBuilder.create(
                                userInfo,
                                abstractActivity.userService,
                                0L,
                                abstractActivity.errorEvents
                            ) { abstractActivity!!.finish() }.createDialog(
                                abstractActivity
                            )
                            dialog.show()
                        } else {
                            val t = ToastUtils.makeToast(
                                activity,
                                CydaBexApp.strings.withKey.error.server.response,
                                Toast.LENGTH_LONG
                            )
                            t!!.show()
                        }
                        getBinding().progressLayout.visibility = View.GONE
                        getBinding().almacenarButton.visibility = View.VISIBLE
                        getBinding().almacenarButton.setOnClickListener(buttonClickListener)
                    }
                }

                override fun onNext(jugadaInfo: JugadaInfo?) {
                    // Only JUGADA_STATUS_OK counts as stored; a null JugadaInfo or any other
                    // status goes through onError with a bare RuntimeException, which ends in the
                    // generic error toast.
                    if (jugadaInfo?.status == JugadaInfo.JUGADA_STATUS_OK) {
                        // resetConfirmButton nulls buttonClickListener, and clearing the number
                        // makes the decimo invalid, so the listener reattached below is null and
                        // the button stays inactive until a new valid number is typed.
                        resetConfirmButton()
                        showStoredTicketDialog(jugadaInfo)

                        clearDecimoInput()
                    } else {
                        onError(RuntimeException())
                    }
                    getBinding().progressLayout.visibility = View.GONE
                    getBinding().almacenarButton.visibility = View.VISIBLE
                    getBinding().almacenarButton.setOnClickListener(buttonClickListener)
                }
            })
    }

    /**
     * Builds a one-decimo JugadaLoteria marked as almanaque from the current number and parsed
     * price, which may be null. Passes the blocking finishJugarLoteria result to the subscriber
     * and reports any Exception through onError.
     */
    private fun performCheck(subscriber: Subscriber<in JugadaInfo>) {
        val jugadaLoteria = JugadaLoteria()
        val decimo = DecimoInfo(getBinding().numeroDecimo.text.toString())
        decimo.almanaquePrecio = parseImporte()
        val decimos = ArrayList<DecimoInfo>()
        decimos.add(decimo)
        jugadaLoteria.decimos = decimos
        jugadaLoteria.setAlmanaque(true)
        jugadaLoteria.sorteoId = resultado!!.sorteoId
        // When play needs geolocation, the call is wrapped in a runnable posted on EventBus, and
        // the subscriber receives nothing until a handler of EventGeolocationRequiredToPlay runs
        // it. The runnable itself returns null; the result travels only through the subscriber.
        if (abstractActivity.moneyFormatter.isGeolocationPlay()) {
            EventBus.getDefault().post(EventGeolocationRequiredToPlay(object : OnLocationObtainedRunnable {
                override fun run(): JugadaInfo? {
                    try {
                        subscriber.onNext(boletosService.finishJugarLoteria(jugadaLoteria))
                        subscriber.onCompleted()
                    } catch (e: Exception) {
                        subscriber.onError(e)
                    }
                    return null
                }
            }))
        } else {
            // Without geolocation the call runs on the subscribing thread, the background
            // scheduler set in checkLottery.
            try {
                subscriber.onNext(boletosService.finishJugarLoteria(jugadaLoteria))
                subscriber.onCompleted()
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    /**
     * Swaps the notifier to the max-width container; the next initNotificationContainer call
     * switches it back to the normal one.
     */
    private fun changeToNotificationContainerMaxWidth() {
        Logger.debug(TAG, "changeToNotificationContainerMaxWidth")
        notificationContainer =
            TicketScanNotifier(
                getBinding().notificationContainerMaxWidth,
                abstractActivity, false
            )
    }

    /**
     * Runs on every edit of the number, integer price or cents through decimoWatcher. For a valid
     * decimo it starts a prize check, hides the keyboard, turns the button green and wires it to
     * onDecimoButtonClick; otherwise it clears the notifier and importe and disables the button.
     * Returns the validity, also posted as EventComprobarValido.
     */
    private fun updateDecimoButton(): Boolean {
        val isEmpty = getBinding().numeroDecimo.text.isNullOrEmpty()
        if (isEmpty) {
            getBinding().botonBorrarBuscador.visibility = View.INVISIBLE
        } else {
            getBinding().botonBorrarBuscador.visibility = View.VISIBLE
        }

        // Each edit that leaves the decimo valid, price edits included, sends a new prize check.
        val valido = isDecimoValido()
        if (isDecimoValido()) {
            checkDecimoPrize()
        } else {
            resetNotificationContainer()
        }


        if (valido) {
            if (getBinding().numeroDecimo.hasFocus()) {
                inputMethodManager!!.hideSoftInputFromWindow(getBinding().numeroDecimo.windowToken, 0)
            }
            getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.green_jugar_fondo))
            buttonClickListener = View.OnClickListener { view -> onDecimoButtonClick(view) }
            getBinding().almacenarButton.setOnClickListener(buttonClickListener)
        } else {
            getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.black))
            getBinding().almacenarButton.setOnClickListener(null)
        }
        EventBus.getDefault().post(
            EventComprobarValido(
                valido
            )
        )
        return valido
    }

    /**
     * Storing a play needs a logged-in user; otherwise the login dialog is shown.
     */
    private fun onDecimoButtonClick(view: View?) {
        if (isLoggedIn()) {
            checkLotteryFromButton()
        } else {
            showLoginRequiredDialog()
        }
    }

    /**
     * A papeleta code counts as valid once it has more than 8 characters of any kind. For example,
     * the 11-character hint format "00-000-X-00" passes and "00-000-X" (8) does not. The button
     * label is reset to the accept text on every edit.
     */
    private fun updatePapeletaButton(): Boolean {
        val isEmpty = getBinding().numeroParticipacion.text.isNullOrEmpty()
        if (isEmpty) {
            getBinding().botonBorrarBuscadorParticipacion.visibility = View.INVISIBLE
        } else {
            getBinding().botonBorrarBuscadorParticipacion.visibility = View.VISIBLE
        }
        getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.popup.redeemConfirm.acceptText.uppercase(Locale.getDefault())
        val valida = getBinding().numeroParticipacion.text!!.length > 8
        if (valida) {
            getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.green_jugar_fondo))
            buttonClickListener = View.OnClickListener { view -> onPapeletaButtonClick(view) }
            getBinding().almacenarButton.setOnClickListener(buttonClickListener)
        } else {
            getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.black))
            buttonClickListener = null
            getBinding().almacenarButton.setOnClickListener(buttonClickListener)
        }
        EventBus.getDefault().post(
            EventComprobarValido(
                valida
            )
        )
        return valida
    }

    private fun onPapeletaButtonClick(view: View?) {
        checkPapeletaPrize()
    }

    /**
     * For a finished draw, asks resultadosService for the prize of the current decimo and shows
     * the outcome; for an unfinished one, only shows an OK status after 250 ms.
     */
    private fun checkDecimoPrize() {
        if (finalizado) {
            // A fresh notifier is bound to the normal container on each check, undoing any earlier
            // switch to the max-width container.
            initNotificationContainer()
            abstractActivity.launchInBackground({ resultadosService.checkLotteryPrize(buildDecimoDto()) },
                object : RxErrorObserver<ValidacionResultadoDTO?>(abstractActivity) {
                    override fun onSuccess2(result: ValidacionResultadoDTO?) {
                        super.onSuccess2(result)

                        // Three outcomes. A total with a non-result status switches to the
                        // max-width container and shows the scan result, with importe null. A
                        // total otherwise becomes importe and is shown with the first validation,
                        // if any. No total shows a warning and then goes through onError2.
                        if (result!!.getTotalPrize() != null) {
                            if (result.isNotResultStatus) {
                                importe = null
                                changeToNotificationContainerMaxWidth()
                                notificationContainer!!.showScanResult(result, false, false)
                            } else {
                                importe = result.getTotalPrize()
                                notificationContainer!!.showPrizeResult(
                                    importe!!,
                                    result.validations?.firstOrNull() ?: null
                                )
                            }
                        } else {
                            importe = null
                            notificationContainer!!.showWarning(CydaBexApp.strings.withKey.check.toast.noResultReceived)
                            // Calling onError2 directly also disables the button and shows the
                            // error toast, so a missing total is treated like a failed request.
                            onError2(Exception(CydaBexApp.strings.withKey.check.toast.checkPrizeError))
                        }
                    }

                    // Leaves the button black with no listener; the next valid edit rewires it.
                    override fun onError2(e: Throwable) {
                        super.onError2(e)
                        Logger.error(TAG, "Error al comprobar el premio de un sorteo de loteria")
                        Logger.loggerInstance.logException(TAG , e)
                        notificationContainer!!.showWarning(e.message)
                        if (activity != null) {
                            ToastUtils.makeToast(
                                activity,
                                CydaBexApp.strings.withKey.check.toast.checkPrizeError,
                                Toast.LENGTH_LONG
                            )!!.show()
                        }
                        getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.black))
                        getBinding().almacenarButton.setOnClickListener(null)
                    }
                })
        } else {
            // The draw isn't finished, so no prize is asked for; the container is widened to full
            // width before the OK status appears.
            val lp = getBinding().notificationContainer.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            getBinding().notificationContainer.layoutParams = lp
            handler.postDelayed({ showOkStatus(this) }, 250L)
        }
    }

    /**
     * Sends the participation code to parseBarcode2, showing a processing label on a disabled
     * button while the request runs.
     */
    private fun checkPapeletaPrize() {
        resetNotificationContainer()
        getBinding().almacenarButton.text = CydaBexApp.strings.withKey.global.processing.uppercase(Locale.getDefault())
        getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.black))
        getBinding().almacenarButton.setOnClickListener(null)
        abstractActivity.launchInBackground({ resultadosService.parseBarcode2(getBinding().numeroParticipacion.text.toString()) },
            object : RxErrorObserver<BarcodePrizeCheckDTO?>(abstractActivity) {
                override fun onSuccess2(result: BarcodePrizeCheckDTO?) {
                    super.onSuccess2(result)
                    // Reached with prizeData present and a non-empty validations list. importe
                    // becomes the first validation's premio and the status is shown.
                    // setupButtonAction is then given the button, and callOnClick runs whatever
                    // click listener the button holds at that point.
                    if (result!!.prizeData != null && !CollectionUtils.isEmpty(result.prizeData!!.validations)) {
                        if (result.prizeData!!.validations!!.size == 0) {
                            importe = null
                            notificationContainer!!.showWarning(CydaBexApp.strings.withKey.check.toast.checkPrizeNotFoundError)
                        } else {
                            importe = result.prizeData!!.validations!![0].premio
                            notificationContainer!!.showPapeletaStatus(
                                result.prizeData!!.validations!!,
                                result.prizeData!!.status,
                                true
                            )
                        }
                        if (result.prizeData!!.validations!!.size > 0) {
                            popups!!.setupButtonAction(
                                getBinding().almacenarButton,
                                result.prizeData!!.validations!!,
                                getBinding().numeroParticipacion.text.toString(),
                                getBinding().numeroParticipacion.text.toString(),
                                result.prizeData!!.status,
                                result.prizeData!!.boletoId
                            )
                            getBinding().almacenarButton.text = getBinding().almacenarButton.text.toString().uppercase(Locale.getDefault())
                            getBinding().almacenarButton.callOnClick()
                        } else {
                            importe = null
                            notificationContainer!!.showWarning(CydaBexApp.strings.withKey.check.toast.checkPrizeVoucherNotFound)
                        }
                        getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.green_jugar_fondo))
                        return
                    }
                    // No prizeData or no validations: importe is cleared, a warning is shown, and
                    // the button returns to its accept state with the current buttonClickListener
                    // so the user can retry.
                    importe = null
                    notificationContainer!!.showWarning(CydaBexApp.strings.withKey.check.toast.checkPrizeVoucherNotFound)
                    getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.green_jugar_fondo))
                    getBinding().almacenarButton.setOnClickListener(buttonClickListener)
                    getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.popup.redeemConfirm.acceptText.uppercase(Locale.getDefault())
                }

                // Failure also restores the accept button, so the same code can be sent again.
                override fun onError2(e: Throwable) {
                    Logger.error(TAG, "Error al comprobar una papeleta de  lotería: ")
                    Logger.loggerInstance.logException(TAG , e)
                    if (notificationContainer != null) {
                        notificationContainer!!.showWarning(e.message)
                    }
                    getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.green_jugar_fondo))
                    getBinding().almacenarButton.setOnClickListener(buttonClickListener)
                    getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.popup.redeemConfirm.acceptText.uppercase(Locale.getDefault())
                }
            })
    }

    /**
     * Builds the same single decimo as performCheck, wrapped in the check DTO with the draw id;
     * resultado must be set.
     */
    private fun buildDecimoDto(): JugadaLoteriaComprobarDTO {
        val decimo = DecimoInfo(getBinding().numeroDecimo.text.toString())
        decimo.almanaquePrecio = parseImporte()
        val decimos = ArrayList<DecimoInfo>()
        decimos.add(decimo)
        return JugadaLoteriaComprobarDTO(decimos, resultado!!.sorteoId)
    }

    /**
     * Disables the main button and forgets its action, so any later reattachment of
     * buttonClickListener also leaves it disabled until a validator sets a new one.
     */
    private fun resetConfirmButton() {
        buttonClickListener = null
        getBinding().almacenarButton.setOnClickListener(buttonClickListener)
        getBinding().almacenarButton.setBackgroundColor(ContextCompat.getColor(abstractActivity, R.color.black))
    }

    /**
     * Applies fonts and the contact phone and attaches the watchers and click handlers. Caps the
     * price fields at 4 integer and 2 cent characters, each with InputDigitFilter(0), which drops
     * any edit after a separator. Picks papeleta mode when a code was restored, lays out the mode,
     * fills the price with the draw's price and clears the number.
     */
    private fun setupViews() {
        val typeLato = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)

        val typeHelvetica = fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN)
        getBinding().botonPapeleta.typeface = typeHelvetica
        getBinding().botonDecimo.typeface = typeHelvetica

        getBinding().numeroDecimo.typeface = typeLato
        getBinding().numeroParticipacion.typeface = typeLato
        getBinding().importeDecimo.typeface = typeLato
        getBinding().importeDecimoDecimal.typeface = typeLato
        getBinding().euroSymbol.typeface = typeLato
        getBinding().contactText.typeface = typeLato
        getBinding().contactText.text = endPointConfigService.getContactPhone()

        getBinding().importeDecimo.filters = arrayOf<InputFilter>(
            InputDigitFilter(0), InputFilter.LengthFilter(
                4
            )
        )
        // One watcher serves all three decimo fields, so a change in any of them reruns
        // updateDecimoButton.
        val decimoWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateDecimoButton()
            }
        }
        getBinding().importeDecimoDecimal.filters = arrayOf<InputFilter>(
            InputDigitFilter(0), InputFilter.LengthFilter(
                2
            )
        )
        getBinding().numeroDecimo.addTextChangedListener(decimoWatcher)
        getBinding().importeDecimo.addTextChangedListener(decimoWatcher)
        getBinding().importeDecimoDecimal.addTextChangedListener(decimoWatcher)
        val papeletaWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updatePapeletaButton()
            }
        }
        getBinding().numeroParticipacion.addTextChangedListener(papeletaWatcher)
        getBinding().botonBorrarBuscador.setOnClickListener { view -> onClearDecimoClick(view) }
        getBinding().botonBorrarBuscadorParticipacion.setOnClickListener { view -> onClearPapeletaClick(view) }
        jugada = JugadaLoteria()
        getBinding().botonDecimo.setOnClickListener { view -> onDecimoModeClick(view) }
        getBinding().botonPapeleta.setOnClickListener { view -> onPapeletaModeClick(view) }
        getBinding().botonModoJuegoHelp.setOnClickListener { view -> onScanClick(view) }
        // A restored papeleta code forces papeleta mode before updateModeViews lays out the
        // sections.
        if (papeleta != null) {
            mode = MODO_PAPELETA
        }
        // Order matters: updateModeViews needs notificationContainer, which onViewCreated sets
        // before calling this, and drawOwnBoletoImporte's setText fires decimoWatcher, already
        // attached above.
        updateModeViews()
        drawOwnBoletoImporte()
        clearDecimoInput()
    }

    private fun onClearDecimoClick(view: View?) {
        clearDecimoInput()
        updateDecimoButton()
    }

    private fun onClearPapeletaClick(view: View?) {
        clearPapeletaInput()
        updatePapeletaButton()
    }

    /**
     * Switches to decimo mode, lays it out, then re-evaluates the decimo inputs so the button
     * reflects their current validity.
     */
    private fun onDecimoModeClick(view: View?) {
        mode = MODO_DECIMO
        updateModeViews()
        updateDecimoButton()
    }

    /**
     * Switches to papeleta mode, lays it out, then re-evaluates the code so the button reflects
     * its current validity.
     */
    private fun onPapeletaModeClick(view: View?) {
        mode = MODO_PAPELETA
        updateModeViews()
        updatePapeletaButton()
    }

    private fun onScanClick(view: View?) {
        startActivity(Intent(abstractActivity, ScanInfoActivity::class.java))
    }

    /**
     * Shows the sections of the current mode, resets the button and notifier, and posts whether to
     * hide the right toolbar, true in papeleta mode. In decimo mode it recomputes finalizado. For
     * a finished draw it fills first and second prize, series and fraction when both exist, and up
     * to three refunds. For an unfinished draw the prize layout is INVISIBLE and keeps its space.
     */
    private fun updateModeViews() {
        notificationContainer!!.clearAll()
        setModeButtonState(getBinding().botonPapeleta, MODO_PAPELETA == mode)
        setModeButtonState(getBinding().botonDecimo, MODO_DECIMO == mode)
        resetConfirmButton()
        if (MODO_PAPELETA == mode) {
            getBinding().sectionSelectNumero.visibility = View.GONE
            getBinding().sectionImporte.visibility = View.GONE
            getBinding().sectionSelectPapeleta.visibility = View.VISIBLE
            getBinding().almacenarButton.visibility = View.VISIBLE
            getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.popup.redeemConfirm.acceptText.uppercase(Locale.getDefault())
            TooltipManager.getSharedInstance().dismissAll()
            EventBus.getDefault().post(EventHideRightToolbar(true))
        } else {
            getBinding().sectionSelectPapeleta.visibility = View.GONE
            getBinding().sectionSelectNumero.visibility = View.VISIBLE
            getBinding().sectionImporte.visibility = View.VISIBLE
            getBinding().almacenarButton.visibility = View.VISIBLE
            getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.manual.button.save.uppercase(Locale.getDefault())
            // A null sorteo counts as not finished.
            finalizado = resultado!!.sorteo != null && resultado!!.sorteo?.isFinalizado == true
            if (finalizado) {
                getBinding().premiosLayout.visibility = View.VISIBLE
                val sorteo = resultado!!.sorteo
                getBinding().premio1.text = sorteo.getPrimerPremio()
                getBinding().premio2.text = sorteo.getSegundoPremio()
                if (sorteo.getSerie() != null && sorteo.getFraccion() != null) {
                    getBinding().extraordinarioSection.visibility = View.VISIBLE
                    getBinding().serieText.text = sorteo.getSerie()
                    getBinding().fraccionText.text = sorteo.getFraccion()
                } else {
                    getBinding().extraordinarioSection.visibility = View.GONE
                }

                // At most three refunds are shown; fields past the list size keep their earlier
                // text.
                val reintegros = resultado!!.sorteo.getReintegrosAsList()
                if (reintegros.isEmpty()) {
                    getBinding().reintegrosContainer.visibility = View.GONE
                } else {
                    getBinding().reintegrosContainer.visibility = View.VISIBLE
                    if (reintegros.size > 0) {
                        getBinding().reintegro1.text = reintegros[0].toString()
                    }
                    if (reintegros.size > 1) {
                        getBinding().reintegro2.text = reintegros[1].toString()
                    }
                    if (reintegros.size > 2) {
                        getBinding().reintegro3.text = reintegros[2].toString()
                    }
                }
            } else {
                getBinding().premiosLayout.visibility = View.INVISIBLE
            }
            EventBus.getDefault().post(EventHideRightToolbar(false))
        }
    }

    /**
     * Recreated rather than reused, so each call starts a new notifier on the normal container.
     */
    private fun initNotificationContainer() {
        Logger.debug(TAG, "initNotificationContainer")
        notificationContainer = TicketScanNotifier(
            getBinding().notificationContainer,
            abstractActivity, false
        )
    }

    /**
     * Clears the shown notices and the stored prize amount.
     */
    private fun resetNotificationContainer() {
        resetNotificationContainerState()
        importe = null
    }

    /**
     * Joins the integer and cent fields with '.' and parses the result, returning null when both
     * fields are empty or the text doesn't parse. The joined text always holds a '.', so a '0' is
     * always prefixed. Integer "12" and cents "50" give "012.50" = 12.5; empty integer and cents
     * "5" give "0.5"; "12" and empty cents give "012." = 12.0.
     */
    private fun parseImporte(): Double? {
        var parsed: Double? = null
        if (getBinding().importeDecimo.text!!.length > 0 || getBinding().importeDecimoDecimal.text!!.length > 0) {
            var txt = getBinding().importeDecimo.text.toString() + "." + getBinding().importeDecimoDecimal.text.toString()
            if (txt.contains(".") || txt.contains(",")) {
                txt = "0$txt"
            }
            try {
                parsed = txt.toDouble()
            } catch (e: NumberFormatException) {
            }
        }
        return parsed
    }


    /**
     * Called by EventBus on the posting thread once a papeleta has been redeemed; the button
     * switches to the redeem-ok label, and its action shows the redeem-ok dialog with the event's
     * code and ticket id.
     */
    fun onEvent(event: EventPapeletaCanjeada) {
        Logger.debug(TAG, "onEvent EventPapeletaCanjeada")
        getBinding().almacenarButton.text = CydaBexApp.strings.withKey.check.popup.redeemOk.acceptText.uppercase(Locale.getDefault())
        buttonClickListener = View.OnClickListener { view -> onPapeletaRedeemed(event, view) }
        getBinding().almacenarButton.setOnClickListener(buttonClickListener)
    }

    private fun onPapeletaRedeemed(event: EventPapeletaCanjeada, view: View?) {
        popups!!.buildRedeemOkDialog(event.codeToShow, event.boletoId).show()
    }

    /**
     * Puts the draw's formatted price into the integer price field and its hint; setText already
     * fires decimoWatcher, and updateDecimoButton then runs once more.
     */
    fun drawOwnBoletoImporte() {
        Logger.debug(TAG, "drawOwnBoletoImporte")
        getBinding().importeDecimo.setText(endPointConfigService.formatDecimalNumber(resultado!!.precio))
        getBinding().importeDecimo.hint = endPointConfigService.formatDecimalNumber(resultado!!.precio)
        updateDecimoButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(TAG, "onCreate")
        (requireActivity().application as CydaBexApp).component.inject(this)
        // Dependencies are injected before super.onCreate. The fragment registers with EventBus
        // here and unregisters in onDestroy.
        inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(TAG, "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        // When state was saved, the arguments are reread from it before onViewCreated uses
        // resultado.
        binding = ComprobarLoteriaBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        return getBinding().root
    }

    override fun onDestroy() {
        Logger.debug(TAG, "onDestroy")
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Cancels a pending store request and drops the binding; getBinding() throws from here until
     * the next onCreateView.
     */
    override fun onDestroyView() {
        Logger.debug(TAG, "onDestroyView")
        super.onDestroyView()
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
        binding = null
    }

    override fun onPause() {
        Logger.debug(TAG, "onPause")
        super.onPause()
    }

    /**
     * Saves the papeleta code when one exists, otherwise the decimo, together with the draw, under
     * the same keys onArgumentsReceived reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debug(TAG, "onSaveInstanceState")
        super.onSaveInstanceState(outState)
        if (papeleta != null) {
            getRequiredArgumentsToLoadPapeleta(outState, resultado, papeleta)
        } else {
            getRequiredArgumentsToLoadDecimo(outState, resultado, decimo)
        }
    }

    /**
     * Order matters: popups and the notifier must exist, and finalizado must be set, before
     * setupViews runs. Then restored input is written back, the code in papeleta mode or the
     * decimo number otherwise, each setText firing its watcher.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val parent = abstractActivity
        popups = PapeletaCheckPopups(
            parent,
            fontManager,
            endPointConfigService,
            boletosService,
            abstractActivity.agendaRepository
        )
        initNotificationContainer()
        getBinding().numeroDecimo.hint = "00000"
        getBinding().numeroParticipacion.hint = "00-000-X-00"

        finalizado = resultado!!.sorteo != null && resultado!!.sorteo?.isFinalizado == true
        setupViews()
        if (MODO_PAPELETA == mode) {
            if (papeleta != null) {
                getBinding().numeroParticipacion.setText(papeleta)
            }
            if (decimo != null) {
                updatePapeletaButton()
            }
        } else {
            if (decimo != null) {
                getBinding().numeroDecimo.setText(decimo!!.numero)
            }
            if (decimo != null) {
                updateDecimoButton()
            }
        }
    }

    /**
     * Reads the draw, decimo and papeleta code; any of them may come back null.
     */
    override fun onArgumentsReceived(arguments: Bundle) {
        Logger.debug(TAG, "restoreFragment")
        resultado = arguments.getParcelable(RESULTADO_ARG)
        decimo = arguments.getSerializable(DECIMO_ARG) as Decimo?
        papeleta = arguments.getString(PAPELETA_ARG)
    }

    /**
     * Valid only between onCreateView and onDestroyView; throws NullPointerException otherwise.
     */
    private fun getBinding(): ComprobarLoteriaBinding {
        return binding!!
    }

    private fun resetNotificationContainerState() {
        notificationContainer!!.clearAll()
    }

    /**
     * Valid means a parseable price and exactly five digits; for example "01234" with price 20
     * passes, while "1234" or "0123A" fail.
     */
    private fun isDecimoValido(): Boolean {
        return (parseImporte() != null && TextUtils.isDigitsOnly(getBinding().numeroDecimo.text)
                && getBinding().numeroDecimo.text!!.length == 5)
    }

    /**
     * Setting the text fires decimoWatcher, so clearing also re-evaluates the button.
     */
    private fun clearDecimoInput() {
        getBinding().numeroDecimo.setText("")
    }

    private fun clearPapeletaInput() {
        getBinding().numeroParticipacion.setText("")
    }

    private var binding: ComprobarLoteriaBinding? = null

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the fragment; used for the delayed OK status.
     */
    private val handler = Handler()

    @Inject
    lateinit var boletosService: TicketService

    @Inject
    lateinit var resultadosService: ResultsService
    /**
     * Draw under check; many methods dereference it with !!, so it must come from arguments or
     * saved state before the view is set up.
     */
    private var resultado: SorteoBaseBean? = null
    private var decimo: Decimo? = null
    private var papeleta: String? = null
    /**
     * MODO_DECIMO or MODO_PAPELETA; decides which sections and validator are active.
     */
    private var mode = MODO_DECIMO
    /**
     * Whether the draw is finished; chooses between a real prize check and a plain OK status.
     */
    private var finalizado = false
    /**
     * Prize amount from the last check that found one; null when none was found or after a reset.
     */
    var importe: Double? = null
    private var jugada: AbstractParcelable? = null
    /**
     * Holds only checkLottery's store request; cancelled in onDestroyView.
     */
    private var subscription: Subscription? = null
    private var popups: PapeletaCheckPopups? = null
    private var notificationContainer: TicketScanNotifier? = null
    /**
     * Current action of almacenarButton, kept so it can be reattached after a request disables the
     * button.
     */
    private var buttonClickListener: View.OnClickListener? = null
    private var inputMethodManager: InputMethodManager? = null


    companion object {
        private val TAG = "ComprobarLoteriaManualFragment"
        private const val MODO_DECIMO = "MODO_DECIMO"
        private const val MODO_PAPELETA = "MODO_PAPELETA"
        private const val RESULTADO_ARG = "RESULTADO_ARG"
        private const val DECIMO_ARG = "DECIMO_ARG"
        private const val PAPELETA_ARG = "PAPELETA_ARG"

        /**
         * Writes the draw and decimo into the given Bundle and returns that same Bundle.
         */
        @JvmStatic
        fun getRequiredArgumentsToLoadDecimo(arguments: Bundle, resultado: SorteoBaseBean?, decimo: Decimo?): Bundle {
            Logger.debug(TAG, "getRequiredArgumentsToLoadDecimo")
            arguments.putParcelable(RESULTADO_ARG, resultado)
            arguments.putSerializable(DECIMO_ARG, decimo)
            return arguments
        }

        /**
         * Same for a papeleta code, stored as Serializable and read back with getString.
         */
        @JvmStatic
        fun getRequiredArgumentsToLoadPapeleta(arguments: Bundle, resultado: SorteoBaseBean?, papeleta: String?): Bundle {
            Logger.debug(TAG, "getRequiredArgumentsToLoadPapeleta")
            arguments.putParcelable(RESULTADO_ARG, resultado)
            arguments.putSerializable(PAPELETA_ARG, papeleta)
            return arguments
        }

        /**
         * Returns a new fragment with no arguments set.
         */
        @JvmStatic
        fun newInstance(context: Context?): ComprobarLoteriaManualFragment {
            Logger.debug(TAG, "newInstance")
            return ComprobarLoteriaManualFragment()
        }
    }

    /**
     * Shows an OK status with no validations on the given fragment's notifier.
     */
    private fun showOkStatus(comprobarLoteriaManualFragment: ComprobarLoteriaManualFragment) {
        comprobarLoteriaManualFragment.notificationContainer!!.showPapeletaStatus(
            emptyList(),
            ValidacionResultadoDTO.StatusEnum.OK.name
        )
    }

    /**
     * Button entry point for storing a decimo; runs checkLottery.
     */
    private fun checkLotteryFromButton() {
        checkLottery()
    }
}
