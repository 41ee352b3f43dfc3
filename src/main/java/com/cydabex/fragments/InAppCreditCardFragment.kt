/*
 * Collects a top-up amount and card details inside a CargarActivity, checks them, and sends a
 * charge request through UserService once the user confirms a dialog. Setup runs in onViewCreated:
 * the amount selectors, the card, expiry and CVV input handlers and the visibility of the
 * auto-credit and saved-card sections are configured there. Typed values are copied to the host
 * activity in onPause and restored in onViewCreated. Every text change, and onResume, posts an
 * event that enables or disables the host's charge button. That button (through EventBus) or the
 * keyboard Done action on the CVV runs validateAndCharge, then performCarga and makeCharge, with
 * chargeInProgress allowing only one request at a time.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.CargarButtonPressedEvent
import com.cydabex.activities.PagoTarjetaActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.CreditCardBean
import com.cydabex.beans.RestOperation
import com.cydabex.beans.RestOperation.RestOperationObserver
import com.cydabex.beans.events.EventGeolocationRequiredToCharge
import com.cydabex.beans.events.OnLocationObtainedToChargeRunnable
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.CreditCardInAppFragmentBinding
import com.cydabex.library.databinding.LayoutCurrencySelectorBinding
import com.cydabex.services.BoletosService
import com.cydabex.services.CreditCardHelper
import com.cydabex.services.CreditCardType
import com.cydabex.services.UserService
import com.cydabex.services.WebService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.RepeatClickListener
import com.cydabex.utils.SpacesInputFilter
import com.cydabex.utils.rx.RxUtils
import de.greenrobot.event.EventBus
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Single

/**
 * The fragment assumes its host is a CargarActivity (and so an AbstractActivity): several methods
 * cast the activity directly and would throw with any other host.
 */
class InAppCreditCardFragment : AbstractFragment() {

    @Inject
    lateinit var webService: WebService

    @Inject
    lateinit var boletosService: BoletosService

    /**
     * These separators are inserted and removed by the text watchers while the user types.
     * validateAndCharge strips them again before building the CreditCardBean, so the bean carries
     * bare digits and a four-character MMYY expiry.
     */
    val expirySeparator = '/'
    val cardNumberSeparator = ' '
    /**
     * Set in onCreate from the CANTIDAD_MINIMA argument and used as the starting amount that
     * roundAmountToStep lifts onto the configured step grid.
     */
    private var requestedAmount: Double = 0.0
    /**
     * Lower bound enforced by isAmountValid and used as the minimum on both amount selectors and
     * on the auto-credit selector; it is the larger of the requested amount and the endpoint's
     * minAmountAllowedToLoad.
     */
    private var minimumAmount: Double = 0.0
    /**
     * Becomes true only when a positive CANTIDAD_MINIMA argument was passed.
     */
    private var hasMinimumAmount = false

    @Inject
    lateinit var userService: UserService

    /**
     * Set by compareAndSet in makeCharge and cleared on cancel, on error, on a not-OK result and
     * in doAlways. While it is true, further makeCharge calls do nothing, so a double tap cannot
     * send two charges.
     */
    val chargeInProgress = AtomicBoolean(false)

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window it
     * is null.
     */
    private var binding: CreditCardInAppFragmentBinding? = null
    /**
     * Last card type detected from the typed number. normalizeCreditCard uses its name as the card
     * alias when the user left the alias empty.
     */
    private var cardType: CreditCardType = CreditCardType.UNKNOWN
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Throws a NullPointerException if called when no view exists, for example after
     * onDestroyView, so every caller must run while the view is alive.
     */
    private fun getBinding(): CreditCardInAppFragmentBinding = binding!!


    /**
     * Reads CANTIDAD_MINIMA once and derives both requestedAmount and minimumAmount from it; the
     * view setup later depends on these two values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LoggerService.log("InAppCreditCardFragment", "onCreate")
        val application = requireActivity().application as CydaBexApp
        // Injection happens before super.onCreate, so the injected services are already set for
        // anything the base class does during onCreate.
        application.getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        val cantidadMinima = arguments?.getInt("CANTIDAD_MINIMA", 0) ?: 0
        if (cantidadMinima > 0) {
            hasMinimumAmount = true
        }
        requestedAmount = cantidadMinima.toDouble()
        // Example: with no argument (0) and minAmountAllowedToLoad 10, minimumAmount is 10; with
        // CANTIDAD_MINIMA 25 it is 25.
        minimumAmount = kotlin.math.max(requestedAmount, endPointConfigService.minAmountAllowedToLoad)
    }

    companion object {
        /**
         * Puts the three flags into the arguments bundle. CANTIDAD_MINIMA feeds onCreate and
         * finishWithBalance, SHOW_AUTOCREDIT_PCI controls drawAutoCreditSection, and
         * IS_FROM_CARD_ACTIVITY_PCI hides the amount section and changes the amount sent in the
         * PCI flow.
         */
        fun newInstance(
            cantidadMinima: Int,
            showAutoCreditPci: Boolean = true,
            isFromCardActivityPci: Boolean = false
        ): InAppCreditCardFragment {
            LoggerService.log("InAppCreditCardFragment", "newInstance with cantidad: $cantidadMinima")
            val args = Bundle().apply {
                putInt("CANTIDAD_MINIMA", cantidadMinima)
                putBoolean("SHOW_AUTOCREDIT_PCI", showAutoCreditPci)
                putBoolean("IS_FROM_CARD_ACTIVITY_PCI", isFromCardActivityPci)
            }
            return InAppCreditCardFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerService.log("InAppCreditCardFragment", "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        binding = CreditCardInAppFragmentBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            // onReadArguments in this class only writes a log line, so saved instance state is not
            // used to restore fields. Restoring goes through the values kept on CargarActivity
            // instead.
            onReadArguments(savedInstanceState)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        LoggerService.log("InAppCreditCardFragment", "onDestroyView")
        // Releases the binding so the destroyed view hierarchy is not kept alive; getBinding must
        // not be called after this point.
        binding = null
        super.onDestroyView()
    }

    /**
     * greenrobot EventBus 2 delivers posted events to public methods named onEvent by parameter
     * type. This one runs only while the fragment is registered, which is between onResume and
     * onPause.
     */
    fun onEvent(event: CargarButtonPressedEvent) {
        LoggerService.log("InAppCreditCardFragment", "onEvent CargarButtonPressedEvent")
        validateAndCharge()
    }

    override fun onPause() {
        LoggerService.log("InAppCreditCardFragment", "onPause")
        // Copies the typed amount, card number and expiry onto the host activity so onViewCreated
        // can put them back when the view is recreated. The CVV is not copied.
        val cargarActivity = activity as CargarActivity
        if (getBinding().amountCargar.getVisibility() == View.VISIBLE) {
            LoggerService.log("InAppCreditCardFragment", "Persisting amountCargar")
            val amount = getBinding().amountCargar.getValueWithDecimals()
            // A value of -1.0 from getValueWithDecimals is skipped, which leaves the previously
            // stored amountToLoad in place.
            if (amount != -1.0) {
                cargarActivity.amountToLoad = amount.toInt()
            }
        } else {
            LoggerService.log("InAppCreditCardFragment", "Persisting getCurrentAmount()")
            // When amountCargar is hidden (no-decimals mode or the PCI card flow), the amount
            // comes from the activity's own selector.
            cargarActivity.amountToLoad = cargarActivity.getAmountFromSelector().toInt()
        }
        if (getBinding().creditCardNumber.text != null && getBinding().creditCardNumber.text!!.isNotEmpty()) {
            LoggerService.log("InAppCreditCardFragment", "Persisting creditCardNumber")
            cargarActivity.creditCardNumber = getBinding().creditCardNumber.text.toString()
        }
        if (getBinding().expiryDate.text != null && getBinding().expiryDate.text!!.isNotEmpty()) {
            LoggerService.log("InAppCreditCardFragment", "Persisting expiryDate")
            cargarActivity.creditCardExpiryDate = getBinding().expiryDate.text.toString()
        }
        super.onPause()
        // Unregistering here pairs with the register in onResume, so a button press is never
        // delivered to a paused fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        LoggerService.log("InAppCreditCardFragment", "onResume")
        super.onResume()
        // Posting the button state right after registering brings the host's charge button in line
        // with whatever the fields now hold.
        EventBus.getDefault().register(this)
        postCargarButtonState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        LoggerService.log("InAppCreditCardFragment", "onSaveInstanceState")
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggerService.log("InAppCreditCardFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Obtenemos el valor de isFromCardActivityPci
            val isFromCardActivityPci = arguments.getBoolean("IS_FROM_CARD_ACTIVITY_PCI", false)
            if (isFromCardActivityPci) {
                // Only the card-activity PCI entry point hides the amount section; in that flow
                // makeCharge takes the amount from CargarActivity.getAmountFromSelector instead.
                hideAmountSection()
            }
        }
        getBinding().buttonSugerencia.setOnClickListener { v -> this.onSuggestionClicked(v) }

        endPointConfigService.loadBankSecurePayImageOnView(binding!!.imagenPagoSeguro)

        // The order matters. initViewsAndListeners calls fillDefaultFields, which sets the
        // card-number hint, and configureCardNumberField then reads that hint's length for its
        // LengthFilter.
        initViewsAndListeners()
        configureCardNumberField()
        configureExpiryField()
        configureCvvField()

        val cargarActivity = activity as CargarActivity
        // Restores the values persisted in onPause. setText runs the text watchers again, so
        // separators and the button state are recomputed from the restored text.
        val savedAmount = cargarActivity.amountToLoad
        if (savedAmount != null) {
            val amount = savedAmount.toDouble()
            LoggerService.log("InAppCreditCardFragment", "Restoring savedAmountToLoad: $amount")
            getBinding().amountCargar.setValueWithDecimals(amount)
        }
        val savedCreditCardNumber = cargarActivity.creditCardNumber
        if (savedCreditCardNumber != null && savedCreditCardNumber.isNotEmpty()) {
            LoggerService.log("InAppCreditCardFragment", "Restoring creditCardNumber")
            getBinding().creditCardNumber.setText(savedCreditCardNumber)
            // The explicit call sets the card icon and cardType from the restored number.
            onCardNumberChanged(savedCreditCardNumber)
        }

        val savedExpiryDate = cargarActivity.creditCardExpiryDate
        if (savedExpiryDate != null && savedExpiryDate.isNotEmpty()) {
            LoggerService.log("InAppCreditCardFragment", "Restoring expiryDate")
            getBinding().expiryDate.setText(savedExpiryDate)
        }
        // redrawAll runs last: it replaces the card-number filters set in configureCardNumberField
        // and draws the auto-credit and saved-card sections from the current data.
        redrawAll()
    }

    /**
     * Only logs. It is called from onCreateView when saved state exists.
     */
    override fun onReadArguments(arguments: Bundle) {
        LoggerService.log("InAppCreditCardFragment", "restoreFragment")
    }

    /**
     * Posts one of two events for the host to enable or disable its charge button; it is called on
     * resume and after every edit of card number, expiry or CVV.
     */
    private fun postCargarButtonState() {
        LoggerService.log("InAppCreditCardFragment", "activeCargarButton")
        if (canActivateCargarButton()) {
            EventBus.getDefault().post(ActiveCargarButtonEvent())
        } else {
            EventBus.getDefault().post(DesactiveCargarButtonEvent())
        }
    }

    private fun refreshCargarButton() {
        postCargarButtonState()
    }

    private fun onCardNumberChanged(s: String) {
        updateCardIcon(s)
    }

    /**
     * Uses the light checks only: number length, expiry shape and CVV length. The Luhn and date
     * checks run in isDataValid when the user actually charges. isAmountValid also commits the
     * typed amount as a side effect.
     */
    private fun canActivateCargarButton(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "canActiveCargarButton")
        return isAmountValid() && isCreditCardSizeValid() && isFormatExpiryDateValid() && isCcvValid()
    }

    /**
     * Commits the typed text of whichever selector getAmountToCharge will read: amountCargar when
     * it holds a positive value, otherwise amountCargarNoDecimals.
     */
    private fun selectActiveAmountSelector() {
        if (getBinding().amountCargar.getValueWithDecimals() > 0) {
            getBinding().amountCargar.commitTypedValue()
        } else {
            getBinding().amountCargarNoDecimals.commitTypedValue()
        }
    }

    /**
     * Entry point for a charge request, from the host's button event or the CVV Done key. With a
     * saved card alias it skips all field checks and charges the stored card; otherwise it
     * validates the fields and builds a CreditCardBean from them.
     */
    private fun validateAndCharge() {
        LoggerService.log("InAppCreditCardFragment", "validateDataAndPerformCarga")
        // The !! throws if no saved info exists, so the charge path assumes it was loaded earlier.
        val allInfo = boletosService.getAllInfoSaved2()!!
        // A saved alias means the card-entry container is hidden (see drawAliasSection), so
        // performCarga receives null and makeCharge takes the memorized-card branch.
        if (allInfo.userInfo.creditCardAlias != null) {
            performCarga(null)
        } else {
            if (isDataValid()) {
                selectActiveAmountSelector()
                val binding = getBinding()
                // Spaces are removed from the number and the slash from the expiry, which gives
                // four MMYY digits. An auto-credit value of -1 (or any value not above 0) becomes
                // null, as does an empty alias.
                val cardBean = CreditCardBean(
                    binding.creditCardNumber.text.toString().replace(cardNumberSeparator.toString(), ""),
                    binding.expiryDate.text.toString().replace(expirySeparator.toString(), ""),
                    binding.ccv.text.toString(),
                    getAmountToCharge(),
                    if (binding.amountAutoCredit.getValue() > 0) binding.amountAutoCredit.getValue().toDouble() else null,
                    if (binding.aliasTarjeta.text
                            .toString().isNotEmpty()
                    ) binding.aliasTarjeta.text.toString() else null
                )
                performCarga(cardBean)
            }
        }
    }

    private fun onSuggestionClicked(v: View) {
        val i = SugerenciaActivity.createIntent(activity)
        getAbstractActivity().startActivity(i)
    }

    /**
     * Returns false at the first failed check. The card and expiry failures only mark the fields,
     * while the amount and CVV failures show a message dialog.
     */
    private fun isDataValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "validateDataIsCorrect")
        // When showTermsIfChanged returns true, the charge stops here.
        if ((activity as AbstractActivity).showTermsIfChanged(boletosService.getAllInfoSaved2())) {
            return false
        }
        // Both field states are refreshed before any early return, so the user sees the warning on
        // each invalid field, not only on the first one.
        updateCreditCardFieldState()
        updateExpiryFieldState()
        if (!isCreditCardValid()) {
            return false
        }
        if (!isExpiryDateValid()) {
            return false
        }
        // The check compares against minimumAmount, while the message quotes the endpoint's
        // minAmountToLoad.
        if (!isAmountValid()) {
            (activity as AbstractActivity).createMessageDialog(
                "La cantidad a cargar no es válida, el mínimo es ${endPointConfigService.minAmountToLoad}"
            )
                .show()
            return false
        }
        // A null CVV text passes this check; only a non-null text shorter than 3 characters is
        // rejected.
        if (getBinding().ccv.text != null && getBinding().ccv.text!!.length < 3) {
            (activity as AbstractActivity).createMessageDialog("El código CCV tiene que tener al menos 3 caracteres de longitud")
                .show()
            return false
        }
        return true
    }

    /**
     * Swaps the background drawable and shows the warning text by the result of the Luhn check, so
     * the warning matches the same rule that blocks the charge.
     */
    private fun updateCreditCardFieldState() {
        LoggerService.log("InAppCreditCardFragment", "setStateCreditCardField")
        if (isCreditCardValid()) {
            getBinding().fieldCreditCard.setBackgroundResource(R.drawable.edit_text_selector)
            getBinding().textViewWarningCreditCard.setVisibility(View.INVISIBLE)
        } else {
            getBinding().fieldCreditCard.setBackgroundResource(R.drawable.edit_text_selector_warning)
            getBinding().textViewWarningCreditCard.setVisibility(View.VISIBLE)
        }
    }

    private fun updateExpiryFieldState() {
        LoggerService.log("InAppCreditCardFragment", "setStateFechaField")
        if (isExpiryDateValid()) {
            getBinding().expiryDate.setBackgroundResource(R.drawable.edit_text_selector)
            getBinding().textViewWarningCaducidadCreditCard.setVisibility(View.INVISIBLE)
        } else {
            getBinding().expiryDate.setBackgroundResource(R.drawable.edit_text_selector_warning)
            getBinding().textViewWarningCaducidadCreditCard.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Commits the typed amount before reading it, so a value still being typed counts. Example:
     * typing 15 with minimumAmount 20 gives false.
     */
    private fun isAmountValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isAmountValid")
        selectActiveAmountSelector()
        return getAmountToCharge() >= minimumAmount
    }

    private fun isCcvValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isCcvValid")
        // Any text of 3 or more characters passes; there is no upper limit here beyond what the
        // layout allows.
        return getBinding().ccv.text != null && getBinding().ccv.text!!.length >= 3
    }

    private fun isCreditCardSizeValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isCreditCardSizeValid")
        // Length is delegated to CreditCardHelper and the number is passed with its spaces still
        // in it.
        return CreditCardHelper.hasMinimumLength(getBinding().creditCardNumber.text.toString())
    }

    private fun isCreditCardValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isCreditCardValid")
        // The number is passed with its spaces, exactly as typed.
        return CreditCardHelper.isValidLuhn(getBinding().creditCardNumber.text.toString())
    }

    /**
     * Checks only the shape: five characters with a slash, for example "07/31". A string such as
     * "1/234" also passes this test.
     */
    private fun isFormatExpiryDateValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isFormatExpiryDateValid")
        val text = getBinding().expiryDate.text
        return text != null && text.length == 5 && text.contains("/")
    }

    /**
     * Accepts the expiry when it parses to a date no earlier than the first day of the current
     * month and its month part is between 1 and 12. A card that expires in the current month is
     * therefore still accepted.
     */
    private fun isExpiryDateValid(): Boolean {
        LoggerService.log("InAppCreditCardFragment", "isExpiryDateValid")
        if (isFormatExpiryDateValid()) {
            // Truncates "now" to midnight on the first of the month, so the comparison works at
            // month granularity.
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val rawEntered = getBinding().expiryDate.text.toString()
            // Collapses a doubled slash before parsing.
            val normalized = rawEntered.replace("//", "/")
            val dateFromFormat: Date? = DateUtils.cardExpiryFormat.parse(normalized)
            val dateEntered = dateFromFormat!!
            // The month is checked separately from the parse result, so "00" or "13" in the month
            // position is rejected whatever the parser returns for it.
            if (dateEntered.time - calendar.time.time >= 0 && isMonthValid(normalized.split("/")[0])) {
                return true
            }
        }
        return false
    }

    /**
     * Example: "07" gives true, while "00", "13" and non-numeric text give false; a
     * NumberFormatException from toInt is caught and returns false.
     */
    private fun isMonthValid(month: String): Boolean {
        LoggerService.log("InAppCreditCardFragment", "checkMonthIsValid with month: $month")
        try {
            val monthValue = month.toInt()
            return monthValue >= 1 && monthValue < 13
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * A null from detectType is stored as UNKNOWN and shows the generic card image; the stored
     * type later feeds the default alias in normalizeCreditCard.
     */
    private fun updateCardIcon(s: String) {
        LoggerService.log("InAppCreditCardFragment", "checkIfNeedToChangeIcon")
        val type = CreditCardHelper.detectType(s)
        this.cardType = type ?: CreditCardType.UNKNOWN
        when (type) {
            CreditCardType.VISA -> getBinding().creditCardImage.setImageResource(R.drawable.visa_logo)
            CreditCardType.MASTERCARD -> getBinding().creditCardImage.setImageResource(R.drawable.mastercard_logo)
            CreditCardType.AMERICAN_EXPRESS -> getBinding().creditCardImage.setImageResource(R.drawable.amex_logo)
            CreditCardType.DINERS_CLUB -> getBinding().creditCardImage.setImageResource(R.drawable.diners_club_logo)
            CreditCardType.DISCOVER -> getBinding().creditCardImage.setImageResource(R.drawable.discover_logo)
            else -> getBinding().creditCardImage.setImageResource(R.drawable.credit_card_front)
        }
    }

    /**
     * Makes amountCargar editable unless the endpoint sets allowEditManuallyAmount to false, and
     * wires the minus and plus buttons and the focus clamp. It is called from
     * initAmountSelectorWithDecimals after the value, minimum and step are set.
     */
    private fun configureAmountSelector() {
        // Por defecto, el selector será editable
        getBinding().amountCargar.setEditable(true)
        val allInfo = boletosService.getAllInfoSaved2()
        if (allInfo != null &&
            allInfo.endPoint?.credit?.creditCard?.allowEditManuallyAmount == false
        ) {
            getBinding().amountCargar.setEditable(false)
        }
        getBinding().amountCargar.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))
        val selectorBinding = LayoutCurrencySelectorBinding.bind(getBinding().amountCargar)
        // Each repeat lowers the amount to the next lower multiple of the step, 10 up to 50 and 50
        // above that.
        selectorBinding.buttonMinus.setOnTouchListener(object : RepeatClickListener() {
            override fun onRepeat() {
                getBindingFor().amountCargar.commitTypedValue()
                val currentValue = getBindingFor().amountCargar.getValueWithDecimals()
                // No step is taken once the value is at or below the endpoint's
                // minAmountAllowedToLoad.
                if (endPointConfigService.minAmountAllowedToLoad >= currentValue) {
                    return
                }
                // A 50 step that would fall below the selector minimum is replaced by 10 when a 10
                // step still fits. Example: value 60, minimum 20: 60-50=10 is below 20 but
                // 60-10=50 is not, so the step is 10.
                val step = if (currentValue <= 50) 10.0 else 50.0
                val effectiveStep = if (currentValue - step < getBindingFor().amountCargar.minValueWithDecimals &&
                    currentValue - 10 >= getBindingFor().amountCargar.minValueWithDecimals
                ) 10.0 else step

                // An exact multiple moves down one whole step, anything else snaps down to the
                // multiple below. Example: 100/50=2.0 gives 50; 120/50=2.4 gives 100; 50/10=5
                // gives 40.
                val result = currentValue / effectiveStep
                if (result == floor(result)) {
                    getBindingFor().amountCargar.setValueWithDecimals(effectiveStep * (result.toInt() - 1))
                } else {
                    getBindingFor().amountCargar.setValueWithDecimals(effectiveStep * result.toInt())
                }
                // Repeating stops when the new value equals one step. Example: from 20 the result
                // is 10, and 10-10 is 0, so the repeat ends at 10.
                val nextValue = getBindingFor().amountCargar.getValueWithDecimals()
                val nextStep = if (nextValue <= 50) 10.0 else 50.0
                if (nextValue.toInt() - nextStep == 0.0) {
                    this.stopRepeat(selectorBinding.buttonMinus)
                }
            }
        })
        // Each repeat raises the amount to the next multiple of the step, 10 below 50 and 50 from
        // 50 up. Example: 35 gives 40, 50 gives 100, 120 gives 150.
        selectorBinding.buttonPlus.setOnTouchListener(object : RepeatClickListener() {
            override fun onRepeat() {
                getBindingFor().amountCargar.commitTypedValue()
                val currentValue = getBindingFor().amountCargar.getValueWithDecimals()
                val step = if (currentValue < 50) 10.0 else 50.0
                getBindingFor().amountCargar.setValueWithDecimals(((currentValue / step).toInt() + 1) * step)
                // This condition holds only when the new value is at most one step, which from the
                // rounding above means a start below 10 that became 10.
                if (getBindingFor().amountCargar.getValueWithDecimals().toInt() - step <= 0) {
                    this.stopRepeat(selectorBinding.buttonMinus)
                }
            }
        })
        // When the field loses focus, a typed amount below minAmountAllowedToLoad is raised to it.
        // Example: minimum 10, typed 5, and the field shows 10 after leaving it.
        getBinding().amountCargar.setAmountTextOnFocusChangeListener { v, hasFocus ->
            getBinding().amountCargar.commitTypedValue()
            if (!hasFocus && getBinding().amountCargar.getValueWithDecimals() < endPointConfigService.minAmountAllowedToLoad) {
                getBinding().amountCargar.setValueWithDecimals(endPointConfigService.minAmountAllowedToLoad)
            }
        }
        // Commits whatever the selector holds now, so later reads start from a committed value.
        getBinding().amountCargar.commitTypedValue()
    }

    /**
     * Gives the same binding as getBinding; the repeat listeners call it on each repeat, so they
     * read the binding that exists at that moment.
     */
    private fun getBindingFor(): CreditCardInAppFragmentBinding = getBinding()

    /**
     * Used only in the card-activity PCI flow. The saved-card and auto-credit sections are hidden
     * together with the amount because that flow takes the amount from the host activity.
     */
    private fun hideAmountSection() {
        // Oculta el selector de cantidad
        getBinding().amountCargar.setVisibility(View.GONE)
        // Oculta la sección de tarjeta guardada
        getBinding().sectionCreditCardSaved.setVisibility(View.GONE)
        // Oculta la sección autoCredit
        getBinding().sectionAutoCredit.setVisibility(View.GONE)
        // Ajusta top margin del `creditCardContainer`
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins works in pixels, so the -20 top margin pulls the card container up by 20
        // pixels regardless of screen density.
        val marginTop = -20
        val marginBottom = 0
        params.setMargins(0, marginTop, 0, marginBottom)
        getBinding().creditCardContainer.setLayoutParams(params)
    }

    /**
     * Keeps the expiry as "MM/YY" while typing. A slash typed by the user at a position that is a
     * multiple of 3 is removed, a slash is inserted before the third digit, and a trailing slash
     * anywhere else is removed.
     */
    private fun configureExpiryField() {
        getBinding().expiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // A separator at length 3 is dropped. Example: "12/" becomes "12", which also
                // makes backspacing over the auto slash remove it.
                if (s.isNotEmpty() && s.length % 3 == 0) {
                    val c = s[s.length - 1]
                    if (expirySeparator == c) {
                        s.delete(s.length - 1, s.length)
                    }
                }
                // Example: "12" plus "3" is "123"; the last character is a digit and the text has
                // no slash yet, so a slash is inserted before it to give "12/3". Edits of the
                // Editable here run this watcher again on the new text.
                if (s.isNotEmpty() && s.length % 3 == 0) {
                    val c = s[s.length - 1]
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), expirySeparator.toString()).size <= 2) {
                        s.insert(s.length - 1, expirySeparator.toString())
                    }
                } else if (s.isNotEmpty()) {
                    val c = s[s.length - 1]
                    if (expirySeparator == c) {
                        s.delete(s.length - 1, s.length)
                    }
                }
                // Every expiry edit re-evaluates the charge button.
                refreshCargarButton()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Rejects the whole inserted text when it contains anything other than digits and slashes;
        // returning null keeps the input as typed. Paired with a five-character limit that matches
        // the "MM/YY" shape.
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                val pattern = "[0-9\\/]*"
                if (!Pattern.compile(pattern).matcher(source.toString()).matches()) {
                    return@InputFilter ""
                }
            }
            null
        }
        getBinding().expiryDate.filters = arrayOf(inputFilter, InputFilter.LengthFilter(5))
    }

    /**
     * Groups the card number in fours. At lengths 5, 10 and 15 a typed space is removed, while a
     * typed digit gets a space inserted before it; a trailing space at any other length is
     * removed.
     */
    private fun configureCardNumberField() {
        LoggerService.log("InAppCreditCardFragment", "configureCardNumberListener")
        getBinding().creditCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The icon and cardType are updated before the separators change, from the text as
                // typed.
                onCardNumberChanged(s.toString())
                // Example: "1234" plus "5" is "12345" at length 5; the last character is a digit
                // and there is one group, so a space goes before it to give "1234 5".
                if ((s.isNotEmpty() && s.length == 5) || s.length == 10 || s.length == 15) {
                    val c = s[s.length - 1]
                    if (cardNumberSeparator == c) {
                        s.delete(s.length - 1, s.length)
                    }
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), cardNumberSeparator.toString()).size <= 4) {
                        s.insert(s.length - 1, cardNumberSeparator.toString())
                    }
                } else if (s.isNotEmpty()) {
                    val c = s[s.length - 1]
                    if (cardNumberSeparator == c) {
                        s.delete(s.length - 1, s.length)
                    }
                }
                refreshCargarButton()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Accepts only digits and whitespace in inserted text; any other character drops the whole
        // insertion.
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                val pattern = "[0-9\\s]*"
                if (!Pattern.compile(pattern).matcher(source.toString()).matches()) {
                    return@InputFilter ""
                }
            }
            null
        }
        // The length limit comes from the hint, so fillDefaultFields must run first. Its
        // 22-character hint gives a 22-character limit until drawAll replaces these filters.
        getBinding().creditCardNumber.filters = arrayOf(inputFilter, InputFilter.LengthFilter(getBinding().creditCardNumber.hint.length))
    }

    /**
     * The keyboard Done action on the CVV starts the same charge path as the host's button and
     * consumes the event; other actions fall through.
     */
    private fun configureCvvField() {
        LoggerService.log("InAppCreditCardFragment", "configureCvvAction")
        getBinding().ccv.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateAndCharge()
                return@setOnEditorActionListener true
            }
            false
        }
        getBinding().ccv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshCargarButton()
            }
        })
    }

    /**
     * Replaces the card-number filters with a 22-character limit and a SpacesInputFilter, redraws
     * the auto-credit and saved-card sections, and then sets the host button title from the
     * auto-credit selector.
     */
    private fun drawAll() {
        LoggerService.log("InAppCreditCardFragment", "drawAll")
        getBinding().creditCardNumber.filters = arrayOf(
            InputFilter.LengthFilter(22),
            SpacesInputFilter(19, intArrayOf(4, 9, 14), ' ')
        )
        drawAutoCreditSection()
        drawAliasSection()
        // The title is chosen after drawAutoCreditSection, because that call may change the
        // selector's selected state.
        if (getBinding().sectionAutoCreditSelector.selectedStatus) {
            (activity as CargarActivity).changeCargarButtonTitle(CydaBexApp.S.withKey.payments.creditCard.loadAndActivateAutoCredit)
        } else {
            (activity as CargarActivity).changeCargarButtonTitle(CydaBexApp.S.withKey.groups.detail.statusBanner.actionButton.addFunds)
        }
    }

    /**
     * Shows the auto-credit section only when the endpoint allows it and SHOW_AUTOCREDIT_PCI was
     * not false. With a saved auto-credit in Spain the saved amount is shown in place of the
     * selector; otherwise the selector is selected if an auto-credit amount is already set.
     */
    private fun drawAutoCreditSection() {
        LoggerService.log("InAppCreditCardFragment", "drawAutoCreditSection")

        // A missing argument or bundle counts as true.
        val showAutoCreditPciArg = arguments?.getBoolean("SHOW_AUTOCREDIT_PCI", true) ?: true

        if (endPointConfigService.isAutoCreditAllowed() && showAutoCreditPciArg) {
            val allInfo = boletosService.getAllInfoSaved2()!!
            val userInfo = allInfo.userInfo

            getBinding().sectionAutoCredit.visibility = View.VISIBLE
            getBinding().sectionAutoCreditSelector.setLabelText(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.creditCard.autoCreditSaved,
                    mapOf("amount" to endPointConfigService.currencyDesc)
                )
            )
            getBinding().amountAutoCredit.setVisibility(View.GONE)
            getBinding().amountAutoCredit.setTitleText(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.creditCard.autoCreditAmount,
                    mapOf("currency" to endPointConfigService.getCurrencySymbol())
                )
            )
            getBinding().amountAutoCredit.updateButtonStates()
            getBinding().amountAutoCredit.setTitleColor(
                ContextCompat.getColor(
                    getAbstractActivity(),
                    R.color.gray_brown
                )
            )

            // The saved text shows the user's autoCreditMultiple formatted with the currency and 0
            // decimals.
            if (userInfo.isAutoCredit && endPointConfigService.isSpain) {
                getBinding().sectionAutoCreditSelector.setVisibility(View.GONE)
                getBinding().sectionAutoCreditSaved.setVisibility(View.VISIBLE)
                getBinding().textAutoCreditSaved.setText(
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.payments.creditCard.autoCreditSaved,
                        mapOf(
                            "amount" to endPointConfigService.formatNumberWithCurrency(
                                userInfo.autoCreditMultiple.toDouble(),
                                0
                            )
                        )
                    )
                )
            } else {
                getBinding().sectionAutoCreditSaved.setVisibility(View.GONE)
                getBinding().sectionAutoCreditSelector.setVisibility(View.VISIBLE)
                // amountAutoCredit starts at -1 (initAutoCreditAmount), so the selector starts
                // unselected until onAutoCreditToggled sets a value.
                if (getBinding().amountAutoCredit.getValue() > 0) {
                    getBinding().sectionAutoCreditSelector.setSelected(true)
                    getBinding().amountAutoCredit.setVisibility(View.VISIBLE)
                } else {
                    getBinding().sectionAutoCreditSelector.setSelected(false)
                }
            }
        } else {
            // With auto-credit off, the selector is also forced unselected, which makes drawAll
            // choose the plain add-funds title.
            getBinding().sectionAutoCredit.setVisibility(View.GONE)
            getBinding().sectionAutoCreditSaved.setVisibility(View.GONE)
            getBinding().sectionAutoCreditSelector.setSelected(false)
            getBinding().sectionAutoCreditSelector.setVisibility(View.GONE)
        }
    }

    /**
     * A saved card alias hides the card-entry fields and shows the alias with a delete button;
     * without one the entry fields are shown. validateAndCharge makes the same alias check to pick
     * the memorized-card charge.
     */
    private fun drawAliasSection() {
        LoggerService.log("InAppCreditCardFragment", "drawAliasSection")
        val allInfo = boletosService.getAllInfoSaved2()!!
        val userInfo = allInfo.userInfo
        if (userInfo.creditCardAlias != null) {
            getBinding().creditCardContainer.visibility = View.GONE
            getBinding().sectionCreditCardSaved.setVisibility(View.VISIBLE)
            getBinding().creditCardSavedIcon.setImageResource(R.drawable.credit_card_front)
            getBinding().creditCardSavedText.setText(userInfo.creditCardAlias)
            getBinding().creditCardSavedDelete.setOnClickListener { v -> onSavedCardClicked(v) }
        } else {
            getBinding().creditCardContainer.visibility = View.VISIBLE
            getBinding().sectionCreditCardSaved.visibility = View.GONE
        }
    }

    /**
     * Turning auto-credit on sets its amount to minAmountToLoad, and turning it off sets -1, which
     * validateAndCharge sends as null. The redraw updates the section and the button title.
     */
    private fun onAutoCreditToggled(state: Boolean) {
        if (state) {
            getBinding().amountAutoCredit.setValue(endPointConfigService.minAmountToLoad.toInt())
        } else {
            getBinding().amountAutoCredit.setValue(-1)
        }
        redrawAll()
    }

    private fun onAutoCreditInfoClicked(v: View) {
        confirmAutoCreditDelete()
    }

    private fun onSavedCardClicked(v: View) {
        confirmDeleteSavedCard()
    }

    /**
     * Reads amountCargar when it holds a positive value, otherwise the no-decimals selector.
     */
    private fun getAmountToCharge(): Double {
        return if (getBinding().amountCargar.getValueWithDecimals() > 0) {
            getBinding().amountCargar.getValueWithDecimals()
        } else {
            getBinding().amountCargarNoDecimals.value.toDouble()
        }
    }

    /**
     * Sets up amountCargar with a starting value, minimumAmount as its floor, the endpoint's step
     * and manual editing unless the endpoint disallows it, then calls configureAmountSelector for
     * the buttons and focus clamp.
     */
    private fun initAmountSelectorWithDecimals() {
        val stepValue = endPointConfigService.multiAmountToLoad.toInt()
        // Example: requestedAmount 0 and minAmountToLoad 10 give 10; requestedAmount 23 with step
        // 5 gives 25.
        val initialAmount = kotlin.math.max(
            roundAmountToStep(requestedAmount),
            endPointConfigService.minAmountToLoad
        )
        getBinding().amountCargar.setValueWithDecimals(initialAmount)
        getBinding().amountCargar.setMinValueWithDecimal(minimumAmount)
        getBinding().amountCargar.setStepValue(stepValue)
        getBinding().amountCargar.setEditable(true)
        getBinding().amountCargar.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))
        val allInfo = boletosService.getAllInfoSaved2()
        if (allInfo != null && allInfo.endPoint?.credit?.creditCard?.allowEditManuallyAmount == false) {
            getBinding().amountCargar.setEditable(false)
        }
        configureAmountSelector()
        getBinding().amountCargar.setTitleText(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.creditCard.monto,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
    }

    /**
     * Rounds up onto the grid that starts at minAmountToLoad and moves by multiAmountToLoad, with
     * amounts at or below the minimum becoming the minimum. Example with minimum 10 and step 5: 8
     * gives 10, 20 stays 20, and 23 has remainder 3 and gives 25.
     */
    private fun roundAmountToStep(cantidadReceived: Double): Double {
        val stepValue = endPointConfigService.multiAmountToLoad
        val minAmount = endPointConfigService.minAmountToLoad
        if (cantidadReceived <= minAmount) {
            return minAmount
        } else {
            val remainder = (cantidadReceived - minAmount) % stepValue
            return if (remainder == 0.0) cantidadReceived else (cantidadReceived - remainder + stepValue)
        }
    }

    /**
     * Starts the auto-credit amount at -1, which means none, so the selector in
     * drawAutoCreditSection starts unselected.
     */
    private fun initAutoCreditAmount() {
        val stepValue = endPointConfigService.multiAmountToLoad
        getBinding().amountAutoCredit.setValue(-1)
        getBinding().amountAutoCredit.setMinValue(minimumAmount.toInt())
        getBinding().amountAutoCredit.setStepValue(stepValue.toInt())
    }

    /**
     * Hides amountCargar and shows the integer selector with the same starting value and step
     * logic as the decimal one. The Int conversion truncates, so 25.5 would start at 25.
     */
    private fun initAmountWithoutDecimals() {
        getBinding().amountCargar.setVisibility(View.GONE)
        getBinding().amountCargarNoDecimals.setVisibility(View.VISIBLE)
        getBinding().amountCargarNoDecimals.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))
        val stepValue = endPointConfigService.multiAmountToLoad.toInt()
        val initialAmount = kotlin.math.max(
            roundAmountToStep(requestedAmount),
            endPointConfigService.minAmountToLoad
        )
        getBinding().amountCargarNoDecimals.setValue(initialAmount.toInt())
        getBinding().amountCargarNoDecimals.setMinValue(minimumAmount.toInt())
        getBinding().amountCargarNoDecimals.setStepValue(stepValue)
        getBinding().amountCargarNoDecimals.configure(
            boletosService.getAllInfoSaved2()?.endPoint?.credit?.creditCard
        )
        getBinding().amountCargarNoDecimals.commitTypedValue()
        getBinding().amountCargarNoDecimals.setTitleText(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.creditCard.monto,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
    }

    private fun initHelpListeners() {
        LoggerService.log("InAppCreditCardFragment", "initHelpListeners")
        getBinding().cvvHelp.setOnClickListener { v -> this.onCcvHelpClicked(v) }
        getBinding().botonAutoCreditSavedHelp.setOnClickListener { v -> this.onToggleCcvInfo(v) }
    }

    private fun onCcvHelpClicked(v: View) {
        val f = CCVHelpSheetFragment()
        f.show(getAbstractActivity().supportFragmentManager, f.tag)
    }

    private fun onToggleCcvInfo(v: View) {
        if (getBinding().ayudaAutoCredit.visibility == View.VISIBLE) {
            getBinding().ayudaAutoCredit.setVisibility(View.GONE)
        } else {
            getBinding().ayudaAutoCredit.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs once per view: sets alias and secure-pay visibility from the PCI and save-card
     * settings, chooses the amount selector, initialises auto-credit and help buttons, and sets
     * the field hints that configureCardNumberField depends on.
     */
    private fun initViewsAndListeners() {
        LoggerService.log("InAppCreditCardFragment", "initViewsAndListeners")
        if (!endPointConfigService.isPciEnabled()) {
            getBinding().tvLabelAlias.visibility = View.GONE
            getBinding().aliasTarjeta.visibility = View.GONE
            getBinding().containerPagoSeguro.visibility = View.VISIBLE
        } else {
            if (!endPointConfigService.isCreditCardSaveAllowed()) {
                getBinding().tvLabelAlias.visibility = View.GONE
                getBinding().aliasTarjeta.visibility = View.GONE
            }
        }
        val creditCard = boletosService.getAllInfoSaved2()?.endPoint?.credit?.creditCard

        val creditCard2 = boletosService.getAllInfoSaved2()?.endPoint?.credit?.creditCard
        // The integer selector is used only when manual editing is allowed and decimals are not;
        // every other combination, including missing config, uses amountCargar.
        if (creditCard?.allowEditManuallyAmount == true &&
            creditCard2?.allowDecimals == false) {
            initAmountWithoutDecimals()
        } else {
            initAmountSelectorWithDecimals()
        }
        initAutoCreditAmount()
        initHelpListeners()
        // Must run before configureCardNumberField, which sizes its length filter from the hint
        // set here.
        fillDefaultFields()
        getBinding().amountCargar.updateButtonStates()
        getBinding().sectionAutoCreditSelector.setOnSelectorChangedListener { state ->
            onAutoCreditToggled(state)
        }
        getBinding().botonAutoCreditDelete.setOnClickListener { v -> onAutoCreditInfoClicked(v) }
        getBinding().cvvHelp.contentDescription = CydaBexApp.S.withKey.global.slider.infoButtonText
    }

    private fun redrawAll() {
        drawAll()
    }

    /**
     * Asks for confirmation and then calls deleteStoredCardSingle. The dialog shows progress on
     * OK, and the observer receives the dialog together with the activity.
     */
    private fun confirmDeleteSavedCard() {
        LoggerService.log("InAppCreditCardFragment", "deleteUserSavedCreditCard")
        val listener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean {
                return true
            }
            override fun ok(dialog: Dialog) {
                LoggerService.log("InAppCreditCardFragment", "ok")
                val c = userService.deleteStoredCardSingle()
                RxUtils.subscribeOnExecutorForActivity(c, object : RestOperationObserver(activity as AbstractActivity, dialog) {
                    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenIsNotOK with value: $value")
                    }
                    override fun actionsToExecWhenOk(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenOk with value: $value")
                        // Redraws the sections after a successful delete so the saved-card section
                        // reflects the stored data.
                        redrawAll()
                    }
                }, getAbstractActivity())
            }
        }
        val d = (activity as AbstractActivity).createCustomDialog(
            "Vas a eliminar esta forma de pago. ¿Estás seguro?",
            listener,
            false
        )
        d.show()
    }

    /**
     * Same confirm-then-call pattern as confirmDeleteSavedCard, but it removes the saved
     * auto-credit.
     */
    private fun confirmAutoCreditDelete() {
        LoggerService.log("InAppCreditCardFragment", "autoCreditDeleteAction")
        val listener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean {
                return true
            }
            override fun ok(dialog: Dialog) {
                LoggerService.log("InAppCreditCardFragment", "ok")
                val c = userService.deleteAutoCreditSingle()
                RxUtils.subscribeOnExecutorForActivity(c, object : RestOperationObserver(getAbstractActivity(), dialog) {
                    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenIsNotOK with values: $value")
                    }
                    override fun actionsToExecWhenOk(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenOk with value: $value")
                        redrawAll()
                    }
                }, getAbstractActivity())
            }
        }
        val d = (activity as AbstractActivity).createCustomDialog(
            CydaBexApp.S.withKey.payments.load.autoCreditDeleteConfirm,
            listener,
            false
        )
        d.show()
    }

    /**
     * Shows the confirmation dialog for a charge and carries the card bean (null for the saved
     * card) into makeCharge through the OK listener; cancelling clears chargeInProgress.
     */
    private fun performCarga(creditCard: CreditCardBean?) {
        LoggerService.log("InAppCreditCardFragment", "performCarga")
        val okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean {
                return true
            }
            override fun ok(dialog: Dialog) {
                LoggerService.log("InAppCreditCardFragment", "ok")
                // With geolocation required, the charge is deferred: an event carrying a runnable
                // is posted, the dialog is dismissed, and the runnable later calls
                // chargeFromDialog with this same dismissed dialog.
                if (endPointConfigService.isCreditGeolocationAllowed()) {
                    EventBus.getDefault().post(EventGeolocationRequiredToCharge(object : OnLocationObtainedToChargeRunnable {
                        override fun run() {
                            chargeFromDialog(dialog, creditCard)
                        }
                    }))
                    dialog.dismiss()
                } else {
                    chargeFromDialog(dialog, creditCard)
                }
            }
        }

        val cancelListener = object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                LoggerService.log("InAppCreditCardFragment", "cancel")
                // Clearing the flag here lets a later attempt go through.
                chargeInProgress.set(false)
                dialog.dismiss()
            }
        }

        // Showing the dialog is posted to the UI thread so performCarga can be called from any
        // thread.
        requireActivity().runOnUiThread {
            showChargeConfirmation(this, okListener, cancelListener)
        }
    }

    /**
     * Builds the confirmation dialog from localised strings with the given listeners attached.
     */
    private fun showChargeConfirmation(
        fragment: InAppCreditCardFragment,
        okListener: ICustomDialogOkListener,
        cancelListener: ICustomDialogCancelListener
    ) {
        val activity: AbstractActivity = fragment.activity as AbstractActivity
        val k = CydaBexApp.S.withKey

        val config = CustomDialogConfig.build(
            activity, "", k.bankTransfer.transferConfirm, k.share.shareTicket.buttonConfirm, k.global.cancelButton, 0
        )
        config.okListener = okListener
        config.cancelListener = cancelListener
        val dialog = activity.createDialog(config)
        // Not cancelable, so the dialog can only be closed through the OK or cancel buttons, and
        // each of those has its own listener.
        dialog.setCancelable(false)

        dialog.show()
    }

    /**
     * Passes the call to makeCharge unchanged; the geolocation runnable and the direct OK path
     * both go through here.
     */
    private fun chargeFromDialog(dialog: Dialog, creditCard: CreditCardBean?) {
        makeCharge(dialog, creditCard)
    }


    /**
     * The hint lengths matter: the card-number hint is 22 characters and sizes the first
     * LengthFilter.
     */
    private fun fillDefaultFields() {
        getBinding().creditCardNumber.hint = "0000 0000 0000 0000000"
        getBinding().creditCardNumber.contentDescription = CydaBexApp.S.withKey.payments.creditCard.cardNumber
        getBinding().expiryDate.hint = "MM / AA"
        getBinding().expiryDate.contentDescription = CydaBexApp.S.withKey.payments.load.cardValidityDate
        getBinding().ccv.hint = "***"
        getBinding().ccv.contentDescription = CydaBexApp.S.withKey.payments.creditCard.ccv
    }

    /**
     * Builds the PCI request bean. The four-character MMYY expiry is split into a two-digit month
     * and the remaining digits as the year, and auto-credit and expiry string are left null. A
     * missing amount becomes 0.0.
     */
    private fun normalizeCreditCard(creditCard: CreditCardBean): CreditCardBean {
        var expMonth = 0
        var expYear = 0

        // substring(0, 2) throws on an expiry shorter than two characters; isDataValid checks the
        // format before any bean is built.
        creditCard.expiration?.let { expirationString ->
            val monthString = expirationString.substring(0, 2)
            expMonth = monthString.toInt()
            val yearString = expirationString.substring(2)
            expYear = yearString.toInt()
        }

        // This sets the alias on the incoming bean itself, not only on the returned copy.
        if (creditCard.creditCardAlias.isNullOrEmpty() && endPointConfigService.isCreditCardSaveAllowed()) {
            creditCard.creditCardAlias = cardType.name
        }

        return CreditCardBean(
            creditCard.cardNumber,
            null,
            creditCard.security,
            creditCard.amount ?: 0.0,
            null,
            null,
            null,
            expMonth,
            expYear,
            creditCard.creditCardAlias
        )
    }

    /**
     * Sends the charge at most once at a time. A card bean goes to the PCI endpoint only for
     * Mexico with PCI enabled and a creditNativeUrl configured, and otherwise to
     * transferSaldoInAppSingle; a null bean charges the saved card.
     */
    private fun makeCharge(dialog: Dialog, creditCard: CreditCardBean?) {
        // If a charge is already running, the call returns without doing anything and without
        // touching the dialog.
        if (chargeInProgress.compareAndSet(false, true)) {
            if (creditCard != null) {
                // Lógica para tarjeta de crédito o flujo PCI
                var normalizedCreditCard: CreditCardBean = creditCard
                var isPciFlow = false
                // isPciFlow controls both the request used and the success handling in onSuccess
                // below.
                if (endPointConfigService.isMexico && endPointConfigService.isPciEnabled()) {
                    normalizedCreditCard = normalizeCreditCard(creditCard)
                    isPciFlow = true
                }
                val single: Single<*>
                if (isPciFlow && boletosService.getAllInfoSaved2() != null) {
                    val allInfo = boletosService.getAllInfoSaved2()!!
                    val creditCardInfo = allInfo.endPoint.credit.creditCard
                    if (creditCardInfo?.creditNativeUrl != null && endPointConfigService.isPciEnabled()) {
                        // Obtenemos el valor de isFromCardActivityPci
                        val isFromCardActivityPci = this.arguments?.getBoolean("IS_FROM_CARD_ACTIVITY_PCI", false) ?: false

                        // In the card-activity flow the amount section is hidden, so the amount in
                        // the bean is replaced with the host activity's selector value.
                        if (isFromCardActivityPci && getActivity() != null) {
                            val creditCardBeanAmount = (getActivity() as CargarActivity).getAmountFromSelector()
                            normalizedCreditCard.amount = creditCardBeanAmount
                        }
                        single = userService.transferSaldoPciInAppSingle(normalizedCreditCard, boletosService.getAllInfoSaved2()!!.endPoint.credit.creditCard!!.creditNativeUrl, isFromCardActivityPci)
                    } else {
                        single = userService.transferSaldoInAppSingle(creditCard)
                    }
                } else {
                    single = userService.transferSaldoInAppSingle(creditCard)
                }

                RxUtils.subscribeOnExecutorForActivity(single, object : RestOperationObserver(getAbstractActivity(), dialog) {
                    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenIsNotOK value: $value")
                        // Clears the flag so the user can try again after a refused charge.
                        chargeInProgress.set(false)
                    }

                    override fun actionsToExecWhenOk(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenOk with value: $value")
                        // Records the charged amount in analytics, returns it to the caller under
                        // SALDO_KEY with result code 47, and closes the activity.
                        lifecycleScope.launch {
                            analyticsService.trackCredit(activity, creditCard.amount ?: 0.0)
                        }
                        getActivity().intent.putExtra("SALDO_KEY", creditCard.amount ?: 0.0)
                        getActivity().setResult(47, getActivity().intent)
                        getActivity().finish()
                    }

                    // Runs after the other callbacks and clears the flag whatever the outcome.
                    override fun doAlways() {
                        super.doAlways()
                        chargeInProgress.set(false)
                    }

                    override fun onError(e: Throwable) {
                        chargeInProgress.set(false)
                        super.onError(e)
                    }

                    // An HTML status always opens PagoTarjetaActivity with the returned HTML and
                    // amount, with request code 0. Otherwise the PCI flow handles OK and not-OK
                    // here, while other flows go to the base onSuccess.
                    override fun onSuccess(result: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "onSuccess with value: $result")
                        if (result.isHtmlStatus()) {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                            val i: Intent = PagoTarjetaActivity.createHtmlContentIntent(getActivity(), result.html, creditCard.amount ?: 0.0)
                            getActivity().startActivityForResult(i, 0)
                        } else {
                            if (isPciFlow) {
                                if (dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                // A not-OK PCI result stops here, so auto-credit is not activated
                                // and finishWithBalance is not reached.
                                if (result.isOk) {
                                    actionsToExecWhenOk(result)
                                } else {
                                    actionsToExecWhenIsNotOK(result)
                                    return
                                }
                                // Auto-credit is activated on the IO dispatcher only when the user
                                // chose an auto-credit amount.
                                if (endPointConfigService.isMexico && endPointConfigService.isPciEnabled() && creditCard.autoCreditAmount != null) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        userService.activateAutoCredit(creditCard.autoCreditAmount!!.toInt())
                                    }
                                }
                                // The balance returned here comes from the normalized bean, whose
                                // amount may have been replaced by the host selector value;
                                // actionsToExecWhenOk above uses the original bean's amount.
                                val saldoCargado = normalizedCreditCard.amount

                                finishWithBalance(saldoCargado ?: 0.0)
                            } else {
                                super.onSuccess(result)
                            }
                        }
                    }
                }, getAbstractActivity())
            } else {
                // Lógica para saldo memorado (creditCard == null)
                val saldoCargaSingle =
                    userService.transferSaldoMemorizedInAppSingle(getAmountToCharge())

                // Charges the saved card with the current selector amount; on an OK result the
                // activity closes without setting a result.
                RxUtils.subscribeOnExecutorForActivity(saldoCargaSingle, object : RestOperationObserver(getAbstractActivity(), dialog) {
                    override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenIsNotOK with value: $value")
                        chargeInProgress.set(false)
                    }

                    override fun actionsToExecWhenOk(value: RestOperation) {
                        LoggerService.log("InAppCreditCardFragment", "actionsToExecWhenOk with value: $value")
                        getActivity().finish()
                    }

                    override fun onError(e: Throwable) {
                        chargeInProgress.set(false)
                        super.onError(e)
                    }
                }, getAbstractActivity())
            }
        }
    }

    /**
     * Puts the amount under SALDO_KEY, sets result code 47 and finishes the host activity. The
     * CANTIDAD_MINIMA check only decides whether a log line is written, because both branches do
     * the same thing.
     */
    fun finishWithBalance(it: Double) {
        if (arguments?.getInt("CANTIDAD_MINIMA", 0) ?: 0 > 0) {

            getAbstractActivity().intent.putExtra("SALDO_KEY", it)
            getAbstractActivity().setResult(47, getAbstractActivity().intent)
            getAbstractActivity().finish()
        } else {
            LoggerService.log("InAppCreditCardFragment", "restoreFragment")
            getAbstractActivity().intent.putExtra("SALDO_KEY", it)
            getAbstractActivity().setResult(47, getAbstractActivity().intent)
            getAbstractActivity().finish()
        }
    }


}
