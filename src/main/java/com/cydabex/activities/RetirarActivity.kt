/*
 * Runs the withdrawal screen. It shows the saved balance and collects a bank account and an
 * amount, which is split into whole and decimal fields. The account is a Spanish IBAN typed across
 * six boxes or a Mexican CLABE across four, chosen by the country reported by moneyFormatter.
 * onCreate fills the saved account and attaches the watchers that move focus between boxes. The
 * withdraw button only starts a security guard; the actual checks, confirmation dialog and service
 * call run in onConfirmClick, reached through onSecurityValidated. The shared withdrawInProgress
 * flag keeps one withdrawal in flight, and every path that ends without leaving the screen clears
 * it.
 */
package com.cydabex.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.cydabex.CydaBexApp
import com.cydabex.R
import com.cydabex.beans.RestOperation
import com.cydabex.beans.UserInfo
import com.cydabex.library.databinding.ActivityRetirarBinding
import com.cydabex.dialogs2.DialogCancelCallback
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.fragments.AntifraudeWithdrawDialog
import logging.Logger
import com.cydabex.userContainerForm.UserContainerActivity
import com.cydabex.utils.CLABEValidator
import com.cydabex.utils.ToastHelper
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.rx.RxSchedulers
import security.SecurityContainer
import com.cydabex.utils.security.SecurityController
import org.iban4j.IbanUtil
import tooltip.TooltipManager
import tooltip.TooltipPosition
import java.util.concurrent.atomic.AtomicBoolean

class RetirarActivity : BaseActivity() {
    private val handler = Handler()
    /**
     * Balance read from the saved user info in onCreate; stays null when nothing is saved, and is
     * handed as is to the balance view.
     */
    private var saldo:Double? = null
    private lateinit var binding: ActivityRetirarBinding
    /**
     * Holds the most recent guard so onPause can stop it; null until the withdraw button is first
     * tapped.
     */
    private var screenProtector: SecurityContainer? = null
    /**
     * Claimed at the start of onConfirmClick and released on validation errors, failed responses
     * and cancel; on success it stays set because the activity finishes.
     */
    private val withdrawInProgress = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityRetirarBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setupToolbarTitle(getString(R.string.transferencia_premios), binding.actionbarCustomview.root)

        applyButtonFont()

        binding.withdrawButton.setOnClickListener {
            startSecurityCheck()
        }

        binding.botonDatosUsuario.setOnClickListener {
            // Lets the user complete the name, phone verification and birth date that
            // onConfirmClick requires before any withdrawal.
            val intent = UserContainerActivity.createIntent(this, UserContainerActivity.Tab.TAB_USUARIO, false, true)
            this.startActivity(intent)
        }
        
        // When nothing is saved, userInfo is null, neither fill function below runs, and so no
        // account prefill or focus-advancing watchers are attached.
        val boletosInfo = boletosService.getAllInfoSaved2()

        val userInfo = boletosInfo?.userInfo
        saldo = userInfo?.saldo
        showBalance()

        binding.titleJugarEligeModo.text = getString(R.string.retirar_cantidad, moneyFormatter.getCurrencySymbol())
        binding.retirarPremiosEspeciales.text = Html.fromHtml(getString(R.string.retirar_premios_especiales, moneyFormatter.getCurrencyCode(),
            moneyFormatter.getCurrencyDesc()))

        if (moneyFormatter.isSpain() && userInfo != null) {
            fillIbanFields(userInfo)
            
        } else if (moneyFormatter.isMexico() && userInfo != null) {
            fillClabeFields(userInfo)
        }
        // The warning dialog is added only when the endpoint config carries a withdraw warning and
        // the preference says it has not been shown; this activity only reads that preference.
        val warningPopup = moneyFormatter.getEndPointInfo()?.credit?.warningMessageWithdraw

        if (warningPopup != null) {
                if (!preferencesService.isMessageWithdrawIsShown()) {
                    val fragment = AntifraudeWithdrawDialog()
                    val transaction = supportFragmentManager.beginTransaction()

                    transaction.add(fragment, "withdraw_dialog")
                    transaction.commit()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // The guard is not restarted on resume; the next button tap builds a fresh one.
        screenProtector?.stop()
    }

    private fun startSecurityCheck() {
        // Each tap creates a new guard and replaces the stored reference, so onPause only stops
        // the latest one.
        val guard = SecurityController.getInstance().createRetirarSecurity(this)
        screenProtector = guard
        guard.start()

    }

    private fun showAmountError() {
        showErrorTooltip(binding.layoutCatidad,getString(R.string.error_field_required), TooltipPosition.BOTTOM_CENTER)
    }

    private fun showIbanError(){
        showErrorTooltip(binding.cuentaBancariaEs, getString(R.string.error_field_iban), TooltipPosition.BOTTOM_CENTER)
    }

    private fun showClabeError(){
        showErrorTooltip(binding.cuentaBancariaMx, getString(R.string.error_field_clabe), TooltipPosition.BOTTOM_CENTER)
    }

    private fun showErrorTooltip(element: View, text: String, position: TooltipPosition) {
        // Dismissing first keeps a single tooltip on screen, so whichever error is shown last is
        // the one the user sees.
        TooltipManager.getSharedInstance().dismissAll()
        TooltipManager.getSharedInstance().showTooltipWithColor(text, element, R.color.red, position, null)
    }

    /**
     * A CLABE is 18 digits split 3 + 3 + 11 + 1, e.g. positions 0..2, 3..5, 6..16 and 17. The
     * saved number is split only inside runCatching, so an invalid or too-short value is logged
     * and the boxes stay empty instead of crashing.
     */
    private fun fillClabeFields(userInfo: UserInfo) {
        binding.cuentaBancariaEs.visibility = View.GONE
        binding.cuentaBancariaMx.visibility = View.VISIBLE
        binding.cuentabancaria1Mx.setHintComplete("000")
        binding.cuentabancaria2Mx.setHintComplete("000")
        binding.cuentabancaria3Mx.setHintComplete("00000000000")
        binding.cuentabancaria4Mx.setHintComplete("0")
        userInfo.cuentaBancaria?.let {
            runCatching { CLABEValidator.validate(it);
                binding.cuentabancaria1Mx.setText(it.substring(0,3))
                binding.cuentabancaria2Mx.setText(it.substring(3,6))
                binding.cuentabancaria3Mx.setText(it.substring(6,17))
                binding.cuentabancaria4Mx.setText(it.substring(17))
            }.getOrElse { th ->
                Logger.error(TAG, "$it is not a valid CLABE number")
            }
        }

        binding.cuentabancaria1Mx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Once a box reaches its full length, focus moves on; the tooltip is cleared only if
            // the joined number is 18 digits and passes validation.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 3) {
                    if (isAccountLengthValid() && isAccountValid()) {
                        TooltipManager.getSharedInstance().dismissAll()
                    }
                    binding.cuentabancaria2Mx.requestFocus()
                }
            }

        })

        binding.cuentabancaria2Mx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 3) {
                    if (isAccountLengthValid() && isAccountValid()) {
                        TooltipManager.getSharedInstance().dismissAll()
                    }
                    binding.cuentabancaria3Mx.requestFocus()
                }
            }

        })

        binding.cuentabancaria3Mx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 11) {
                    if (isAccountLengthValid() && isAccountValid()) {
                        TooltipManager.getSharedInstance().dismissAll()
                    }
                    binding.cuentabancaria4Mx.requestFocus()
                }
            }

        })

        binding.cuentabancaria4Mx.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The single check digit completes the number: a valid CLABE sends focus to the
            // amount, otherwise the CLABE error tooltip appears.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 1) {
                    if (isAccountLengthValid() && isAccountValid()) {
                        TooltipManager.getSharedInstance().dismissAll()
                    }
                    if (isAccountValid()) {
                        binding.cantidadEntero.requestFocus()
                    } else {
                        showClabeError()
                    }
                }
            }

        })
    }

    /**
     * A Spanish IBAN is 24 characters, prefilled as five groups of four plus the remaining four
     * from index 20. A value that fails IbanUtil.validate or is too short is only logged.
     */
    private fun fillIbanFields(userInfo: UserInfo) {
        binding.cuentaBancariaEs.visibility = View.VISIBLE
        binding.cuentaBancariaMx.visibility = View.GONE
        userInfo.cuentaBancaria?.let {
            runCatching { IbanUtil.validate(it);
                binding.cuentabancaria1.setText(it.substring(0, 4))
                binding.cuentabancaria2.setText(it.substring(4, 8))
                binding.cuentabancaria3.setText(it.substring(8, 12))
                binding.cuentabancaria4.setText(it.substring(12, 16))
                binding.cuentabancaria5.setText(it.substring(16, 20))
                binding.cuentabancaria6.setText(it.substring(20))
            }.getOrElse { th ->
                Logger.error(TAG, "$it is not a valid IBAN number")
            }
        }
        // One watcher serves all six boxes, so it cannot tell which box changed; advanceFocus
        // works that out from the text.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 4) {
                    advanceFocus(s.toString())
                }
            }

        }
        binding.cuentabancaria1.addTextChangedListener(textWatcher)
        binding.cuentabancaria2.addTextChangedListener(textWatcher)
        binding.cuentabancaria3.addTextChangedListener(textWatcher)
        binding.cuentabancaria4.addTextChangedListener(textWatcher)
        binding.cuentabancaria5.addTextChangedListener(textWatcher)
        binding.cuentabancaria6.addTextChangedListener(textWatcher)
    }

    /**
     * Finds the box that fired by comparing its text with s, checking from the last box back to
     * the first. If two boxes hold the same four characters, the later one matches, e.g. "1234" in
     * boxes 2 and 4 moves focus to box 5.
     */
    private fun advanceFocus(s: String) {
        if (isAccountLengthValid() && isAccountValid()) {
            TooltipManager.getSharedInstance().dismissAll()
        }
        if (binding.cuentabancaria6.length() > 0 && binding.cuentabancaria6.text.toString() == s) {
            if (isAccountValid()) {
                binding.cantidadEntero.requestFocus()
            } else {
                showIbanError()
            }
        } else if (binding.cuentabancaria5.length() > 0 && binding.cuentabancaria5.text.toString() == s) {
            binding.cuentabancaria6.requestFocus()
        } else if (binding.cuentabancaria4.length() > 0 && binding.cuentabancaria4.text.toString() == s) {
            binding.cuentabancaria5.requestFocus()
        } else if (binding.cuentabancaria3.length() > 0 && binding.cuentabancaria3.text.toString() == s) {
            binding.cuentabancaria4.requestFocus()
        } else if (binding.cuentabancaria2.length() > 0 && binding.cuentabancaria2.text.toString() == s) {
            binding.cuentabancaria3.requestFocus()
        } else if (binding.cuentabancaria1.length() > 0 && binding.cuentabancaria1.text.toString() == s) {
            binding.cuentabancaria2.requestFocus()
        }
    }

    private fun applyButtonFont() {
        val fontRegular = fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_ROMAN)
        binding.withdrawButton.typeface = fontRegular
    }


    private fun showBalance() {
        binding.saldoTabView.setBalance(saldo)
    }

    /**
     * Plain concatenation with no trimming or length check; any country other than Spain or Mexico
     * yields an empty string.
     */
    private fun getAccountNumber(): String {
        return if (moneyFormatter.isSpain()) {
            ("${binding.cuentabancaria1.text}" +
                    "${binding.cuentabancaria2.text}" +
                    "${binding.cuentabancaria3.text}" +
                    "${binding.cuentabancaria4.text}" +
                    "${binding.cuentabancaria5.text}" +
                    "${binding.cuentabancaria6.text}")
        } else if (moneyFormatter.isMexico()) {
            ("${binding.cuentabancaria1Mx.text}" +
                    "${binding.cuentabancaria2Mx.text}" +
                    "${binding.cuentabancaria3Mx.text}" +
                    "${binding.cuentabancaria4Mx.text}")
        } else {
            ""
        }
    }

    /**
     * Spain needs 24 characters (IBAN) and Mexico 18 (CLABE); any other country is always
     * rejected.
     */
    private fun isAccountLengthValid(): Boolean {
        val accountNumber = getAccountNumber()
        return if (moneyFormatter.isSpain()) {
            accountNumber.length == 24
        } else if (moneyFormatter.isMexico()) {
            accountNumber.length == 18
        } else {
            false
        }
    }

    private fun isAccountValid(): Boolean {
        return if (moneyFormatter.isSpain()) {
            // IbanUtil.validate signals failure by throwing, so reaching the trailing true means
            // the IBAN passed; any exception becomes false.
            runCatching { IbanUtil.validate(getAccountNumber());true }.getOrDefault(false)
        } else if (moneyFormatter.isMexico()) {
            // Here the validator's own Boolean result is used, and an exception also maps to
            // false. Outside Spain and Mexico this method returns false, so onConfirmClick always
            // stops at the account check.
            runCatching { CLABEValidator.validate(getAccountNumber()) }.getOrDefault(false)
        } else false
    }

    /**
     * Runs the account, user-data and amount checks in that order, collecting every failure before
     * deciding. Only when all pass does it show the confirmation dialog that triggers the
     * withdrawal call.
     */
    fun onConfirmClick() {
        // A second tap while a withdrawal is pending or being confirmed returns at once, so two
        // requests cannot start.
        if (!withdrawInProgress.compareAndSet(false, true)) {
            return
        }

        val boletosInfo = boletosService.getAllInfoSaved2()
        var error = false
        var focus: View? = null

        // The two amount fields are joined with a dot, e.g. "50" and "25" give "50.25".
        var amountString = "${binding.cantidadEntero.text}" + "." + "${binding.cantidadDecimal.text}"
        if (!isAccountValid()) {
            if (moneyFormatter.isSpain())  {
               showIbanError()
                focus = binding.cuentabancaria1
            } else if (moneyFormatter.isMexico()) {
                showClabeError()
                focus = binding.cuentabancaria1Mx
            }
            error = true
        }

        // The user's personal data is only checked once the account info has been loaded
        if (boletosInfo != null) {
            val userInfo: UserInfo = boletosInfo.userInfo
            // A missing or empty name, an unverified phone or a missing birth date blocks the
            // withdrawal; this tooltip replaces any account tooltip shown just before.
            if (userInfo.nombre == null || userInfo.nombre?.length == 0 ||
                    !userInfo.isTelefonoVerificado ||  userInfo.fechaNacimiento == null ) {
                TooltipManager.getSharedInstance().dismissAll()
                TooltipManager.getSharedInstance().showTooltipWithColor(getString(R.string.error_datos_usuario), binding.botonDatosUsuario, R.color.red, TooltipPosition.BOTTOM_CENTER, null)
                error = true
            }
        }


        var amount = 0.0
        if (TextUtils.isEmpty(amountString)) {
            showAmountError()
            focus = binding.cantidadEntero
            error = true
        } else {
            // Parsing follows Double rules: "50." gives 50.0 and ".5" gives 0.5, while empty whole
            // and decimal fields give ".", which throws and shows the amount error.
            try {
                amount = amountString.toDouble()
            } catch (ex: NumberFormatException) {
                showAmountError()
                focus = binding.cantidadEntero
                error = true
            }
        }


        if (error) {
            // Focus goes to the field from the last failing check that set one; a user-data
            // failure alone sets no focus.
            focus?.requestFocus()
            withdrawInProgress.set(false)
        } else {
            // The amount is shown with a comma as the decimal mark, e.g. 50.5 becomes "50,5".
            val text = getString(R.string.retirar_confirmation, amount.toString().replace('.',','))
            showDialogWithCallback(text,
                    object: DialogOkCallback{
                        // Asks the dialog to show progress once ok is tapped, while the request
                        // runs.
                        override fun showProgressOnClick(): Boolean = true

                        override fun ok(dialog: Dialog) {
                            // The account number is read again from the boxes at the moment ok is
                            // pressed and sent with the parsed amount.
                            RxSchedulers.subscribeWithActivity(userService.withdrawFundsSingle(amount, getAccountNumber()),
                                    object : RestOperation.RestOperationObserver(this@RetirarActivity, dialog) {
                                        override fun actionsToExecWhenOk(value: RestOperation) {
                                            // On success the screen closes, leaving the flag set
                                            // so nothing else can start.
                                            finish()
                                        }

                                        override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                                            ToastHelper.makeToast(this@RetirarActivity, value.getMessage(getString(R.string.error_http)), Toast.LENGTH_LONG)?.show()
                                            // Releasing the flag here lets the user correct the
                                            // data and confirm again.
                                            withdrawInProgress.set(false)
                                        }

                                    }, this@RetirarActivity)
                        }
                    }, false, object: DialogCancelCallback{
                override fun cancel(dialog: Dialog) {
                    // Cancelling closes the dialog and releases the flag so a new attempt can
                    // start.
                    dialog.dismiss()
                    withdrawInProgress.set(false)
                }

            }).show()
        }
    }

    /** A confirmation: ok runs the withdrawal, cancel (and the close icon) lets it go. */
    private fun showDialogWithCallback(
        text: String, ok: DialogOkCallback, cancelable: Boolean, cancel: DialogCancelCallback
    ): dialogs2.CustomDialog {
        // Builds the dialog with an empty title and the app-wide accept and cancel labels.
        // onConfirmClick passes false for cancelable, so the back key and outside touches do not
        // close it.
        val texts = CydaBexApp.strings.withKey.global
        val config = dialogs2.DialogConfig.create(this, "", text, texts.acceptButton, texts.cancelButton, 0)
        config.okCallback = ok
        config.cancelCallback = cancel
        val dialog = createCustomDialog(config)
        dialog.setCancelable(cancelable)
        return dialog
    }

    /** The security check passed: the withdrawal goes on. */
    fun onSecurityValidated() = onConfirmClick()

    companion object {
        private const val TAG = "RETIRAR"

        @JvmStatic
        fun createIntent(ctx: Context): Intent {
            // Starts this screen with no extras; it reads all its data from the saved user info.
            return Intent(ctx, RetirarActivity::class.java)
        }
    }
}
