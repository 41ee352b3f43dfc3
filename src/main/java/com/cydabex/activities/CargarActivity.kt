/*
 * Lets the user add money to their balance: it shows tabs for card, bank transfer, deposit and
 * phone payment, hosts one fragment per tab, and for saved payment methods shows an amount
 * stepper, fee totals, an auto-credit switch and a load button. onCreate reads the intent extras
 * (initial amount, preselected mode, card response URL), and drawAll picks what to show from
 * endPointConfigService flags and selectedMode. For saved methods, refreshPaymentMethods fetches
 * the list, and showListOfUserPaymentMethodsOrButtonToAdd fills it in. loadMoney then hands off to
 * loadWithPaymentMethod, which sends the load and finishes with result 47 carrying the amount.
 * Fragments talk to this screen through EventBus, which is registered only between onResume and
 * onPause.
 */
package com.cydabex.activities

import com.cydabex.paymentMethod.adapter.UserPaymentMethodsAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.greenrobot.event.EventBus
import com.cydabex.fragments.ActiveCargarButtonEvent
import app.fragments.BankTransferFragment
import com.cydabex.fragments.TransferenciaEsFragment
import app.fragments.CreditCardFragment
import com.cydabex.fragments.DepositFragment
import com.cydabex.fragments.DesactiveCargarButtonEvent
import app.fragments.PhonePaymentFragment
import com.cydabex.fragments.ShowProgressCargarLayout
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.PaymentMethod
import com.cydabex.beans.RestOperation
import com.cydabex.beans.UserPaymentMethod
import com.cydabex.beans.VoucherItem
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventChangeMode
import com.cydabex.beans.events.EventGeolocationRequiredToCharge
import com.cydabex.beans.events.OnLocationObtainedToChargeRunnable
import com.cydabex.uploadVouchers.VoucherViewModel
import com.cydabex.fragments.InAppCreditCardFragment
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity
import com.cydabex.paymentMethod.activities.AddPaymentMethodSelectTypeActivity
import com.cydabex.paymentMethod.activities.RefreshTokenForBankAccountPaymentMethod
import com.cydabex.services.dto.CreditLoad
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation
import com.cydabex.services.dto.PaymentMethodRestOperation
import com.cydabex.utils.ErrorManager
import com.cydabex.utils.ErrorManagerForUSAStates
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.OnSingleClickListener
import com.cydabex.utils.ClickedWord
import com.cydabex.utils.TextUtils
import com.cydabex.utils.TextViewCydaBex
import com.cydabex.utils.rx.CydaBexObserver
import com.cydabex.utils.security.SecurityController
import app.inject.CvvDialog
import app.binding.ActivityCargarBinding
import app.binding.AmountSelectorWithDecimalsBinding
import app.binding.InfoLayoutBinding
import app.binding.VentanaEsperaBinding
import app.network.RestOperationException
import app.elroro.ElroRoService
import com.cydabex.dialogs.PayMethodSlowInfoDialogBuilder
import leavedialog.CancelLoadDialog
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.dialogs.customDialog.IOnClickRichTextListener
import logging.Logger
import kotlin.math.floor
import payments.activity.ActivityWithPaymentMethods
import androidx.viewbinding.ViewBinding
import security.SecurityContainer
import ae.ControlAndElroRoViewModel
import app.services.GeoGatingService
import app.services.EndpointResourceAdapter
import java.text.DecimalFormat
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * selectedPaymentMethod, countOfUserPaymentMethods, retryPending, execute and the dialog helpers
 * are not declared here; they are reached through the ActivityWithPaymentMethods base, and this
 * class overrides its refreshPaymentMethods, refreshPaymentMethodView and waitingView.
 */
class CargarActivity : ActivityWithPaymentMethods() {
    private lateinit var binding: ActivityCargarBinding
    /**
     * Inflated at the end of onCreate and attached to the root view; the waitingView override
     * hands it to the base class, which shows it while a new bank account is pending.
     */
    private lateinit var waitingBinding: VentanaEsperaBinding

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter

    /**
     * Which tab is active. Null means no tab has been chosen yet: the anti-fraud warning is shown
     * and the load button stays black. It is saved in onSaveInstanceState and read back in
     * restoreSavedState.
     */
    private var selectedMode: PaymentMode? = null
    /**
     * Kept only for saved state; it is written to the bundle only when non-null.
     */
    var amountToLoad: Int? = null

    /**
     * Carried across recreation together with creditCardExpiryDate through the saved-state bundle.
     */
    var creditCardNumber: String? = null
    var creditCardExpiryDate: String? = null
    /**
     * The minimum for the integer auto-credit and load steppers on native-card endpoints. It is
     * the larger of the initial amount and the endpoint minimum; for example, an initial amount of
     * 23 with a minimum of 10 gives 23.
     */
    private var baseAmount: Double = 0.0
    /**
     * The amount passed in the CANTIDAD_INICIAL extra, or 0.0 when that extra is absent.
     */
    private var initialAmount: Double = 0.0
    /**
     * initialAmount rounded up by calculateNextMultiple to a valid load amount. It stays 0.0 when
     * the intent has no extras.
     */
    private var nextMultiple: Double = 0.0

    /**
     * The balance taken from the session, shown by writeSaldoText.
     */
    private var saldo: Double = 0.0

    /**
     * The load button's original drawable, captured in onCreate before any setBackgroundColor call
     * replaces it. The enabled state puts it back.
     */
    private var buttonBackground: Drawable? = null

    /**
     * Null until the first fetch in refreshPaymentMethods succeeds, and set back to null when that
     * fetch fails. An empty list means the fetch succeeded but the user has no methods.
     */
    private var userPaymentMethods: List<UserPaymentMethod>? = null

    @Inject
    lateinit var geoGatingService: GeoGatingService

    /**
     * A new instance is created on every onResume by setupSecurity, before start is called.
     * onPause calls stop on it, which relies on onResume always having run first.
     */
    private lateinit var securityLoad: SecurityContainer

    /**
     * True when the intent carried CANTIDAD_INICIAL. showDialogAlertTransferenceInfo also uses it
     * as a one-shot flag and clears it, which changes which success branch loadWithPaymentMethod
     * takes afterwards.
     */
    private var hasInitialAmount: Boolean = false
    /**
     * Set when the intent has the FIRST_LOAD_BALANCE_USA extra; it only makes the first-load
     * banner visible.
     */
    private var firstLoadUsa: Boolean = false
    /**
     * A one-shot flag: the deposit info dialog is shown at most once, and only when the screen was
     * opened with an initial amount.
     */
    private var showDepositAlert: Boolean = false
    /**
     * When true, back shows CancelLoadDialog instead of finishing.
     */
    private var askBeforeLeaving: Boolean = false

    lateinit var elroRoViewModel: ControlAndElroRoViewModel
    /**
     * Guards against starting two loads at once. loadMoney sets it with compareAndSet, and it is
     * cleared whenever the load button becomes usable again (error, cancel, CVV retry, or before
     * the geolocation hand-off).
     */
    private val moneyLoadInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * Bound to the main looper so delayed stepper corrections run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The fragment currently hosted in one of the containers. Because it is lateinit, every
     * removal checks isInitialized first.
     */
    lateinit var fragment: Fragment

    @Inject
    lateinit var voucherViewModel: VoucherViewModel

    /** The method the load uses; choosing one also refreshes the fee texts. */
    var selectedLoadPaymentMethod: UserPaymentMethod?
        get() = selectedPaymentMethod
        set(value) = selectUserPaymentMethod(value)

    /**
     * OpenDocument yields null when the picker is cancelled, in which case nothing is published.
     */
    private val voucherPickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> uri?.let { publishPickedVoucher(it) } }

    /**
     * Enabled from the start, so it intercepts every back press. onKeyDown and the toolbar arrow
     * also go through goBack to this same callback.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // askBeforeLeaving mirrors hasInitialAmount as it was in onCreate, so only screens
            // opened with a required amount confirm before leaving.
            if (askBeforeLeaving) {
                CancelLoadDialog(this@CargarActivity, fontsUtils).create().show()
            } else {
                finish()
            }
        }
    }

    /**
     * Receives the result codes of the add-method and token-refresh activities. Codes not listed
     * here are ignored.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // A new card was saved, so the list is fetched again and the new card can become the
            // default selection.
            59 -> {
                Logger.trace("CARGAR", "RESULT_NEW_CREDIT_CARD_SUCCESSFULLY_ADDED")
                refreshPaymentMethods()
            }

            60 -> {
                Logger.trace("CARGAR", "RESULT_NEW_BANK_ACCOUNT_PROCESS_SUCCESSFULLY_STARTED")
                // This starts a fresh retry cycle and shows the waiting view. hideWaitingViewOrRetry in
                // the method-list callback is what dismisses it.
                timesTriedToLoadUserPaymentMethods = 0
                // The base class's retry loop runs while retryPending is true.
                // refreshPaymentMethods also reads the flag to clear auto-credit when the list
                // comes back empty.
                retryPending = true
                showWaitingView()
            }

            61 -> {
                Logger.trace("CARGAR", "RESULT_ERROR_ADDING_NEW_USER_PAYMENTMETHOD")
                // The dialog's message gets the endpoint's contact phone as its phone placeholder.
                createPaymentMethodErrorDialog(endPointConfigService.contactPhone).show()
            }

            62 -> {
                Logger.trace("CARGAR", "RESULT_BANK_ACCOUNT_TOKEN_SUCCESSFULLY_REFRESHED")
                // After a bank token refresh the load is retried with whatever amount the visible
                // stepper holds, using the decimal stepper when decimal amounts are in use.
                val amount = if (endPointConfigService.usesDecimalAmounts()) {
                    binding.amountToLoadWithDecimals.valueWithDecimals
                } else {
                    binding.amountToLoad.value.toDouble()
                }
                loadMoney(amount)
            }
        }
    }

    /**
     * The phone payment tab: it hides the saved-method views and banners, marks only the phone tab
     * as checked, and swaps PhonePaymentFragment into fragmentContent with the initial amount.
     */
    private fun showPhonePaymentFragment() {
        Logger.trace("CARGAR", "showPaymentByPhoneFragment")

        hideAllPaymentViews()

        binding.suggestionBanner.container.visibility = View.GONE
        binding.suggestionBannerCreditCard.container.visibility = View.GONE

        setTabChecked(binding.botonTarjeta, false)
        setTabChecked(binding.botonDeposito, false)
        setTabChecked(binding.botonTransferencia, false)
        setTabChecked(binding.botonPhonePayment, true)

        binding.cargarButton.visibility = View.VISIBLE
        setLoadButtonBlack()
        // The phone payment fragment handles the load itself
        binding.cargarButton.setOnClickListener { }

        fragment = PhonePaymentFragment.newInstance(initialAmount)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment)
            .commit()
    }

    /**
     * Saves the auto-credit amount on the server. A null value is what the switch-off paths send.
     * Success is only logged.
     */
    private fun updateUserAutoCredit(value: Int?) {
        Logger.trace("CARGAR", "updateUserAutoCredit to $value")

        execute({ agendaRepository.activateAutoCredit(value) }, object : CydaBexObserver<RestOperation?>(this) {
            override fun onSuccess(restOp: RestOperation?) {
                super.onSuccess(restOp)
                Logger.debug("CARGAR", "Se ha actualizado autoCredit con " + value.toString())
            }
        })
    }

    /**
     * Snapshots countOfUserPaymentMethods into countOfUserPaymentMethodsBefore before the
     * type-selection activity opens; the activity's result comes back through
     * activityResultLauncher.
     */
    private fun goToAddPaymentMethod() {
        Logger.trace("CARGAR", "goToAddPaymentMethod")

        countOfUserPaymentMethodsBefore = countOfUserPaymentMethods

        activityResultLauncher.launch(Intent(this, AddPaymentMethodSelectTypeActivity::class.java))
    }

    /**
     * saldo must be set before this is called; onCreate and showElroRoInfo read it from the
     * session first.
     */
    private fun writeSaldoText() {
        Logger.trace("CARGAR", "writeSaldoText")

        binding.saldoView.setBalance(saldo)
    }

    /**
     * Collapses the add-card panel. If neither the form nor the max-cards message is showing, it
     * only resets the tint, and only when a method is selected, then returns without touching
     * fragments. Otherwise it hides the panel and removes the hosted fragment.
     */
    private fun resetCreditCardSection() {
        binding.creditCardSection.addCardArrow.isSelected = false
        if (binding.creditCardSection.addCardContainer.visibility != View.VISIBLE && binding.creditCardSection.maxCardsMessage.visibility != View.VISIBLE) {
            if (selectedPaymentMethod != null) {
                binding.creditCardSection.addCardDivider.visibility = View.GONE
                binding.creditCardSection.maxCardsMessage.visibility = View.GONE
                binding.creditCardSection.addCardBackground.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_brown
                    )
                )
            }
            return
        }
        binding.creditCardSection.addCardContainer.visibility = View.GONE
        binding.creditCardSection.addCardDivider.visibility = View.GONE
        binding.creditCardSection.maxCardsMessage.visibility = View.GONE
        binding.creditCardSection.addCardBackground.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.gray_brown
            )
        )
        if (this::fragment.isInitialized) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an amount that was never saved comes back as
     * 0, not null. The mode is read back as the serialized enum.
     */
    protected fun restoreSavedState(savedInstanceState: Bundle) {
        Logger.trace("CARGAR", "restoreSaveInstanceState")

        selectedMode = savedInstanceState.getSerializable("MODO_CARGAR_SELECTED") as PaymentMode?
        amountToLoad = savedInstanceState.getInt("AMOUNT_TO_LOAD")
        creditCardNumber = savedInstanceState.getString("CREDIT_CARD_NUMBER_KEY")
        creditCardExpiryDate = savedInstanceState.getString("CREDIT_CARD_EXPIRY_DATE_KEY")
    }

    /**
     * Also makes paymentContent visible, because the transfer tab may have hidden it. Every
     * saved-method view is hidden so that the caller can then show only its own parts.
     */
    private fun hideAllPaymentViews() {
        if (binding.paymentContent.visibility == View.GONE) {
            binding.paymentContent.visibility = View.VISIBLE
        }
        binding.addPaymentMethodLayout.visibility = View.GONE
        binding.amountToLoad.visibility = View.GONE
        binding.amountToLoadWithDecimals.visibility = View.GONE
        binding.addPaymentMethodButton.visibility = View.GONE
        binding.creditCardSection.addCardHeader.visibility = View.GONE
        binding.userPaymentMethodsList.visibility = View.GONE
        binding.autoCreditLayout.visibility = View.GONE
        binding.amountAutoCredit.visibility = View.GONE
        binding.amountAutoCreditWithDecimals.visibility = View.GONE
        binding.amountLayout.visibility = View.GONE
    }

    /**
     * Fonts are set in code on the load button, the warning text and the preset amount labels.
     */
    private fun initFonts() {
        Logger.trace("CARGAR", "initFonts")

        val superLero = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)

        binding.cargarButton.typeface = superLero
        binding.includeContainerWarningMessage.textAdvisoryMessage.typeface = superLero

        val sfUiDisplayRegular = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)

        // Walks exactly two levels: each LinearLayout directly under the preset root, then each
        // TextView directly inside it. Deeper text views keep their font.
        binding.buttonsWithPredefinedQuantities.root.children
            .filterIsInstance<LinearLayout>()
            .forEach { linear ->
                linear.children
                    .filterIsInstance<TextView>()
                    .forEach { text ->
                        text.typeface = sfUiDisplayRegular
                    }
            }
    }

    /**
     * Wires the add-card header as a toggle. The weighted typeface call is guarded because
     * Typeface.create with a weight only exists from API 28.
     */
    private fun setupInfoButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.creditCardSection.addCardTitle.typeface =
                Typeface.create(binding.creditCardSection.addCardTitle.typeface, 500, false)
        }

        binding.creditCardSection.addCardHeader.setOnClickListener {
            if (binding.creditCardSection.addCardContainer.visibility == View.GONE) {
                binding.creditCardSection.addCardDivider.visibility = View.VISIBLE
                binding.creditCardSection.addCardBackground.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.green_dark_seafoam
                        )
                    )
                binding.creditCardSection.addCardContainer.visibility = View.VISIBLE
                binding.creditCardSection.addCardContent.visibility = View.VISIBLE
                binding.creditCardSection.addCardArrow.isSelected = true
                // Opening the add-card form clears the current selection, so the load button is
                // set black and the saved-method click path ignores taps until a method is chosen
                // again.
                selectedPaymentMethod = null

                binding.userPaymentMethodsList.adapter =
                    userPaymentMethods?.let { UserPaymentMethodsAdapter(this@CargarActivity, it) }
                setLoadButtonBlack()
                // Si ya tiene el máximo de tarjetas no permitimos añadir más
                val numMaxCardsToSave =
                    session.allInfoSaved?.endPoint?.credit?.creditCard?.numMaxCardsToSave
                // For example, with numMaxCardsToSave 3 and three saved methods, the max-cards
                // message is shown and no form is loaded. When the limit or the list is missing,
                // the form is always loaded.
                if (numMaxCardsToSave != null && userPaymentMethods != null && userPaymentMethods!!.size >= numMaxCardsToSave) {
                    binding.creditCardSection.maxCardsMessage.visibility = View.VISIBLE
                } else {
                    // The form goes into its own container inside the card section, not into
                    // fragmentContent, and starts at nextMultiple truncated to an Int.
                    fragment = InAppCreditCardFragment.newInstance(nextMultiple.toInt(), false, true)
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frame_credit_card_container, fragment)
                        .commit()
                }
            } else {
                binding.creditCardSection.addCardContainer.visibility = View.GONE
                binding.creditCardSection.maxCardsMessage.visibility = View.GONE
                if (this::fragment.isInitialized) {
                    supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountSelector() {
        binding.amountToLoadWithDecimals.setEditable(true)
        binding.amountToLoadWithDecimals.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))

        val selectorBinding = AmountSelectorWithDecimalsBinding.bind(binding.amountToLoadWithDecimals)
        setAmountWidth(selectorBinding)

        selectorBinding.buttonMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // commitTypedValue runs first so that a value still being typed is the one stepped
                // from.
                binding.amountToLoadWithDecimals.commitTypedValue()
                val value = binding.amountToLoadWithDecimals.valueWithDecimals
                // Steps by 1 up to 5 and by 5 above. A whole multiple moves one step down and
                // anything in between snaps down to the multiple: 12.5 gives 10, 10 gives 5, 5
                // gives 4, 3.5 gives 3.
                val step = if (value <= 5) 1.0 else 5.0
                val div = (value / step).toInt()

                if (value / step == floor(value / step)) {
                    binding.amountToLoadWithDecimals.setValueWithDecimals((div - 1) * step)
                } else {
                    binding.amountToLoadWithDecimals.setValueWithDecimals(div * step)
                }

                // Stops the repeat once the new value minus its own step is zero, which happens
                // when the value reaches 1; from 5 the step is 1, so 4 does not stop it.
                if (binding.amountToLoadWithDecimals.getValueWithDecimals().toInt() - (if (binding.amountToLoadWithDecimals.getValueWithDecimals() <= 5.0) 1 else 5) == 0) {
                    this.stopRepeating(selectorBinding.buttonMinus)
                }

                updateTotalHelp()
            }
        })

        selectorBinding.buttonPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                binding.amountToLoadWithDecimals.commitTypedValue()
                val value = binding.amountToLoadWithDecimals.valueWithDecimals
                // Uses a strict less-than, so 5 already steps by 5: 4 gives 5, 5 gives 10, 7.3
                // gives 10.
                val step = if (value < 5.0) 1.0 else 5.0
                val div = (value / step).toInt()
                binding.amountToLoadWithDecimals.setValueWithDecimals((div + 1) * step)

                updateTotalHelp()
            }
        })

        binding.amountToLoadWithDecimals.setAmountTextOnFocusChangeListener { _, hasFocus ->
            binding.amountToLoadWithDecimals.commitTypedValue()
            // Raises the value to the minimum when the field loses focus.
            if (!hasFocus && binding.amountToLoadWithDecimals.valueWithDecimals < binding.amountToLoadWithDecimals.getMinValueWithDecimals()) {
                binding.amountToLoadWithDecimals.setValueWithDecimals(binding.amountToLoadWithDecimals.getMinValueWithDecimals())
            }
        }

        binding.amountToLoadWithDecimals.setAfterTextChangedCallback {
            binding.amountToLoadWithDecimals.commitTypedValue()

            updateTotalHelp()

            // A positive value below the minimum is raised after 200 ms, giving the typed text
            // time to settle; a value of 0 is left alone.
            if (binding.amountToLoadWithDecimals.getValueWithDecimals() > 0 && binding.amountToLoadWithDecimals.getValueWithDecimals() < binding.amountToLoadWithDecimals.getMinValueWithDecimals()) {
                handler.postDelayed({
                    binding.amountToLoadWithDecimals.setValueWithDecimals(binding.amountToLoadWithDecimals.getMinValueWithDecimals())
                }, 200)
            }
        }

        binding.amountToLoadWithDecimals.commitTypedValue()
    }

    /**
     * The amount text gets a fixed width of 80 times the one_dp dimension.
     */
    private fun setAmountWidth(selectorBinding: AmountSelectorWithDecimalsBinding) {
        val layoutParams = selectorBinding.amountText.layoutParams
        layoutParams.width = (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        selectorBinding.amountText.layoutParams = layoutParams
    }

    /**
     * Renders the fee line and the total, then enables or disables the load button. Amounts are
     * rounded to cents with Math.round(x * 100) / 100; for example, amount 50, fixed fee 0.5 and
     * 2% variable fee give a fee of 1.5 and a total of 51.5.
     */
    private fun updateCommissionTexts(
        amountToLoad: Double,
        fixedComission: Double,
        variableComission: Double,
        userPaymentMethodsEmpty: Boolean
    ) {
        Logger.trace(
            "CARGAR",
            "amountChanged to $amountToLoad, fixedComission $fixedComission, variableComission $variableComission, userPaymentMethodsEmpty $userPaymentMethodsEmpty"
        )

        // The fee line is shown even when the amount is 0, and then equals the fixed fee alone.
        binding.commissionText.text =
            moneyFormatter.formatCurrencyAmount(Math.round((fixedComission + (variableComission * amountToLoad / 100)) * 100.0) / 100.0, 2)

        var total = 0.0
        // With a zero amount the total stays 0.0 rather than showing the fixed fee.
        if (amountToLoad != 0.0) {
            total = fixedComission + amountToLoad + (variableComission * amountToLoad / 100)
        }
        binding.totalText.text = moneyFormatter.formatCurrencyAmount(Math.round(total * 100.0) / 100.0, 2)

        // The button gets no click action while the amount is not positive or the user has no
        // saved methods; otherwise a click loads the amount captured in this call.
        if (amountToLoad <= 0 || userPaymentMethodsEmpty) {
            binding.cargarButton.setBackgroundColor(Color.BLACK)
            binding.cargarButton.setOnClickListener(null)
            binding.cargarButton.contentDescription =
                CydaBexApp.S.withKey.payments.load.labelForAccessibility.disabled

        } else {
            binding.cargarButton.background = buttonBackground
            binding.cargarButton.setOnClickListener {
                loadMoney(amountToLoad)
            }
            binding.cargarButton.contentDescription =
                CydaBexApp.S.withKey.payments.load.labelForAccessibility.enabled
        }
        // Preset highlights follow the new amount on every fee update.
        updatePresetButtons()
    }

    /**
     * Rounds an amount up to the next valid load: the endpoint minimum plus a whole number of
     * multiAmountToLoad steps. For example, with minimum 10 and step 5, 23 gives mod 3 and returns
     * 25, 20 is returned unchanged, and 8 returns 10.
     */
    private fun calculateNextMultiple(cantidadNecesaria: Double): Double {
        Logger.trace("CARGAR", "calcularSiguienteMultiplo de $cantidadNecesaria")

        var cantidadNecesaria = cantidadNecesaria
        val autoCreditAmount = endPointConfigService.multiAmountToLoad
        val autoCreditMinValue = endPointConfigService.minAmountToLoad
        if (cantidadNecesaria <= autoCreditMinValue) {
            return autoCreditMinValue
        }
        val mod = (cantidadNecesaria - autoCreditMinValue) % autoCreditAmount
        if (mod != 0.0) {
            cantidadNecesaria = (cantidadNecesaria - mod) + autoCreditAmount
        }

        return cantidadNecesaria
    }

    /**
     * The black, disabled look; it does not clear the click listener, so callers that need a dead
     * button also set an empty one.
     */
    private fun setLoadButtonBlack() {
        Logger.trace("CARGAR", "cambiarFondoDeCargarButtonANegro")

        binding.cargarButton.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        binding.cargarButton.contentDescription =
            CydaBexApp.S.withKey.payments.load.labelForAccessibility.disabled
    }

    /**
     * A checked tab is raised with an elevation of 20 and the others sit flat.
     */
    private fun setTabChecked(textView: CheckedTextView, tabChecked: Boolean) {
        Logger.trace("CARGAR", "changeButtonCheck to $tabChecked")

        ViewCompat.setElevation(textView, if (tabChecked) 20f else 0f)
        textView.setChecked(tabChecked)
    }

    /**
     * The self-exclusion view replaces the whole load content, and the message has a date
     * placeholder unless the stored exclusion type is UNDEFINED. Only the balance is still shown.
     */
    private fun showElroRoInfo() {
        binding.cargarContent.visibility = View.GONE
        binding.exclusionLayout.visibility = View.VISIBLE
        val periodOfExclusion = preferencesService.getUserElroRoType()
        val message: String
        if (periodOfExclusion.equals(ElroRoService.ExclusionPeriod.UNDEFINED.value)) {
            message =
                CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoExclusionWithoutDateCharge
        } else {
            message =
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.elroRo.steps.inputLimit.infoExclusionWithDateCharge,
                    Collections.singletonMap("date", preferencesService.getUserElroRoDate())
                )
        }
        binding.exclusionView.bindInfo(message)
        setLoadButtonBlack()
        // Loading is disabled while the user is self-excluded
        binding.cargarButton.setOnClickListener { }

        saldo = session.allInfoSaved?.userInfo?.saldo ?: 0.0
        writeSaldoText()
    }

    /**
     * Hides the payment-mode tabs until the server confirms that the user may operate here.
     */
    private fun checkGeoGating() {
        binding.paymentModesLayout.visibility = View.GONE

        execute({ geoGatingService.getCanPlayOrCredit() }, object : CydaBexObserver<RestOperation?>(this) {
            // A RestOperationException from app.network carries the server's refusal message,
            // shown in a dialog that closes the screen on dismiss. Any other error closes the
            // screen at once.
            override fun onError(e: Throwable) {
                if (e is RestOperationException) {
                    Logger.info("CARGAR", "Checked that user can NOT operate from this country")
                    val dialog = createMessageDialog(e.message)
                    dialog.setOnDismissListener {
                        finish()
                    }
                    dialog.show()
                } else {
                    Logger.error("CARGAR", "Problem checking geo-gating", e)
                    super.onError(e)
                    finish()
                }
            }

            override fun onSuccess(t: RestOperation?) {
                super.onSuccess(t)
                // A null response counts as not OK; in that case the tabs stay hidden and only a
                // warning is logged.
                val statusOk: Boolean = if (t == null) false else t.isOk
                if (statusOk) {
                    Logger.info("CARGAR", "Checked that user can operate from this country")
                    // Decimal-amount endpoints keep the tabs hidden even when the check passes.
                    if (!endPointConfigService.usesDecimalAmounts()) {
                        binding.paymentModesLayout.visibility = View.VISIBLE
                    }
                } else {
                    Logger.warning("CARGAR", "Status is not OK in the success response of geo-gating")
                }
            }
        })
    }

    /**
     * The card tab. With a native card and saving allowed, it shows saved methods with a
     * confirm-then-load button and the add-card toggle; otherwise it hosts a plain card form
     * fragment.
     */
    private fun setupAutoCreditMode() {
        if (endPointConfigService.hasNativeCreditCard() && endPointConfigService.isCreditCardSaveAllowed()) {
            // Si el fragment existe lo eliminamos
            if (this::fragment.isInitialized) {
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()

                binding.cargarButton.visibility = View.VISIBLE
                binding.paymentContent.visibility = View.VISIBLE
                binding.suggestionBanner.container.visibility = View.GONE
            }

            // Fetching the list also picks the default method that the click handler below relies
            // on.
            refreshPaymentMethods()

            binding.cargarButton.setOnClickListener {
                if (selectedPaymentMethod == null) {
                    return@setOnClickListener
                }

                val amount = when {
                    endPointConfigService.usesDecimalAmounts() -> binding.amountToLoadWithDecimals.valueWithDecimals
                    else -> binding.amountToLoad.value.toDouble()
                }
                // Cards that ask for a CVV skip the confirmation, because loadWithPaymentMethod
                // opens the CVV dialog first.
                if (selectedPaymentMethod?.requestCvvOnSavedCards == true) {
                    loadMoney(amount)
                    return@setOnClickListener
                }
                val withKey = CydaBexApp.S.withKey
                createConfirmDialog(
                    withKey.bankTransfer.transferConfirm,
                    withKey.share.shareTicket.buttonConfirm,
                    withKey.global.cancelButton,
                    false,
                    { loadMoney(amount) },
                    null
                ).show()
            }

            setupInfoButton()
        } else {
            showCreditCardFragment()
        }
    }

    /**
     * On this path the button does not load anything itself: it posts CargarButtonPressedEvent on
     * the default bus for a subscribed fragment to act on.
     */
    private fun configLoadButtonAction() {
        Logger.trace("CARGAR", "configCargarButtonAction")

        binding.cargarButton.setOnClickListener { EventBus.getDefault().post(CargarButtonPressedEvent()) }
    }

    /**
     * Starts a load with the selected method. The button is hidden and the progress is shown at
     * once, and the load runs only when a method with an id is selected and no other load holds
     * moneyLoadInProgress.
     */
    private fun loadMoney(amount: Double) {
        Logger.trace("CARGAR", "amount $amount")
        binding.cargarButton.visibility = View.GONE
        binding.progressCargar.visibility = View.VISIBLE
        binding.cargarButton.setOnClickListener(null)

        selectedPaymentMethod?.id?.toLong()?.let { id ->
            if (moneyLoadInProgress.compareAndSet(false, true)) {
                // When geolocation is required, the button and flag are restored before the
                // hand-off, and the runnable performs the load once a location is obtained. The
                // runnable reads the selected method's card type at run time, not at click time.
                if (endPointConfigService.isCreditGeolocationAllowed()) {
                    binding.cargarButton.visibility = View.VISIBLE
                    binding.progressCargar.visibility = View.GONE
                    binding.cargarButton.setOnClickListener {
                        loadMoney(amount)
                    }
                    moneyLoadInProgress.set(false)
                    EventBus.getDefault()
                        .post(EventGeolocationRequiredToCharge(object :
                            OnLocationObtainedToChargeRunnable {
                            override fun run() {
                                loadWithPaymentMethod(
                                    id,
                                    amount,
                                    selectedPaymentMethod?.cardType
                                )
                            }
                        }))
                } else {
                    loadWithPaymentMethod(id, amount, selectedPaymentMethod?.cardType)
                }
            }
        } ?: run {
            Logger.warning(
                "CARGAR",
                "Tried to load money without a selected UserPaymentMethod"
            )
        }
    }

    /**
     * Sends the load request. Native-card endpoints use the MX call with the configured native
     * URL. Others send the auto-credit switch state and amount, with 0.0 when the switch is off.
     */
    private fun loadWithPaymentMethod(
        paymentMethodId: Long,
        amount: Double,
        cardType: String?
    ) {
        // Cards that need a CVV never reach the server from here: the dialog collects the code and
        // takes the load over.
        if (selectedPaymentMethod?.requestCvvOnSavedCards == true) {
            showCvvDialog(paymentMethodId, amount, cardType)
            return
        }
        val op = {
            if (endPointConfigService.hasNativeCreditCard()) {
                userService.loadCreditWithPaymentMethodMX(
                    CreditLoad(paymentMethodId, amount),
                    endPointConfigService.endPointInfo?.credit?.creditCard?.creditNativeUrl,
                    null
                )
            } else {
                val autoCreditAmount = if (binding.autoCreditSwitch.isOn()) {
                    if (endPointConfigService.usesDecimalAmounts()) {
                        binding.amountAutoCreditWithDecimals.valueWithDecimals
                    } else {
                        binding.amountAutoCredit.value.toDouble()
                    }
                } else {
                    0.0
                }
                userService.loadCreditWithPaymentMethod(
                    CreditLoad(
                        paymentMethodId,
                        amount,
                        binding.autoCreditSwitch.isOn(),
                        autoCreditAmount
                    )
                )
            }
        }
        execute(op, object : CydaBexObserver<ExternalPaymentMethodRestOperation>(this) {
            // Brings the button back with a retry of the same amount and releases the in-progress
            // flag; it runs after every error branch.
            private fun enableLoadButton() {
                Logger.trace("CARGAR", "activarCargar")
                binding.cargarButton.visibility = View.VISIBLE
                binding.cargarButton.setOnClickListener {
                    loadMoney(amount)
                }
                binding.progressCargar.visibility = View.GONE
                moneyLoadInProgress.set(false)
                binding.cargarButton.contentDescription =
                    CydaBexApp.S.withKey.payments.load.labelForAccessibility.enabled
            }

            override fun onError(e1: Throwable) {
                Logger.trace("CARGAR", "onError")

                // Both exception checks here use the com.cydabex.services.http type, not the
                // imported app.network one. An external-method response opens the token refresh
                // page with its HTML, and a successful refresh returns code 62, which retries the
                // load.
                if (e1 is com.cydabex.services.http.RestOperationException && e1.restOperation is ExternalPaymentMethodRestOperation) {
                    val intent = Intent(this@CargarActivity, RefreshTokenForBankAccountPaymentMethod::class.java)
                    val objectWithHtml = (e1.restOperation as? ExternalPaymentMethodRestOperation)?.objectWithHtml
                    if (objectWithHtml != null) {
                        intent.putExtra("HTML", objectWithHtml.html)
                        activityResultLauncher.launch(intent)
                    }
                } else if (e1 is com.cydabex.services.http.RestOperationException && e1.restOperation is ExceededLimitRestOperation) {
                    val exceededLimit =
                        (e1.restOperation as ExceededLimitRestOperation).exceededLimit
                    if (exceededLimit != null) {
                        showExceededLimitDialog(
                            exceededLimit, null
                        )
                    }
                } else if (e1 is com.cydabex.services.http.RestOperationException && e1.restOperation.status == "CVV_REQUIRED") {
                    showCvvDialog(paymentMethodId, amount, cardType)
                } else if (!ErrorManager.handleError(e1, this@CargarActivity) && !ErrorManagerForUSAStates.manageError(e1, this@CargarActivity)) {
                    super.onError(e1)
                }

                enableLoadButton()
            }

            override fun onSuccess(op: ExternalPaymentMethodRestOperation) {
                Logger.trace("CARGAR", "onSuccess")

                super.onSuccess(op)
                moneyFormatter.formatCurrency(amount)
                // Both branches return result 47 with the loaded amount under SALDO_KEY. The
                // second one clears the incoming extras first, so the caller gets only that key,
                // while the first keeps the launch extras too.
                if (endPointConfigService.hasNativeCreditCard() && hasInitialAmount) {
                    intent.putExtra("SALDO_KEY", amount)
                    setResult(47, intent)
                    finish()
                } else {
                    Logger.trace("CARGAR", "RESULT_CARGA_OK")
                    intent.replaceExtras(Bundle())
                    intent.putExtra("SALDO_KEY", amount)
                    setResult(47, intent)
                    finish()
                }
            }
        })
    }

    /**
     * The enabled look and accessibility label only. Callers wire the click action separately.
     */
    private fun activateLoadButton() {
        Logger.trace("CARGAR", "activarCargarButton")

        binding.cargarButton.visibility = View.VISIBLE
        binding.progressCargar.visibility = View.GONE
        binding.cargarButton.background = buttonBackground
        binding.cargarButton.contentDescription =
            CydaBexApp.S.withKey.payments.load.labelForAccessibility.enabled
    }

    /**
     * The constant names travel as strings in MODO_PAGO_SELECTED and EventChangeMode and are read
     * back with valueOf, so a renamed constant makes that lookup throw.
     */
    enum class PaymentMode {
        CREDITCARD,
        TRANSFERENCIA,
        DEPOSITO,
        PHONEPAYMENT
    }

    /**
     * Fallback preset amounts for decimal-amount endpoints, with 50 marked as the most popular.
     */
    private enum class PresetAmount(val amount: Double, val isMostPopular: Boolean = false) {
        OPTION_1(30.0),
        OPTION_2(50.0, true),
        OPTION_3(100.0)
    }

    /**
     * Used only as a fee fallback when no method is selected. Both fallback fees come from this
     * one method, so the variable fee is that method's own, not the highest variable fee.
     */
    private fun findPaymentMethodWithHighestFixedFee(): PaymentMethod? {
        return session
            .allInfoSaved
            ?.endPoint
            ?.paymentMethods
            ?.maxByOrNull {
                it.config?.fixedFee ?: 0.0
            }
    }

    private fun getFixedCommission(): Double {
        return findPaymentMethodWithHighestFixedFee()?.config?.fixedFee ?: 0.0
    }

    private fun getVariableCommission(): Double {
        return findPaymentMethodWithHighestFixedFee()?.config?.variableFee ?: 0.0
    }

    /**
     * Reads only the integer stepper, even when the decimal one is the visible one.
     */
    fun getAmountFromSelector(): Double {
        return binding.amountToLoad.value.toDouble()
    }

    override val waitingView: ViewBinding
        get() = waitingBinding

    /**
     * Lets hosted fragments retitle the load button.
     */
    fun changeCargarButtonTitle(title: String) {
        Logger.trace("CARGAR", "changeCargarButtonTitle to $title")

        binding.cargarButton.text = title
    }

    /**
     * Lets the user pick the receipt of a deposit or transfer (a photo or a PDF); the picked file
     * goes to the voucher view model, whose observers upload it.
     */
    fun showVoucherPicker(isTransference: Boolean) {
        // The flag is set before launching so the view model knows which flow the file belongs to
        // when it arrives.
        voucherViewModel.setTransference(isTransference)
        voucherPickerLauncher.launch(arrayOf("image/*", "application/pdf"))
    }

    /** Copies the picked document into the cache, as the upload sends a file. */
    private fun publishPickedVoucher(uri: Uri) {
        // The display name from the provider is preferred, then the URI's last segment, then
        // "voucher"; File.name drops any directory part. A file with the same name already in the
        // vouchers cache is overwritten.
        val displayName = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        val name = File(displayName ?: uri.lastPathSegment ?: "voucher").name
        val file = File(File(cacheDir, "vouchers").apply { mkdirs() }, name)
        // When no input stream can be opened, nothing is published.
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        voucherViewModel.publishVoucher(VoucherItem(name, file))
    }

    /** Adding a payment method failed: the generic card error, with the support phone filled in. */
    private fun createPaymentMethodErrorDialog(phone: String): CustomDialog {
        // The error texts come from the card error strings.
        val errors = CydaBexApp.S.withKey.payments.creditCard.errors
        return createRichDialog(
            errors.genericError.title,
            CydaBexApp.S.withPlaceholders(errors.genericError.message, mapOf("phone" to phone)),
            errors.acceptButton, null, true
        )
    }

    /**
     * A titled dialog with an HTML message and one button; a tap on the message goes to
     * linkListener with the touched position.
     */
    private fun createHtmlDialog(
        title: String?, message: String?, okText: String?, okListener: ICustomDialogOkListener?,
        cancelable: Boolean, linkListener: IOnClickRichTextListener
    ): CustomDialog {
        // An empty cancel text and a 0 are passed, and the cancel button is hidden afterwards,
        // leaving a single button.
        val config = CustomDialogConfig.build(
            this, title ?: "", message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) },
            okText ?: CydaBexApp.S.withKey.global.acceptButton, "", 0
        )
        config.okListener = okListener
        // The touch listener returns false, so the text view still handles the touch normally
        // after linkListener runs on ACTION_UP.
        config.contentText?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) linkListener.onClick(view as TextView, event)
            false
        }
        val dialog = createDialog(config)
        dialog.cancelButton?.visibility = View.GONE
        dialog.setCancelable(cancelable)
        return dialog
    }

    /**
     * Re-running updateTotalHelp matters: the amount change listener captures the fees of the
     * method selected at that moment.
     */
    fun selectUserPaymentMethod(method: UserPaymentMethod?) {
        selectedPaymentMethod = method
        updateTotalHelp()
    }

    /**
     * Injection runs first because almost everything after it reads injected services. The intent
     * is then parsed, the tabs are wired, and the waiting view is inflated last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.trace("CARGAR", "onCreate")

        super.onCreate(savedInstanceState)

        (application as CydaBexApp).getComponent()
            .inject(this)

        elroRoViewModel =
            ViewModelProvider(this, viewModelFactory).get(ControlAndElroRoViewModel::class.java)
        binding = ActivityCargarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, backCallback)

        if (CydaBexApp.isGeoGatingEnabled()) {
            checkGeoGating()
        }

        initActionBar(
            CydaBexApp.S.withKey.payments.creditCard.loadMoney,
            View.OnClickListener { goBack() },
            true,
            binding.toolbar.root
        )

        initFonts()

        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState)
        }

        // nextMultiple is still 0.0 here, so this baseAmount is max(initialAmount, minimum).
        initialAmount = intent.getDoubleExtra("CANTIDAD_INICIAL", 0.0)
        baseAmount = Math.max(
            nextMultiple,
            Math.max(initialAmount, endPointConfigService.minAmountToLoad)
        )

        // A self-excluded user gets only the exclusion notice; none of the tab, extra or button
        // wiring below runs.
        if (isSelfExcluded()) {
            showElroRoInfo()
        } else {
            if (intent.extras != null) {
                // hasInitialAmount also drives askBeforeLeaving and the one-shot deposit alert, so
                // a screen opened with a required amount confirms on back and explains the slow
                // methods once.
                hasInitialAmount = intent.hasExtra("CANTIDAD_INICIAL")
                firstLoadUsa = intent.hasExtra("FIRST_LOAD_BALANCE_USA")
                askBeforeLeaving = hasInitialAmount
                showDepositAlert = askBeforeLeaving
                nextMultiple = calculateNextMultiple(initialAmount)

                // A card payment response URL is handed to PagoTarjetaActivity at once, with
                // request code 0; its outcome returns through onActivityResult as result 47, 48 or
                // 63.
                val urlResponse = intent.extras!!.getString("URL_RESPONSE_EXTRA")
                if (urlResponse != null) {
                    startActivityForResult(
                        PagoTarjetaActivity.createResponseIntent(this, urlResponse),
                        0
                    )
                }
                val modoPago = intent.extras?.getString("MODO_PAGO_SELECTED")
                if (modoPago != null) {
                    // The extra must hold an exact PaymentMode name; createModoPagoIntent writes
                    // it that way.
                    selectedMode = PaymentMode.valueOf(modoPago)
                }
                if (hasInitialAmount) {
                    baseAmount = Math.max(initialAmount, endPointConfigService.minAmountToLoad)
                }
                if (firstLoadUsa) {
                    binding.firstLoadUsaBanner.root.visibility = View.VISIBLE
                }
            }

            // Captured before configLoadButtonAction and before any colour change, so this is the
            // layout's own background.
            buttonBackground = binding.cargarButton.background

            configLoadButtonAction()

            saldo = session.allInfoSaved?.userInfo?.saldo ?: 0.0

            writeSaldoText()

            // Each tab ignores taps on the mode that is already active and taps made before
            // session data exists, so drawAll only runs on a real change.
            binding.botonTarjeta.setOnClickListener {
                if (selectedMode != PaymentMode.CREDITCARD && session.allInfoSaved != null) {
                    selectedMode = PaymentMode.CREDITCARD
                    drawAll()
                }
            }

            binding.botonTransferencia.setOnClickListener {
                if (selectedMode != PaymentMode.TRANSFERENCIA && session.allInfoSaved != null) {
                    selectedMode = PaymentMode.TRANSFERENCIA
                    drawAll()
                }
            }

            binding.botonDeposito.setOnClickListener {
                if (selectedMode != PaymentMode.DEPOSITO && session.allInfoSaved != null) {
                    selectedMode = PaymentMode.DEPOSITO
                    drawAll()
                }
            }

            binding.botonPhonePayment.setOnClickListener {
                if (selectedMode != PaymentMode.PHONEPAYMENT && session.allInfoSaved != null) {
                    selectedMode = PaymentMode.PHONEPAYMENT
                    drawAll()
                }
            }

            binding.suggestionBanner.suggestionLink.setOnClickListener {
                startActivity(SugerenciaActivity.createIntent(this@CargarActivity))
            }

            binding.suggestionBannerCreditCard.suggestionLink.setOnClickListener {
                startActivity(SugerenciaActivity.createIntent(this@CargarActivity))
            }

            // The anti-fraud warning appears only before a mode is chosen. A preselected mode
            // hides it together with both suggestion banners.
            if (selectedMode == null) {
                val warnings = endPointConfigService.creditWarningMessage

                // Antifraude
                if (warnings != null) {
                    binding.includeContainerWarningMessage.rootContainer.visibility = View.VISIBLE

                    binding.includeContainerWarningMessage.textAdvisoryTitle.text = warnings.title
                    binding.includeContainerWarningMessage.textAdvisoryTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
                    binding.includeContainerWarningMessage.textAdvisoryMessage.text = warnings.getFormatContentToHtml()
                    binding.includeContainerWarningMessage.textAdvisoryMessage.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)

                    endPointConfigService.loadWarningCreditImageOnView(binding.includeContainerWarningMessage.imageWarning)
                }
            } else {
                binding.includeContainerWarningMessage.rootContainer.visibility = View.GONE
                binding.suggestionBanner.container.visibility = View.GONE
                binding.suggestionBannerCreditCard.container.visibility = View.GONE
            }
        }

        // Creamos la vista de espera
        waitingBinding = VentanaEsperaBinding.inflate(layoutInflater, binding.root, true)

        // Only these endpoints draw at creation. Decimal-amount endpoints draw in onResume, and
        // the others wait for a tab tap.
        if (endPointConfigService.isSpain || endPointConfigService.hasNativeCreditCard() || endPointConfigService.isPortugal) {
            drawAll()
        }
    }

    /**
     * EventBus delivers this to the method by the onEvent name and the parameter type; newMode
     * must be a PaymentMode name.
     */
    fun onEvent(event: EventChangeMode) {
        Logger.trace("CARGAR", "onEvent EventChangeMode")

        selectedMode = PaymentMode.valueOf(event.newMode)
        drawAll()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.trace("CARGAR", "onKeyDown")

        // Back key presses go through the same callback as the system back and the toolbar, so the
        // leave confirmation applies to all three.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.trace("CARGAR", "Back pressed")
            goBack()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun goBack() {
        Logger.trace("CARGAR", "back")

        backCallback.handleOnBackPressed()
    }

    /**
     * Saves the auto-credit choice every time the screen pauses, but only for endpoints with
     * payment methods.
     */
    override fun onPause() {
        Logger.trace("CARGAR", "onPause")

        super.onPause()
        securityLoad.stop()

        if (endPointConfigService.hasPaymentMethods()) {
            if (binding.autoCreditSwitch.isOn()) {
                if (endPointConfigService.usesDecimalAmounts()) {
                    // The decimal amount is truncated to an Int for the server, so 27.9 is sent as
                    // 27.
                    updateUserAutoCredit(binding.amountAutoCreditWithDecimals.valueWithDecimals.toInt())
                } else {
                    updateUserAutoCredit(binding.amountAutoCredit.value)
                }
            } else {
                updateUserAutoCredit(null)
            }
        }

        // Unregistering here means fragment events posted while the screen is paused are not
        // delivered to it.
        EventBus.getDefault()
            .unregister(this)

        Logger.warning("CARGAR", "Forzamos envío de trazas a Crashlytics")
    }

    override fun onResume() {
        Logger.trace("CARGAR", "onResume")

        super.onResume()

        // A fresh security container is created on each resume, before start, so onPause always
        // stops the one that was started.
        setupSecurity()

        securityLoad.start()

        EventBus.getDefault()
            .register(this)

        // On decimal endpoints the stepper is reconfigured and the screen is redrawn on every
        // resume, which also refetches the methods.
        if (endPointConfigService.usesDecimalAmounts()) {
            setupAmountSelector()

            binding.amountToLoadWithDecimals.setMinValueWithDecimal(0.01)
            drawAll()
        }

        InfoLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Handles results of activities started with startActivityForResult, including the card
     * response page started from onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.trace("CARGAR", "onActivityResult")

        when (resultCode) {
            47 -> {
                Logger.trace("CARGAR", "RESULT_CARGA_OK")
                // A successful load is forwarded unchanged to this screen's caller.
                setResult(resultCode, data)
                finish()
            }

            48 -> {
                Logger.trace("CARGAR", "RESULT_CARGA_ERROR")
                val title: String?
                var msg: String? = null
                // With an ERROR_CARGA code, the title and message come from i18n paths built from
                // that code, and 0 means the generic error. Without it, the MESSAGE extra becomes
                // the title and there is no message.
                if (data?.extras!!.containsKey("ERROR_CARGA")) {
                    val error = data.getIntExtra("ERROR_CARGA", 0)
                    val titlePath =
                        if (error != 0)
                            "S.withKey.payments.creditCard.errors.error$error.title"
                        else
                            "S.withKey.payments.creditCard.errors.genericError.title"
                    val messagePath =
                        if (error != 0)
                            "S.withKey.payments.creditCard.errors.error$error.message"
                        else
                            "S.withKey.payments.creditCard.errors.genericError.message"
                    title = resourceAdapterToEndpoint.i18n.withPath(titlePath)
                    val content: String
                    // Only codes 180, 184 and 190 get the contact phone filled into their message.
                    if (error == 180 || error == 184 || error == 190) {
                        content = CydaBexApp.S.withPlaceholders(
                            resourceAdapterToEndpoint.i18n.withPath(messagePath),
                            mapOf("phone" to endPointConfigService.contactPhone)
                        )
                    } else {
                        content = resourceAdapterToEndpoint.i18n.withPath(messagePath)
                    }
                    // Opening anchor tags are removed so the message's links are not rendered;
                    // taps are handled by the listener below instead.
                    msg = content.replace("<a[^>]*>".toRegex(), "")

                } else {
                    title = data.getStringExtra("MESSAGE")
                }

                val okListener = object : IOnClickRichTextListener {
                    override fun onClick(textView: TextView, motionEvent: MotionEvent) {
                        // The tapped word is found from the character offset. If the contact phone
                        // contains that word, the dialer opens with the phone's digits only; any
                        // other tap opens the suggestion screen.
                        val off = textView.getOffsetForPosition(motionEvent.x, motionEvent.y)
                        val phone = endPointConfigService.contactPhone
                        if (phone.contains(ClickedWord.getWordAt(textView.text.toString(), off))) {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.setData(Uri.parse("tel:" + phone.replace("[^0-9]".toRegex(), "")))
                            startActivity(intent)
                        } else {
                            startActivity(SugerenciaActivity.createIntent(this@CargarActivity))
                        }
                    }
                }

                createHtmlDialog(
                    title,
                    msg,
                    CydaBexApp.S.withKey.payments.creditCard.errors.acceptButton,
                    null,
                    true,
                    okListener
                ).show()
            }

            63 -> {
                Logger.trace("CARGAR", "RESULT_CARGA_ERROR_SYTEZA")

                val withKey = CydaBexApp.S.withKey
                createRichDialog(
                    null, withKey.payments.phone.operationCancelled, withKey.global.gotIt,
                    null, true
                ).show()
            }
            else -> {}
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The amount key is written only when amountToLoad is non-null, matching restoreSavedState's
     * default of 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.trace("CARGAR", "onSaveInstanceState")

        outState.putSerializable("MODO_CARGAR_SELECTED", selectedMode)
        amountToLoad?.let { outState.putInt("AMOUNT_TO_LOAD", it) }
        outState.putString("CREDIT_CARD_NUMBER_KEY", creditCardNumber)
        outState.putString("CREDIT_CARD_EXPIRY_DATE_KEY", creditCardExpiryDate)
        super.onSaveInstanceState(outState)
    }

    /**
     * Sent by fragments that run their own load: it hides the button and shows the progress bar.
     */
    fun onEvent(event: ShowProgressCargarLayout) {
        Logger.trace("CARGAR", "onEvent ShowProgressCargarLayout")

        binding.cargarButton.visibility = View.GONE
        binding.progressCargar.visibility = View.VISIBLE
        binding.cargarButton.setOnClickListener(null)
    }

    /**
     * Makes the button usable again and sets it to post CargarButtonPressedEvent.
     */
    fun onEvent(event: ActiveCargarButtonEvent) {
        Logger.trace("CARGAR", "onEvent ActiveCargarButtonEvent")

        activateLoadButton()
        configLoadButtonAction()
    }

    fun onEvent(desactiveEvent: DesactiveCargarButtonEvent) {
        Logger.trace("CARGAR", "onEvent DesactiveCargarButtonEvent")

        setLoadButtonBlack()

        // On native endpoints with card saving, the existing click action is kept, since that
        // click handler already ignores taps without a selected method.
        if (!((endPointConfigService.hasNativeCreditCard() && endPointConfigService.isCreditCardSaveAllowed()))) {
            // The button stays disabled until it is activated again
            binding.cargarButton.setOnClickListener { }
        }
    }

    /**
     * Sent when a load flow is abandoned. On decimal and native endpoints the button is rebuilt to
     * load the visible stepper's amount, and the in-progress flag is released.
     */
    fun onEvent(event: EventCancel) {

        if (endPointConfigService.usesDecimalAmounts() || endPointConfigService.hasNativeCreditCard()) {
            binding.cargarButton.visibility = View.VISIBLE
            binding.cargarButton.setOnClickListener {
                val value = if (endPointConfigService.usesDecimalAmounts()) {
                    binding.amountToLoadWithDecimals.valueWithDecimals
                } else {
                    binding.amountToLoad.value.toDouble()
                }
                loadMoney(value)
            }
            binding.cargarButton.background = buttonBackground
            binding.progressCargar.visibility = View.GONE
            moneyLoadInProgress.set(false)
        }
    }

    // ----------------------INTENT FACTORY------------------------------------

    companion object IntentFactory {

        /**
         * A null amount means no CANTIDAD_INICIAL extra, so the screen opens without an initial
         * amount and without the back confirmation.
         */
        fun createIntent(ctx: Context, cantidadNecesaria: Double?): Intent {
            Logger.trace("CARGAR", "createIntent, cantidadNecesaria: $cantidadNecesaria")

            val cargar = Intent(ctx, CargarActivity::class.java)

            if (cantidadNecesaria != null) {
                cargar.putExtra("CANTIDAD_INICIAL", cantidadNecesaria)
            }

            return cargar
        }

        /**
         * The USA flag is added only when an amount is given, so a null amount gives the same
         * intent as createIntent.
         */
        fun createFirstLoadUsaIntent(ctx: Context, cantidadNecesaria: Double?): Intent {
            Logger.trace("CARGAR", "createIntentFirstCargaUsa")

            val cargar = Intent(ctx, CargarActivity::class.java)

            if (cantidadNecesaria != null) {
                cargar.putExtra("CANTIDAD_INICIAL", cantidadNecesaria)
                cargar.putExtra("FIRST_LOAD_BALANCE_USA", true)
            }

            return cargar
        }

        fun createModoPagoIntent(ctx: Context, modoPago: PaymentMode): Intent {
            Logger.trace("CARGAR", "createIntentModoPagoSelected, modoPago: $modoPago")

            val cargar = Intent(ctx, CargarActivity::class.java)
            // The enum's name is stored, and onCreate turns it back with PaymentMode.valueOf.
            cargar.putExtra("MODO_PAGO_SELECTED", modoPago.name)
            return cargar
        }

        fun createUrlResponseIntent(ctx: Context, urlResponse: String): Intent {
            Logger.trace("CARGAR", "createIntentUrl, url: $urlResponse")

            val cargar = Intent(ctx, CargarActivity::class.java)
            cargar.putExtra("URL_RESPONSE_EXTRA", urlResponse)
            return cargar
        }

    }

    /**
     * The entry point for redrawing. Endpoints with payment methods go straight to the
     * saved-method list; the others get tab visibility from the allowed flags and show the
     * fragment for selectedMode.
     */
    fun drawAll() {
        Logger.trace("CARGAR", "drawAll")

        if (endPointConfigService.hasPaymentMethods()) {
            refreshPaymentMethods()
        } else {
            binding.botonTarjeta.visibility = if (endPointConfigService.isCreditCardTransferAllowed()) View.VISIBLE else View.GONE
            binding.botonTransferencia.visibility = if (endPointConfigService.isBankTransferAllowed()) View.VISIBLE else View.GONE
            binding.botonDeposito.visibility = if (endPointConfigService.isBankDepositAllowed()) View.VISIBLE else View.GONE

            if (endPointConfigService.isPhonePaymentAllowed()) {
                // The phone tab's label is the endpoint's phone payment name, cleaned to lower
                // case when isSpain is set.
                var phone = session
                    .allInfoSaved
                    ?.endPoint
                    ?.credit
                    ?.phone
                    ?.name
                if (endPointConfigService.isSpain && phone != null) {
                    phone = TextUtils.toLowerCaseClean(phone)
                }
                binding.botonPhonePayment.text = phone
                binding.botonPhonePayment.visibility = View.VISIBLE
            } else {
                binding.botonPhonePayment.visibility = View.GONE
            }

            binding.cargarButton.text = CydaBexApp.S.withKey.groups.detail.statusBanner.actionButton.addFunds

            if (selectedMode != null) {
                binding.includeContainerWarningMessage.rootContainer.visibility = View.GONE

                when (selectedMode) {
                    PaymentMode.CREDITCARD -> {
                        setupAutoCreditMode()
                    }

                    PaymentMode.DEPOSITO -> {
                        showDepositFragment()
                    }

                    PaymentMode.PHONEPAYMENT -> {
                        showPhonePaymentFragment()
                    }

                    else -> {
                        showBankTransferFragment()
                    }
                }
            } else {
                if (endPointConfigService.isSpain
                    || endPointConfigService.isPortugal
                ) {
                    binding.includeContainerWarningMessage.rootContainer.visibility = View.GONE
                    binding.suggestionBanner.container.visibility = View.GONE
                    binding.suggestionBannerCreditCard.container.visibility = View.GONE
                }
                setLoadButtonBlack()
            }
        }
    }

    /**
     * isAutoCredit is passed only to the in-app form. The other form is paired with the
     * event-posting load button and gets the rounded and raw initial amounts.
     */
    private fun showCreditCardFragment(isAutoCredit: Boolean = true) {
        Logger.trace("CARGAR", "showCreditCardFragment")

        if (binding.paymentContent.visibility == View.GONE) {
            binding.paymentContent.visibility = View.VISIBLE
        }

        binding.amountToLoad.visibility = View.GONE
        binding.amountToLoadWithDecimals.visibility = View.GONE

        setTabChecked(binding.botonTarjeta, true)
        setTabChecked(binding.botonDeposito, false)
        setTabChecked(binding.botonTransferencia, false)
        setTabChecked(binding.botonPhonePayment, false)

        // The in-app form owns its own submit. The legacy fragment relies on the load button
        // posting CargarButtonPressedEvent.
        fragment = if (endPointConfigService.hasNativeCreditCard()) {
            binding.suggestionBanner.container.visibility = View.GONE
            binding.suggestionBannerCreditCard.container.visibility = View.GONE
            if (endPointConfigService.isCreditCardSaveAllowed().not()) {
                binding.suggestionBannerCreditCard.container.visibility = View.GONE
            }

            InAppCreditCardFragment.newInstance(nextMultiple.toInt(), isAutoCredit)
        } else {
            activateLoadButton()
            configLoadButtonAction()
            CreditCardFragment.newInstance(nextMultiple, initialAmount)
        }

        // Committing after the state has been saved would throw, so in that case the fragment is
        // created but not attached, and only a warning is logged.
        if (!(isFinishing || supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commit()
        } else {
            Logger.warning("CARGAR", "No se puede realizar la transacción después de onSaveInstanceState")
        }

        // Waits for one layout pass before showing the card banner, then removes itself so it runs
        // once.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (endPointConfigService.isCreditCardSaveAllowed()) {
                    binding.suggestionBannerCreditCard.container.visibility = View.VISIBLE
                }
                binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showBankTransferFragment() {
        Logger.trace("CARGAR", "showBankTransferFragment")

        binding.suggestionBannerCreditCard.container.visibility = View.GONE
        binding.suggestionBanner.container.visibility = View.GONE

        // This tab's fragment runs its own load, so all saved-method views are hidden and the
        // button is left inert.
        hideAllPaymentViews()

        showDialogAlertTransferenceInfo()

        setTabChecked(binding.botonTarjeta, false)
        setTabChecked(binding.botonDeposito, false)
        setTabChecked(binding.botonTransferencia, true)
        setTabChecked(binding.botonPhonePayment, false)

        binding.cargarButton.visibility = View.VISIBLE
        setLoadButtonBlack()
        // The bank transfer fragment handles the load itself
        binding.cargarButton.setOnClickListener { }

        // Only the main market gets the full transfer form. Others hide the amount area and show
        // information only.
        // A new tab's voucher list starts empty: the receipt told of on the other tab is not told again
        voucherViewModel.reset()
        if (endPointConfigService.isSpain) {
            fragment = BankTransferFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commit()
        } else {
            binding.paymentContent.visibility = View.GONE
            fragment = TransferenciaEsFragment()

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commit()
        }
    }

    /**
     * Same layout as the transfer tab, but always hosting DepositFragment and using
     * showDepositAlert as its one-shot flag.
     */
    private fun showDepositFragment() {
        Logger.trace("CARGAR", "showDepositFragment")

        hideAllPaymentViews()

        binding.suggestionBanner.container.visibility = View.GONE
        binding.suggestionBannerCreditCard.container.visibility = View.GONE

        showDialogAlertDepositInfo()

        setTabChecked(binding.botonTarjeta, false)
        setTabChecked(binding.botonDeposito, true)
        setTabChecked(binding.botonTransferencia, false)
        setTabChecked(binding.botonPhonePayment, false)

        binding.cargarButton.visibility = View.VISIBLE
        setLoadButtonBlack()
        // The deposit fragment handles the load itself
        binding.cargarButton.setOnClickListener { }

        voucherViewModel.reset()
        fragment = DepositFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment)
            .commit()
    }

    private fun showDialogAlertDepositInfo() {
        Logger.trace("CARGAR", "showDialogAlertDepositInfo")

        if (showDepositAlert) {
            showDepositAlert = false
            PayMethodSlowInfoDialogBuilder(this, fontsUtils, PaymentMode.DEPOSITO).build().show()
        }
    }

    /**
     * Reuses hasInitialAmount as its one-shot flag; clearing it also sends later successful loads
     * through the else branch in loadWithPaymentMethod.
     */
    private fun showDialogAlertTransferenceInfo() {
        Logger.trace("CARGAR", "showDialogAlertTransferenceInfo")

        if (hasInitialAmount) {
            hasInitialAmount = false
            PayMethodSlowInfoDialogBuilder(this, fontsUtils).build().show()
        }
    }

    /**
     * Restores a retry button before the dialog opens, so dismissing the dialog leaves a usable
     * load. The retry clears the in-progress flag first, since loadMoney will not start while it
     * is set. The selected method must have a description.
     */
    private fun showCvvDialog(paymentMethodId: Long, amount: Double, cardType: String?) {
        binding.cargarButton.visibility = View.VISIBLE
        binding.progressCargar.visibility = View.GONE
        binding.cargarButton.setOnClickListener {
            moneyLoadInProgress.set(false)
            loadMoney(amount)
        }
        val dialog = CvvDialog.newInstance(
            selectedPaymentMethod?.description!!,
            paymentMethodId,
            amount,
            cardType
        )
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, "requirecvv_dialog")
        transaction.commit()
    }

    /**
     * The card around the title is the tappable view. It counts as selected only when the decimal
     * stepper holds exactly this amount, and then it drops its 4dp elevation and turns green.
     */
    private fun setupPresetButton(
        amount: Double,
        mostPopular: Boolean,
        titleView: TextViewCydaBex,
        mostPopularView: TextViewCydaBex
    ) {
        val view = titleView.parent as View
        val selectedAmount: Double? =
            if (binding.amountToLoadWithDecimals.valueWithDecimals == amount) amount else null
        view.isSelected = selectedAmount == amount
        view.elevation = resources.getDimensionPixelSize(R.dimen.one_dp) * (if (view.isSelected) 0f else 4f)
        titleView.text = moneyFormatter.formatCurrencyAmount(amount, 2)
        titleView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selectedAmount == amount) R.color.shadow_green_dark_sefoam else R.color.gray_charcoal
            )
        )
        mostPopularView.setTextColor(
            ContextCompat.getColor(
                this,
                if (selectedAmount != amount) R.color.gray_charcoal else R.color.shadow_green_dark_sefoam
            )
        )
        mostPopularView.visibility = if (!mostPopular) View.GONE else View.VISIBLE
        view.setOnClickListener {
            binding.amountToLoadWithDecimals.setValueWithDecimals(amount)
            // Tapping a preset refetches the whole method list, which also recomputes the fees for
            // the new amount.
            refreshPaymentMethods()
        }
    }

    /**
     * Uses the selected method's popular loads: the three lowest after sorting fill the three
     * buttons, so the list needs at least three entries. The most popular one is the list's last
     * entry as received, not the largest.
     */
    private fun updatePresetButtons() {
        selectedPaymentMethod?.paymentMethodTypeInfo?.config?.popularLoads?.let { popularLoads ->
            val sorted = popularLoads.sorted()
            val mostPopular = popularLoads.last()
            setupPresetButton(
                sorted[0],
                mostPopular == sorted[0],
                binding.buttonsWithPredefinedQuantities.title1,
                binding.buttonsWithPredefinedQuantities.mostPopular1
            )
            setupPresetButton(
                sorted[1],
                mostPopular == sorted[1],
                binding.buttonsWithPredefinedQuantities.title2,
                binding.buttonsWithPredefinedQuantities.mostPopular2
            )
            setupPresetButton(
                sorted[2],
                mostPopular == sorted[2],
                binding.buttonsWithPredefinedQuantities.title3,
                binding.buttonsWithPredefinedQuantities.mostPopular3
            )
        }
    }

    private fun setupDefaultPresetButtons() {
        binding.buttonsWithPredefinedQuantities.root.visibility = View.VISIBLE
        val option1 = PresetAmount.OPTION_1
        setupPresetButton(
            option1.amount,
            option1.isMostPopular,
            binding.buttonsWithPredefinedQuantities.title1,
            binding.buttonsWithPredefinedQuantities.mostPopular1
        )
        val option2 = PresetAmount.OPTION_2
        setupPresetButton(
            option2.amount,
            option2.isMostPopular,
            binding.buttonsWithPredefinedQuantities.title2,
            binding.buttonsWithPredefinedQuantities.mostPopular2
        )
        val option3 = PresetAmount.OPTION_3
        setupPresetButton(
            option3.amount,
            option3.isMostPopular,
            binding.buttonsWithPredefinedQuantities.title3,
            binding.buttonsWithPredefinedQuantities.mostPopular3
        )
    }

    /**
     * Fees come from the selected method's type config, or else from the endpoint method with the
     * highest fixed fee. The help text shows the percentage through ##.##, so 2.5 prints as 2.5
     * and 2.0 as 2.
     */
    private fun updateTotalHelp() {
        val userPaymentMethodsEmpty = userPaymentMethods.isNullOrEmpty()
        val fixedComission =
            selectedPaymentMethod?.paymentMethodTypeInfo?.config?.fixedFee ?: getFixedCommission()
        val variableComission =
            selectedPaymentMethod?.paymentMethodTypeInfo?.config?.variableFee ?: getVariableCommission()

        // Replaced on each call, so the stepper always uses the fees captured by the latest
        // selection.
        binding.amountToLoadWithDecimals.setOnChangeListener { amount, _ ->
            updateCommissionTexts(amount.toDouble(), fixedComission, variableComission, userPaymentMethodsEmpty)
        }
        binding.totalHelpButton.visibility = View.VISIBLE
        binding.totalHelpText.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.payments.load.amountTotalHelp,
            mapOf(
                "variableComissionPercent" to DecimalFormat("##.##").format(variableComission),
                "fixedComissionWithCurrency" to moneyFormatter.formatCurrencyAmount(fixedComission, 2)
            )
        )
        updateCommissionTexts(
            binding.amountToLoadWithDecimals.valueWithDecimals,
            fixedComission,
            variableComission,
            userPaymentMethodsEmpty
        )
    }

    /**
     * Shows the amount area and fetches the user's saved methods. Native endpoints also reset the
     * card section and mark the card tab; the others hide the tabs altogether.
     */
    override fun refreshPaymentMethods() {
        Logger.trace("CARGAR", "drawUserPaymentMethods")

        if (endPointConfigService.hasNativeCreditCard()) {
            resetCreditCardSection()
            setTabChecked(binding.botonTarjeta, true)
            setTabChecked(binding.botonDeposito, false)
            setTabChecked(binding.botonTransferencia, false)
            setTabChecked(binding.botonPhonePayment, false)
            activateLoadButton()
        } else {
            binding.paymentModesLayout.visibility = View.GONE
            binding.suggestionBanner.container.visibility = View.GONE
        }

        binding.amountLayout.visibility = View.VISIBLE
        binding.includeContainerWarningMessage.rootContainer.visibility = View.GONE
        binding.cargarButton.text = CydaBexApp.S.withKey.payments.load.button

        if (endPointConfigService.usesDecimalAmounts()) {
            binding.amountToLoadWithDecimals.visibility = View.VISIBLE
        } else {
            binding.amountToLoad.visibility = View.VISIBLE
        }

        // On native endpoints the integer stepper moves in steps of the minimum and starts at, and
        // cannot go below, max(nextMultiple, minimum); for example, nextMultiple 25 with minimum
        // 10 gives 25.
        if (endPointConfigService.hasNativeCreditCard()) {
            val minimumLoad = endPointConfigService.minAmountToLoad
            binding.amountToLoad.setStepValue(minimumLoad.toInt())
            val max = Math.max(nextMultiple, minimumLoad)
            binding.amountToLoad.value = max.toInt()
            binding.amountToLoad.setMinValue(max.toInt())
        }

        if (endPointConfigService.usesDecimalAmounts()) {
            val params = binding.amountToLoadWithDecimals.layoutParams as LinearLayout.LayoutParams
            params.topMargin = resources.getDimensionPixelSize(R.dimen.one_dp)
            binding.amountToLoadWithDecimals.layoutParams = params
        }

        binding.amountToLoad.setTitleTexti18n(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.load.amountToLoad,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
        binding.amountToLoadWithDecimals.setTitleTexti18n(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.load.amountToLoad,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )

        // One flag shared by both buttons' closures, so either button toggles the same help panel.
        var showing = false
        binding.totalHelpButton.setOnClickListener {
            binding.totalHelpLayout.visibility = if (showing) View.GONE else View.VISIBLE
            showing = !showing
        }

        if (endPointConfigService.usesDecimalAmounts()) {
            setupDefaultPresetButtons()
        }

        binding.totalInfoButton.setOnClickListener {
            binding.totalHelpLayout.visibility = if (showing) View.GONE else View.VISIBLE
            showing = !showing
        }

        execute({ userService.obtainUserPaymentMethods() }, object : CydaBexObserver<PaymentMethodRestOperation?>(this) {
            override fun onError(e1: Throwable) {
                Logger.trace("CARGAR", "onError")
                Logger.exception("CARGAR", e1)
                super.onError(e1)
                userPaymentMethods = null
                showListOfUserPaymentMethodsOrButtonToAdd()
            }

            override fun onSuccess(operation: PaymentMethodRestOperation?) {
                Logger.trace("CARGAR", "onSuccess")
                super.onSuccess(operation)
                userPaymentMethods = operation?.paymentMethods
                // A response with status ERROR is routed into onError after the success
                // bookkeeping, which sets the list back to null.
                if (operation?.status == "ERROR") {
                    onError(Exception(operation?.message))
                } else {
                    // A native endpoint with no saved methods gets the card form; auto-credit is
                    // cleared on the server when a bank account retry is pending and saving is
                    // allowed.
                    if (endPointConfigService.hasNativeCreditCard() && operation?.paymentMethods?.isEmpty() == true) {
                        hideAllPaymentViews()
                        binding.suggestionBanner.container.visibility = View.GONE
                        binding.suggestionBannerCreditCard.container.visibility = View.VISIBLE
                        val hasCreditCardSection = endPointConfigService.isCreditCardSaveAllowed()
                        showCreditCardFragment(hasCreditCardSection)
                        if (hasCreditCardSection && retryPending) {
                            updateUserAutoCredit(null)
                        }
                        hideWaitingViewOrRetry()
                        return
                    }
                    if (endPointConfigService.hasNativeCreditCard()) {
                        binding.suggestionBanner.container.visibility = View.GONE
                        binding.suggestionBannerCreditCard.container.visibility = View.VISIBLE
                    }
                    if (endPointConfigService.usesDecimalAmounts()) {
                        binding.amountToLoadWithDecimals.visibility = View.VISIBLE
                    } else {
                        binding.amountToLoad.visibility = View.VISIBLE
                    }
                    countOfUserPaymentMethods = operation?.paymentMethods?.size ?: 0
                    // Called before the list is drawn so the base class can retry or hide the
                    // waiting view based on this response.
                    hideWaitingViewOrRetry()
                    showListOfUserPaymentMethodsOrButtonToAdd()
                    if (endPointConfigService.usesDecimalAmounts()) {
                        updateTotalHelp()
                    }
                    if (countOfUserPaymentMethods == 0) {
                        setLoadButtonBlack()
                    }
                }
            }
        })

        // OnSingleClickListener is used for both add buttons; native endpoints go straight to the
        // new-card screen.
        binding.addPaymentMethodLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                Logger.trace("CARGAR", "onSingleClick")
                goToAddPaymentMethod()
            }
        })

        binding.addPaymentMethodButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                Logger.trace("CARGAR", "onSingleClick")
                if (endPointConfigService.hasNativeCreditCard()) {
                    activityResultLauncher.launch(Intent(this@CargarActivity, AddPaymentMethodNewCardActivity::class.java))
                } else {
                    goToAddPaymentMethod()
                }
            }
        })
    }

    /**
     * Called by the base class; it rebuilds the adapter from the current list and returns the card
     * section and button to their ready state.
     */
    override fun refreshPaymentMethodView() {
        binding.userPaymentMethodsList.adapter =
            userPaymentMethods?.let { UserPaymentMethodsAdapter(this, it) }
        resetCreditCardSection()
        activateLoadButton()
    }

    /**
     * Picks one of four layouts: no list on native (card form), an empty list on native
     * (everything hidden), a non-empty list (list, default selection and auto-credit), or no
     * methods elsewhere (the add-method prompt).
     */
    private fun showListOfUserPaymentMethodsOrButtonToAdd() {
        Logger.trace("CARGAR", "showListOfUserPaymentMethodsOrButtonToAdd")

        if (userPaymentMethods == null && endPointConfigService.hasNativeCreditCard()) {
            hideAllPaymentViews()

            binding.suggestionBanner.container.visibility = View.GONE
            binding.suggestionBannerCreditCard.container.visibility = View.VISIBLE

            showCreditCardFragment()
        } else if (userPaymentMethods != null && userPaymentMethods!!.isEmpty() && endPointConfigService.hasNativeCreditCard()) {
            hideAllPaymentViews()
        } else if (userPaymentMethods != null && userPaymentMethods!!.isNotEmpty()) {
            binding.addPaymentMethodLayout.visibility = View.GONE

            // Con la sección de tarjeta no mostramos el texto de añadir método de pago sino la sección
            if (endPointConfigService.isCreditCardSaveAllowed()) {
                binding.addPaymentMethodButton.visibility = View.GONE
                binding.creditCardSection.addCardHeader.visibility = View.VISIBLE

            } else {
                binding.addPaymentMethodButton.visibility = View.VISIBLE
                binding.addPaymentMethodButton.text =
                    "+ " + CydaBexApp.S.withKey.payments.load.buttonAddMethod
            }
            binding.userPaymentMethodsList.visibility = View.VISIBLE

            // Método de pago por defecto
            selectedPaymentMethod =
                userPaymentMethods!!
                    .firstOrNull { it.favorite == true }
                    ?:
                userPaymentMethods!!.last()
            binding.userPaymentMethodsList.adapter =
                UserPaymentMethodsAdapter(this@CargarActivity, userPaymentMethods!!)

            // The remaining auto-credit setup runs at most once per screen: it is skipped when
            // native auto-credit is off, or when the layout is already visible from an earlier
            // pass.
            if (endPointConfigService.hasNativeCreditCard() && !endPointConfigService.isAutoCreditAllowed()) {
                return
            }

            // Si ya está visible el control de autoCredit...
            if (binding.autoCreditLayout.visibility == View.VISIBLE) {
                return
            }

            binding.autoCreditLayout.visibility = View.VISIBLE

            showAutoCreditInfo()
            binding.autoCreditInfoButton.contentDescription =
                CydaBexApp.S.withKey.global.slider.infoButtonText

            binding.amountAutoCredit.setTitleText(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.creditCard.autoCreditAmount,
                    mapOf("currency" to endPointConfigService.getCurrencySymbol())
                )
            )
            binding.amountAutoCredit.setTitleColor(ContextCompat.getColor(this, R.color.gray_brown))

            binding.amountAutoCreditWithDecimals.setTitleText(
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.creditCard.autoCreditAmount,
                    mapOf("currency" to endPointConfigService.getCurrencySymbol())
                )
            )
            binding.amountAutoCreditWithDecimals.setTitleColor(ContextCompat.getColor(this, R.color.gray_brown))

            binding.amountAutoCredit.applyTitleStyle()

            // On native endpoints toggling the switch saves at once (the amount or null). Decimal
            // endpoints only show or hide the amount row, and onPause saves the value.
            binding.autoCreditSwitch.setOnSwitchStateChangeListener { isOn ->
                if (endPointConfigService.hasNativeCreditCard()) {
                    binding.amountAutoCredit.visibility = if (isOn) View.VISIBLE else View.GONE
                    if (isOn) {
                        updateUserAutoCredit(binding.amountAutoCredit.value)
                    } else {
                        updateUserAutoCredit(null)
                    }
                } else if (endPointConfigService.usesDecimalAmounts()) {
                    binding.amountAutoCreditWithDecimals.visibility = if (isOn) View.VISIBLE else View.GONE
                }
            }

            if (endPointConfigService.hasNativeCreditCard()) {
                val autoCreditInc = endPointConfigService.multiAmountToLoad.toInt()
                binding.autoCreditSwitch.contentDescription =
                    CydaBexApp.S.withKey.global.slider.label + " " + CydaBexApp.S.withKey.payments.creditCard.autoCredit
                // Both native steppers take baseAmount as their minimum and the endpoint's
                // multiAmountToLoad as their step.
                binding.amountAutoCredit.setMinValue(baseAmount.toInt())
                binding.amountAutoCredit.setStepValue(autoCreditInc)

                binding.amountToLoad.setMinValue(baseAmount.toInt())
                binding.amountToLoad.setStepValue(autoCreditInc)
            } else if (endPointConfigService.usesDecimalAmounts()) {
                // On decimal endpoints the load minimum becomes the initial amount, which is 0.0
                // when none was passed.
                binding.amountToLoadWithDecimals.setMinValueWithDecimal(initialAmount)

                binding.amountToLoadWithDecimals.commitTypedValue()
            }

            // Establecemos al ajustador el valor mínimo de inicio para autoCredit
            if (endPointConfigService.usesDecimalAmounts()) {
                setupAutoCreditAmounts()
            } else {
                binding.amountAutoCredit.value = endPointConfigService.minAmountToLoad.toInt()
            }

            // Ajustamos el input del numero simple sin fecha
            if (endPointConfigService.hasNativeCreditCard()) {
                binding.amountToLoad.value =
                    (if (nextMultiple > 0.0) nextMultiple else baseAmount).toInt()
            }

            // Ajustamos los AmountSelector con los valores precargados
            session
                .allInfoSaved
                ?.userInfo
                ?.autoCreditMultiple
                ?.toDouble()
                ?.let { autoCredit ->
                    if (autoCredit > 0) {
                        binding.autoCreditSwitch.setOn(true, false)

                        if (endPointConfigService.usesDecimalAmounts()) {
                            binding.amountAutoCreditWithDecimals.setValueWithDecimals(autoCredit)
                            // setOn tells no listener, so the row the switch's listener shows is shown here
                            binding.amountAutoCreditWithDecimals.visibility = View.VISIBLE
                        } else {
                            binding.amountAutoCredit.value = autoCredit.toInt()
                        }
                    }
                }

            var showingInfo = false

            binding.autoCreditLayout.setOnClickListener {
                binding.autoCreditInfoLayout.visibility = if (showingInfo) View.GONE else View.VISIBLE
                showingInfo = !showingInfo
            }

            // On native endpoints every change of the auto-credit amount is saved to the server
            // immediately.
            binding.amountAutoCredit.setOnChangeListener { amount, _ ->
                if (endPointConfigService.hasNativeCreditCard()) {
                    updateUserAutoCredit(amount)
                }
            }

        } else if (!endPointConfigService.hasNativeCreditCard()) {
            binding.addPaymentMethodLayout.visibility = View.VISIBLE
            binding.addPaymentMethodButton.visibility = View.GONE
            binding.userPaymentMethodsList.visibility = View.GONE
            binding.autoCreditLayout.visibility = View.GONE
            binding.amountAutoCredit.visibility = View.GONE
        }
    }

    /**
     * Native endpoints only. The saved-amount text starts from the currency description and is
     * replaced by the saved amount, without decimals, when auto-credit is on. Session data must be
     * present.
     */
    private fun showAutoCreditInfo() {
        if (!endPointConfigService.hasNativeCreditCard()) {
            return
        }

        if (!endPointConfigService.isAutoCreditAllowed()) {
            binding.autoCreditLayout.visibility = View.GONE
            binding.amountAutoCredit.visibility = View.GONE
            binding.amountAutoCreditWithDecimals.visibility = View.GONE
            binding.autoCreditInfoLayout.visibility = View.GONE
            binding.autoCreditSwitch.setOn(false)
            return
        }

        val info =
            session
                .allInfoSaved!!
                .userInfo
        binding.autoCreditLayout.visibility = View.VISIBLE

        binding.autoCreditSavedText.text =
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.creditCard.autoCreditSaved,
                Collections.singletonMap("amount", endPointConfigService.currencyDesc)
            )

        binding.amountAutoCredit.visibility = View.VISIBLE
        if (info.isAutoCredit) {
            binding.autoCreditSavedText.text =
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.creditCard.autoCreditSaved,
                    Collections.singletonMap(
                        "amount",
                        moneyFormatter.formatCurrencyAmount(info.autoCreditMultiple.toDouble(), 0)
                    )
                )
            binding.autoCreditSwitch.setOn(true)
        } else {
            binding.autoCreditSwitch.setOn(false)
            binding.autoCreditInfoLayout.visibility = View.GONE
            binding.amountAutoCredit.visibility = View.GONE
            binding.amountAutoCreditWithDecimals.visibility = View.GONE
        }
    }

    /** The auto-credit stepper's title in the regular face the screen's preset amounts use. */
    private fun AmountSelector.applyTitleStyle() {
        findViewById<TextView>(R.id.title)?.typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_REGULAR)
    }

    /**
     * Creates the container that onResume starts and onPause stops.
     */
    private fun setupSecurity() {
        Logger.trace("CARGAR", "setupSecurity")

        securityLoad = SecurityController.getInstance().createSecurityWithCancel(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupAutoCreditAmounts() {
        binding.amountAutoCreditWithDecimals.setValueWithDecimals(endPointConfigService.minAmountToLoad)
        binding.amountAutoCreditWithDecimals.setMinValueWithDecimal(endPointConfigService.minAmountToLoad)
        binding.amountAutoCreditWithDecimals.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM))

        binding.amountAutoCreditWithDecimals.setMinValueWithDecimal(0.01)

        val selectorBinding = AmountSelectorWithDecimalsBinding.bind(binding.amountAutoCreditWithDecimals)
        setAmountWidth(selectorBinding)

        selectorBinding.buttonMinus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                val value = binding.amountAutoCreditWithDecimals.valueWithDecimals
                val step = 5.0
                val div = (value / step).toInt()
                // Always moves one multiple below the current one's floor: 23 gives 15, 25 gives
                // 20.
                binding.amountAutoCreditWithDecimals.setValueWithDecimals(step * (div - 1))

                // Stops repeating once the new value is 5 or less.
                if (binding.amountAutoCreditWithDecimals.getValueWithDecimals().toInt() - 5 <= 0) {
                    this.stopRepeating(selectorBinding.buttonMinus)
                }
            }
        })

        selectorBinding.buttonPlus.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                val value = binding.amountAutoCreditWithDecimals.valueWithDecimals
                val step = 5.0
                val div = (value / step).toInt()
                // Moves to the next multiple of 5 above the floor: 23 gives 25, 25 gives 30.
                binding.amountAutoCreditWithDecimals.setValueWithDecimals(step * (div + 1))
            }
        })
    }
}
