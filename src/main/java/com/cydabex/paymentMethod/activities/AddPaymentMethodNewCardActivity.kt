/*
 * Collects a new card's details, enables the add button only while its checks pass, and sends the
 * card to agendaRepository in the background. onCreate reads stateCode from the intent extras and
 * the saved session info, then sets the visible fields, the info text and the input filters, which
 * differ when endPointConfigService.isMexico is true. The text watchers re-check the button on
 * every edit. submitCard hides the button during the call, builds a differently shaped
 * CreditCardBean per region, and either finishes with result 59 or shows the button again after an
 * error.
 */
package com.cydabex.paymentMethod.activities

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.text.HtmlCompat
import app.binding.NewCardPaymentBinding
import app.fragments.CcvHelpSheet
import app.services.CardValidator
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.CreditCardBean
import com.cydabex.beans.RestOperation
import com.cydabex.beans.StateInfo
import com.cydabex.utils.DateFormats
import com.cydabex.utils.DebouncedClickListener
import com.cydabex.utils.ErrorManager
import com.cydabex.utils.SeparatorInputFilter
import com.cydabex.utils.rx.RxErrorObserver
import logging.Logger
import java.util.Calendar
import java.util.Date

class AddPaymentMethodNewCardActivity : AbstractActivity() {
    private lateinit var binding: NewCardPaymentBinding
    private var attached: Boolean = false

    /**
     * Compared against the debit-only list, regionsAllowedToLoad and the available states;
     * setStateCode can replace it later.
     */
    private var stateCode: String? = null
    private var debitOnly: Boolean = false
    private var regionAllowed: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("AddPaymentMethodNewCardActivity", "onCreate")
        super.onCreate(savedInstanceState)

        binding = NewCardPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        stateCode = intent.extras?.getString("stateCode")
        val allInfo = session.getAllInfoSaved2()
        val debitOnlyStates = allInfo?.endPoint?.credit?.creditCard?.debitOnly
        // True only when the debit-only list exists and contains stateCode; a missing list gives
        // false.
        debitOnly = debitOnlyStates?.any { s -> s == stateCode } ?: false
        regionAllowed = session.getAllInfoSaved2()?.endPoint?.credit?.regionsAllowedToLoad?.any { s -> s == stateCode } ?: false
        setupDefaultToolbar(CydaBexApp.S.withKey.payments.load.addMethod.worldPay.title, binding.actionBar.root)

        if (endPointConfigService.isMexico) {
            binding.cardHolderName.visibility = View.GONE
            binding.cardHolderNameLabel.visibility = View.GONE
            binding.infoContainer.visibility = View.VISIBLE
            endPointConfigService.loadWarningCreditImageOnView(binding.imageWarning)
            binding.cardNumber.hint = "0000 0000 0000 0000000"
            binding.cvvHelp.visibility = View.VISIBLE
            binding.cvvHelp.setOnClickListener { view -> this.showInfoDialog(view) }
        } else {
            val state = stateCode
            // With no state code the info text keeps its layout value, but infoUsa is still shown
            // below.
            if (state != null) {
                val stateInfo: StateInfo? = endPointConfigService.getStateByCode(state)
                // A missing debit-only list gives the debit-only message. So does a listed state
                // or one not marked available. Only an available state that is not debit-only gets
                // the debit-and-credit message.
                binding.infoText.text = if (debitOnlyStates == null) {
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.infoDebitCardInState,
                            mapOf("state" to stateInfo?.name)
                        ),
                        0
                    )
                } else if (debitOnly ||
                    !isCurrentStateAvailable()
                ) {
                    // Debit-only state, or the selected state is not among the available ones
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.infoDebitCardInState,
                            mapOf("state" to stateInfo?.name)
                        ),
                        0
                    )
                } else {
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.infoDebitAndCreditCardInState,
                            mapOf("state" to stateInfo?.name)
                        ),
                        0
                    )
                }
            }
            binding.infoUsa.visibility = View.VISIBLE
        }


        // The security code allows 4 digits for Mexico and 3 elsewhere.
        if (endPointConfigService.isMexico) {
            binding.cvcCode.filters = arrayOf(InputFilter.LengthFilter(4))
        } else {
            binding.cvcCode.filters = arrayOf(InputFilter.LengthFilter(3))
        }

        if (endPointConfigService.isMexico) {
            // Spaces are inserted at positions 4, 9 and 14 as the user types; the same set is
            // restored by the watcher below.
            binding.cardNumber.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(22), // 19 chars + 3 spaces
                SeparatorInputFilter(19, intArrayOf(4, 9, 14), ' ')
            )
        } else {
            binding.cardNumber.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(19), // 16 chars + 3 spaces
                SeparatorInputFilter(19, intArrayOf(4, 9, 14, 19), ' ')
            )
        }

        // Five characters as MM/YY with '/' at index 2; isExpiryDateComplete and buildCreditCard
        // both depend on this exact shape.
        binding.expirationDate.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(5),
            SeparatorInputFilter(5, intArrayOf(2), '/')
        )

        // The alias has no watcher, so it never affects whether the button is enabled.
        binding.cardAlias.filters = arrayOf(
            InputFilter.LengthFilter(24)
        )

        // Recomputes the button state after each edit of the holder name, expiry and security code
        // fields.
        val enableSubmit = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.addCardButton.isEnabled =
                    isHolderNameFilled() && isCardNumberFilled() && isExpiryValid() && isCvvFilled()
            }
        }


        // The card number uses its own watcher because, besides the button check, it can swap the
        // length filters.
        val cardNumberWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Changes the card number length limit when the first character is typed or removed
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Fires only on a one-character insert into an empty field, or on deleting the
                // only character. It runs for Mexico only, so other regions keep the set chosen
                // above.
                if (endPointConfigService.isMexico && start == 0 && count == 0 && after == 1 && s.isNullOrEmpty()) {
                    // Example: the field is empty and the user types "5". Then start=0, count=0
                    // and after=1, so the 22-character set is applied before the character lands.
                    binding.cardNumber.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(22), // 19 chars + 3 spaces
                        SeparatorInputFilter(19, intArrayOf(4, 9, 14), ' ')
                    )
                } else if (endPointConfigService.isMexico && start == 0 && count == 1 && after == 0 && s?.length == 1) {
                    // Example: the field holds "5" and it is deleted. Then count=1 and after=0, so
                    // the limit drops to 19 until the next first character is typed.
                    binding.cardNumber.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(19), // 16 chars + 3 spaces
                        SeparatorInputFilter(19, intArrayOf(4, 9, 14), ' ')
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
                binding.addCardButton.isEnabled =
                    isHolderNameFilled() && isCardNumberFilled() && isExpiryValid() && isCvvFilled()
            }
        }

        binding.cardHolderName.addTextChangedListener(enableSubmit)
        binding.cardNumber.addTextChangedListener(cardNumberWatcher)
        binding.expirationDate.addTextChangedListener(enableSubmit)
        binding.cvcCode.addTextChangedListener(enableSubmit)
        binding.addCardButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                submitCard()
            }
        })
        // Runs after the watchers are attached, so this setText also re-checks the button.
        session.getAllInfoSaved2()?.userInfo?.let { u ->
            binding.cardHolderName.setText(u.nombreYApellidos.uppercase())
        }
    }

    private fun isHolderNameFilled(): Boolean {
        // isNullOrBlank treats a name made only of spaces as empty.
        return !(binding.cardHolderName.text.isNullOrBlank())
    }

    private fun isCardNumberFilled(): Boolean {
        // Only checks that something was typed; length and digits are not checked here.
        return !(binding.cardNumber.text.isNullOrBlank())
    }

    private fun isExpiryValid(): Boolean {
        return !(binding.expirationDate.text.isNullOrBlank()) && isExpiryDateValid()

    }

    private fun isCvvFilled(): Boolean {
        return !(binding.cvcCode.text.isNullOrBlank())
    }

    /**
     * Builds the first day of the current month at local midnight and accepts an expiry that does
     * not parse to an earlier instant. Example: on the 15th of a month, a date parsing to the 1st
     * of that month gives diff 0 and passes. The month text is then checked on its own.
     */
    private fun isExpiryDateValid(): Boolean {

        if (isExpiryDateComplete()) {
            val minimumDate = Calendar.getInstance()
            minimumDate.time = Date()
            minimumDate.set(Calendar.DAY_OF_MONTH, 1)
            minimumDate.set(Calendar.HOUR_OF_DAY, 0)
            minimumDate.set(Calendar.MINUTE, 0)
            minimumDate.set(Calendar.SECOND, 0)
            minimumDate.set(Calendar.MILLISECOND, 0)
            val expiryDate: Date? =
                DateFormats.monthYearFormat.parse(binding.expirationDate.text.toString())

            if (expiryDate != null) {
                val diff = expiryDate.time - minimumDate.time.time
                if (diff >= 0)
                    return isValidMonth(binding.expirationDate.text.toString().split("/")[0])
            }

        }
        return false
    }

    /**
     * Example: "00" parses to 0 and fails the range; "0a" throws NumberFormatException and returns
     * false.
     */
    private fun isValidMonth(month: String): Boolean {
        try {
            val monthNumber = month.toInt()
            if (monthNumber in 1..12) {
                return true
            } else {
                return false
            }
        } catch (ex: Exception) {
            return false
        }
    }


    /**
     * Requires exactly five characters containing a '/' anywhere; the position of the slash is
     * left to the input filter.
     */
    private fun isExpiryDateComplete(): Boolean {
        val text = binding.expirationDate.text
        return text != null && text.length == 5 && text.contains(
            "/"
        )
    }

    /**
     * True only when some state marked available == true has a code equal to stateCode; a missing
     * states list gives false.
     */
    private fun isCurrentStateAvailable() =
        session.getAllInfoSaved2()?.endPoint?.states?.filter {
            it.available == true
        }
            ?.any { s ->
                s.code == stateCode
            } ?: false

    /**
     * Opens the security-code help sheet; used only by the Mexico help button.
     */
    private fun showInfoDialog(view: View) {
        val sheetFragment = CcvHelpSheet()
        sheetFragment.show(supportFragmentManager, sheetFragment.tag)
    }

    /**
     * Used only on the Mexico path. Example: "04/27" gives expiryMonth 4 and expiryYear 27. A
     * shorter expiry text would throw here, so this relies on the button being enabled only for a
     * complete expiry.
     */
    private fun buildCreditCard(): CreditCardBean {
        return CreditCardBean(
            cardNumber = binding.cardNumber.text.toString().replace(" ", ""),
            security = binding.cvcCode.text.toString(),
            expiryMonth = binding.expirationDate.text?.subSequence(0, 2)?.toString()!!.toInt(),
            expiryYear = binding.expirationDate.text?.subSequence(3, binding.expirationDate.text!!.length)
                ?.toString()!!.toInt(),
            cardHolderName = binding.cardAlias.text.toString().takeIf {it.isNotEmpty()} ?: CardValidator.detectCardType(
                binding.cardNumber.text.toString()
                    .replace(" ", "")
            ).name
        )
    }

    /**
     * Replaces the state code and submits immediately; debitOnly, regionAllowed and the info text
     * are not recomputed.
     */
    fun setStateCode(userStateCode: String) {
        stateCode = userStateCode
        submitCard()
    }

    fun showLocationDialog() {
        Logger.debug("AddPaymentMethodNewCardActivity", "createAndShowDialogForObtainingLocationInProgress")
        // Kept in activeDialog, which the caller then shows.
        activeDialog = dialogFactory.createGettingLocationDialog()
        activeDialog!!.show()
    }

    fun submitCard() {
        // Hiding the button while the request runs blocks a second submit on top of the debounced
        // listener.
        binding.addCardButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE

        launchInBackground(
            {
                if (endPointConfigService.isMexico) {
                    val creditCard = buildCreditCard()
                    // The !! calls throw if the session info or its credit-card settings are
                    // missing.
                    agendaRepository.addDirectPaymentMethodMX2(
                        creditCard,
                        session.getAllInfoSaved2()!!.endPoint.credit.creditCard!!.creditNativeUrl,
                    )
                } else {
                    // Expiry is sent as digits only, e.g. "04/27" becomes "0427"; the alias and
                    // holder name are trimmed.
                    agendaRepository.addDirectPaymentMethod2(
                        CreditCardBean(
                            binding.cardNumber.text.toString().replace(" ", ""),
                            binding.expirationDate.text.toString().replace("/", ""),
                            binding.cvcCode.text.toString(),
                            0.0,
                            0.0,
                            binding.cardAlias.text.toString().trim(),
                            cardHolderName = binding.cardHolderName.text?.toString()?.trim()
                        )
                    )
                }
            },
            object : RxErrorObserver<RestOperation>(this) {


                // When ErrorManager.handleError returns false the base observer handles the error;
                // either way the button comes back so the user can retry.
                override fun onError2(e: Throwable) {
                    if (!ErrorManager.handleError(e, this@AddPaymentMethodNewCardActivity)) {
                        super.onError2(e)
                    }
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.addCardButton.visibility = View.VISIBLE
                }

                override fun onSuccess2(t: RestOperation) {
                    super.onSuccess2(t)
                    // Result code 59 tells the calling screen that a card was added.
                    setResult(59)
                    finish()
                }
            })
    }

}
