/*
 * Drives a card top-up screen: it picks a load amount, optionally remembers the card under an
 * alias, and manages an automatic top-up amount tied to that saved card. Cached account info from
 * boletosService decides which sections show, and updateLoadButton re-renders them after every
 * toggle or server reply. When the host posts CargarButtonPressedEvent, onEvent validates the
 * amount, may ask for confirmation, then goes through chargeWithLocation to startCardPayment,
 * which opens PagoTarjetaActivity. Delete and activate actions confirm in a dialog, call
 * UserService with a progress indicator, and re-render through the nested observers. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package app.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.CydaBexApp.strings
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.PagoTarjetaActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.events.EventGeolocationRequiredToCharge
import com.cydabex.beans.events.OnLocationObtainedToChargeRunnable
import com.cydabex.fragments.ActiveCargarButtonEvent
import com.cydabex.fragments.BaseFragment
import com.cydabex.fragments.DesactiveCargarButtonEvent
import com.cydabex.utils.FontManager
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxUtils
import app.binding.AmountSelectorBinding2
import app.binding.CreditCardFragmentBinding
import dialogs2.ConfirmCallback
import com.cydabex.activities.CargarButtonPressedEvent
import logging.Logger
import rx.SingleSubscriber
import com.cydabex.services.BoletosService
import app.services.UrlIntentFactory
import com.cydabex.services.UserService
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.truncate

class CreditCardFragment : BaseFragment() {

    /**
     * Filled by component.inject in onCreate; reading any of these lateinit fields before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var paymentService: UrlIntentFactory
    @Inject
    lateinit var boletosService: BoletosService
    @Inject
    lateinit var userService: UserService

    /**
     * Whether the current load should also remember the card; it picks the charge path in onEvent
     * and which sections updateAutoCreditSection shows.
     */
    private var memorizeCard = false
    private var enabled = true
    /**
     * Larger of the CANTIDAD_MINIMA argument and the configured balance minimum, set in onCreate;
     * e.g. argument 3.0 and config 5.0 give 5.0.
     */
    private var minAmount = 0.0

    /**
     * Non-null only between onCreateView and onDestroyView, so UI code and async callbacks must
     * only touch it while the view exists.
     */
    private var binding: CreditCardFragmentBinding? = null
    /**
     * Set by the first startCardPayment call and cleared in onResume, so repeated presses launch
     * at most one payment screen until the fragment resumes again.
     */
    private val submitting = AtomicBoolean(false)

    companion object Factory {
        // Packs the initial and minimum amounts under the keys that setupAmountSelector and
        // onCreate read back.
        fun newInstance(amount: Double, minAmount : Double): CreditCardFragment {
            val bundle = Bundle().apply {
                putDouble("CANTIDAD_INICIAL", amount)
                putDouble("CANTIDAD_MINIMA", minAmount)
            }
            return CreditCardFragment().apply { arguments = bundle }
        }
    }

    /**
     * Throws a NullPointerException when called outside the view lifecycle; DeleteCardSubscriber
     * checks binding first for that reason.
     */
    private fun requireBinding(): CreditCardFragmentBinding = binding!!

    /**
     * Sets the amount text width to 80 times the R.dimen.one_dp dimension in pixels; if that
     * resolves to 2.0 px the width becomes 160 px.
     */
    private fun sizeAmountField(amountBinding: AmountSelectorBinding2) {
        val param = amountBinding.amountText.layoutParams
        param.width = (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        amountBinding.amountText.layoutParams = param
    }

    /**
     * Asks to confirm, then calls deleteStoredCardSingle; showProgressOnClick returns true so the
     * dialog shows progress, unlike the charge confirmation in onEvent, which returns false.
     */
    private fun showDeleteCardDialog() {
        val listener = object : ConfirmCallback {
            override fun showProgressOnClick() = true
            override fun ok(dialog: Dialog) {
                RxUtils.subscribeWithProgress(
                    userService.deleteStoredCardSingle(),
                    DeleteCardObserver(dialog, this@CreditCardFragment, tuActivity),
                    tuActivity
                )
            }
        }
        (activity as AbstractActivity).createDialogWithListener(
            strings.withKey.payments.creditCard.deleteCardConfirmation, listener, false
        ).show()
    }

    /**
     * Same confirm-then-call pattern as the card delete, but AutoCreditDeleteObserver only
     * re-renders on success.
     */
    private fun showAutoCreditDeleteDialog() {
        val listener = object : ConfirmCallback {
            override fun showProgressOnClick() = true
            override fun ok(dialog: Dialog) {
                val single = userService.deleteAutoCreditSingle()
                RxUtils.subscribeWithProgress(
                    single,
                    AutoCreditDeleteObserver(dialog, this@CreditCardFragment, tuActivity),
                    tuActivity
                )
            }
        }
        (activity as AbstractActivity).createDialogWithListener(
            strings.withKey.payments.load.autoCreditDeleteConfirm, listener, false
        ).show()
    }

    private fun showAutoCreditActivateDialog() {
        val listener = object : ConfirmCallback {
            override fun showProgressOnClick() = true
            override fun ok(dialog: Dialog) {
                // The amount is read when the user confirms, not when the dialog opens, and is
                // truncated; 25.0 sends 25.
                val single = userService.activateAutoCreditSingle(requireBinding().amountAutoCredit.getValueWithDecimals().toInt())
                RxUtils.subscribeWithProgress(
                    single,
                    AutoCreditActivateObserver(dialog, this@CreditCardFragment, tuActivity),
                    tuActivity
                )
            }
        }
        (activity as AbstractActivity).createDialogWithListener(
            strings.withKey.payments.load.autoCreditActivateConfirm, listener, false
        ).show()
    }

    /**
     * With saving allowed, shows either the saved alias or the alias input, depending on whether
     * the cached user info already has an alias; with no cached user info it only makes the
     * selector visible.
     */
    private fun updateCardSection() {
        if (endPointConfigService.isCreditCardSaveAllowed()) {
            requireBinding().sectionSelectorTarjetaPrevia.visibility = View.VISIBLE
            val allInfo = boletosService.getAllInfoSaved2()
            val userInfo = allInfo?.userInfo
            if (userInfo != null) {
                if (userInfo.creditCardAlias != null) {
                    requireBinding().sectionAliasTarjetaEdit.visibility = View.GONE
                    requireBinding().sectionAliasTarjetaSaved.visibility = View.VISIBLE
                    requireBinding().sectionSelectorTarjetaPrevia.setLabelText(strings.withKey.payments.creditCard.memorizeCard)
                    // Appends the expiry in parentheses after the alias when one is cached;
                    // otherwise the bare alias is shown.
                    val aliasWithExpiry =
                        if (userInfo.creditCardExpiryDate != null) {
                            "${userInfo.creditCardAlias} (Caduc. ${userInfo.creditCardExpiryDate} )"
                        } else {
                            userInfo.creditCardAlias
                        }
                    requireBinding().aliasTarjetaSaved.setText(aliasWithExpiry)
                } else {
                    requireBinding().sectionAliasTarjetaEdit.visibility = View.VISIBLE
                    requireBinding().sectionAliasTarjetaSaved.visibility = View.GONE
                    requireBinding().sectionSelectorTarjetaPrevia.setLabelText(strings.withKey.payments.creditCard.memorizeCard)
                }
            }
        } else {
            // With saving disabled, memorizeCard is forced off so onEvent takes the plain charge
            // path.
            requireBinding().sectionAliasTarjeta.visibility = View.GONE
            requireBinding().sectionSelectorTarjetaPrevia.visibility = View.GONE
            memorizeCard = false
        }
    }

    /**
     * Re-renders the auto-credit section first and the card section second, then switches the load
     * button title when a new card is about to be memorized.
     */
    private fun updateLoadButton() {
        updateAutoCreditSection()
        updateCardSection()
        val allInfo = boletosService.getAllInfoSaved2()
        val userInfo = allInfo?.userInfo
        // Only a first-time memorize, meaning no alias is saved yet, gets the load-and-memorize
        // title; with a saved alias the title stays as updateAutoCreditSection left it.
        if (memorizeCard && userInfo != null && userInfo.creditCardAlias == null) {
            (activity as CargarActivity).changeCargarButtonTitle(strings.withKey.payments.load.loadAndMemorize)
        }
    }

        /**
         * Installs touch listeners on the auto-credit selector's minus and plus buttons, then
         * picks which auto-credit views show from memorizeCard and the cached user info; because
         * this runs on each updateLoadButton call, the listeners are set again every time.
         */
        @SuppressLint("ClickableViewAccessibility")
    private fun updateAutoCreditSection() {
        if (endPointConfigService.isAutoCreditAllowed()) {
            // Binds the selector's inner views on each call so the listeners and font apply to the
            // current view hierarchy.
            val selectorBinding = AmountSelectorBinding2.bind(requireBinding().amountAutoCredit)
            selectorBinding.amountText.setTypeface(fontManager.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM))
            sizeAmountField(selectorBinding)
            selectorBinding.minusButton.setOnTouchListener(object : RepeatTouchListener() {
                override fun onRepeat() {
                    val currentAmount = requireBinding().amountAutoCredit.valueWithDecimals
                    val value = 5.0
                    // Snaps down to the multiple of 5 below the current quotient; 17.0 gives 5 *
                    // (3 - 1) = 10.0, and 15.0 also gives 10.0.
                    requireBinding().amountAutoCredit.setValueWithDecimals(value * ((currentAmount / value).toInt() - 1))
                    // Stops once the amount can no longer go down by a full step
                    if (requireBinding().amountAutoCredit.valueWithDecimals.toInt() - 5 <= 0) {
                        stopRepeating(selectorBinding.minusButton)
                    }
                }
            })
            selectorBinding.plusButton.setOnTouchListener(object : RepeatTouchListener() {
                override fun onRepeat() {
                    val currentAmount = requireBinding().amountAutoCredit.valueWithDecimals
                    val value = 5
                    // Snaps up to the next multiple of 5; 17.0 gives 5 * (3 + 1) = 20.0.
                    requireBinding().amountAutoCredit.setValueWithDecimals(1.0*value * ((currentAmount / (value*1.0)).toInt() + 1))
                }
            })
            requireBinding().sectionAutoCreditSelector.setLabelText(strings.withKey.payments.creditCard.autoCredit)
            val allInfo = boletosService.getAllInfoSaved2()
            val userInfo = allInfo?.userInfo
            // Auto-credit sections show only while memorizing; otherwise they are hidden and the
            // load button gets the add-funds title.
            if (memorizeCard) {
                if (userInfo != null) {
                    requireBinding().sectionSelectorTarjetaPrevia.setSelected(true)
                    requireBinding().sectionAliasTarjeta.visibility = View.VISIBLE
                    requireBinding().sectionAutoCredit.visibility = View.VISIBLE
                    requireBinding().buttonActivateAutoCredit.visibility = View.GONE
                    requireBinding().amountAutoCredit.visibility = View.GONE
                    requireBinding().amountAutoCredit.setTitleText(strings.withPlaceholders(
                        strings.withKey.payments.creditCard.autoCreditAmount,
                        mapOf("currency" to endPointConfigService.getCurrencySymbol())
                    ))
                    // An active server-side auto-credit hides the selector and shows the saved
                    // amount, formatted with 0 decimals.
                    if (userInfo.isAutoCredit()) {
                        requireBinding().sectionAutoCreditSelector.visibility = View.GONE
                        requireBinding().sectionAutoCreditSaved.visibility = View.VISIBLE
                        requireBinding().textAutoCreditSaved.text = strings.withPlaceholders(
                            strings.withKey.payments.creditCard.autoCreditSaved,
                            Collections.singletonMap(
                                "amount",
                                endPointConfigService.formatCurrencyAmount(userInfo.getAutoCreditMultiple().toDouble(), 0)
                            )
                        )
                    } else {
                        requireBinding().sectionAutoCreditSaved.visibility = View.GONE
                        requireBinding().sectionAutoCreditSelector.visibility = View.VISIBLE
                        // A positive selector value means the switch is on, because
                        // onAutoCreditSwitched stores -1.0 for off; activation is offered only
                        // once a card alias is saved.
                        if (requireBinding().amountAutoCredit.getValueWithDecimals() > 0) {
                            requireBinding().sectionAutoCreditSelector.setSelected(true)
                            requireBinding().amountAutoCredit.visibility = View.VISIBLE
                            if (userInfo.creditCardAlias != null) {
                                requireBinding().buttonActivateAutoCredit.visibility = View.VISIBLE
                            }
                        } else {
                            requireBinding().sectionAutoCreditSelector.setSelected(false)
                        }
                    }
                }
            } else {
                (activity as CargarActivity).changeCargarButtonTitle(
                    strings.withKey.groups.detail.statusBanner.actionButton.addFunds
                )
                requireBinding().sectionSelectorTarjetaPrevia.setSelected(false)
                requireBinding().sectionAliasTarjeta.visibility = View.GONE
                requireBinding().sectionAutoCredit.visibility = View.GONE
            }
        } else {
            // With auto-credit disabled by configuration, both sections stay hidden whatever
            // memorizeCard is.
            requireBinding().sectionAliasTarjeta.visibility = View.GONE
            requireBinding().sectionAutoCredit.visibility = View.GONE
        }
    }

    /**
     * With geolocation required, the payment is wrapped in a callback on
     * EventGeolocationRequiredToCharge and starts only when whoever handles that event runs it;
     * otherwise it starts at once.
     */
    private fun chargeWithLocation(
        autoCredit: Boolean?,
        autoCreditMultiple: Int?,
        creditCardAlias: String?
    ) {
        if (endPointConfigService.isGeolocationCredit()) {
            EventBus.getDefault().post(
                EventGeolocationRequiredToCharge(object : OnLocationObtainedToChargeRunnable {
                    override fun run() {
                        startCardPayment(autoCredit, autoCreditMultiple, creditCardAlias)
                    }
                })
            )
        } else {
            startCardPayment(autoCredit, autoCreditMultiple, creditCardAlias)
        }
    }

    /**
     * Wires the two help buttons to show or hide their explanation panels.
     */
    private fun setupAmountSelectorHelpers() {
        requireBinding().botonAliasHelp.setOnClickListener { toggleFirstPanel(it) }
        requireBinding().botonAutoCreditSavedHelp.setOnClickListener { toggleSecondPanel(it) }
    }

    /**
     * Sets up the load amount selector: stepping buttons, focus clamping, the currency title and
     * the initial and minimum values from the arguments and configuration.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountSelector() {
        requireBinding().amountCargar.setEditable(true)
        requireBinding().amountCargar.setTypeface(fontManager.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM))
        val selectorBinding = AmountSelectorBinding2.bind(requireBinding().amountCargar)
        sizeAmountField(selectorBinding)
        selectorBinding.minusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                // Commits any typed but unapplied text first, so a step starts from what the user
                // sees.
                requireBinding().amountCargar.commitTypedValue()
                val currentAmount = requireBinding().amountCargar.valueWithDecimals
                // Steps of 1 up to 5 and of 5 above
                val step = if (currentAmount <= 5.0) 1.0 else 5.0
                // The quotient tells whether the current value is an exact multiple of the step.
                val maxMultiple = currentAmount / step
                // An exact multiple drops one step: 10.0 gives 5 * (2 - 1) = 5.0. Otherwise it
                // rounds down to the multiple below: 12.0 gives 5 * 2 = 10.0, and 3.5 with step 1
                // gives 3.0.
                if (maxMultiple == truncate(maxMultiple)) {
                    requireBinding().amountCargar.valueWithDecimals =
                        step * (maxMultiple.toInt() - 1)
                } else {
                    requireBinding().amountCargar.valueWithDecimals = step * maxMultiple.toInt()
                }
                // Never step below the selector's minimum; the value is clamped back up to it.
                if (requireBinding().amountCargar.valueWithDecimals < requireBinding().amountCargar.minValueWithDecimals) {
                    requireBinding().amountCargar.valueWithDecimals = requireBinding().amountCargar.minValueWithDecimals
                }
                val minValue = requireBinding().amountCargar.minValue
                // Repeating stops once one more step from the new value would land at or below
                // minValue. With minValue 5, reaching 10 stops it because 10 - 5 == 5.
                if (requireBinding().amountCargar.valueWithDecimals.toInt() - (if (requireBinding().amountCargar.valueWithDecimals <= 5.0) 1 else 5 ) <= minValue) {
                    stopRepeating(selectorBinding.minusButton)
                }
            }
        })

        selectorBinding.plusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                requireBinding().amountCargar.commitTypedValue()
                val currentAmount = requireBinding().amountCargar.valueWithDecimals
                // Uses < here where minus uses <=, so at exactly 5.0 plus goes to 10.0 while minus
                // goes to 4.0; 3.5 goes to 4.0 and 12.0 to 15.0.
                val step = if (currentAmount < 5.0) 1.0 else 5.0
                requireBinding().amountCargar.setValueWithDecimals(step * ((currentAmount / step).toInt() + 1))
            }
        })
        requireBinding().amountCargar.setAmountTextOnFocusChangeListener { view, hasFocus ->
            onAmountFocusChanged(view, hasFocus)
        }
        // The configured multiple becomes the auto-credit selector's step.
        val multiAmount = endPointConfigService.getMultiAmountToLoadOnBalance().toInt()
        requireBinding().amountCargar.setTitleText(strings.withPlaceholders(
            strings.withKey.payments.load.amountInputLabel,
            Collections.singletonMap(
                "currency", endPointConfigService.getCurrencySymbol()
            )
        ))
        // A zero or missing initial amount falls back to minAmount.
        val amount = arguments?.getDouble("CANTIDAD_INICIAL", 0.0) ?: 0.0
        // The floor is at least 0.01, so with minAmount 0.0 the selector still refuses zero.
        requireBinding().amountCargar.setMinValueWithDecimal(maxOf(minAmount, 0.01))
        requireBinding().amountCargar.valueWithDecimals = if (amount != 0.0) amount else minAmount
        // Starts auto-credit at -1.0, the off marker that updateAutoCreditSection tests with > 0.
        requireBinding().amountAutoCredit.setValueWithDecimals(-1.0)
        requireBinding().amountAutoCredit.setMinValueWithDecimal(minAmount)
        requireBinding().amountAutoCredit.setStepValue(multiAmount)
        // Commits once more so the displayed text matches the value set above.
        requireBinding().amountCargar.commitTypedValue()
    }

    /**
     * setupAmountSelector runs first so the amount widgets are configured before selector and
     * button listeners can fire.
     */
    private fun setupListeners() {
        setupAmountSelector()
        setupAmountSelectorHelpers()
        requireBinding().sectionSelectorTarjetaPrevia.setOnSelectorChangedListener { isChecked -> onCardToggled(isChecked) }
        requireBinding().sectionAutoCreditSelector.setOnSelectorChangedListener { isChecked -> onAutoCreditSwitched(isChecked) }
        requireBinding().botonAliasDelete.setOnClickListener { onDeleteCardClick() }
        requireBinding().botonAutoCreditDelete.setOnClickListener { onAutoCreditDeleteClick() }
        requireBinding().buttonActivateAutoCredit.setOnClickListener { onAutoCreditActivateClick() }
    }

    /**
     * Commits the typed amount before reading it, so the payment screen receives what is on
     * screen.
     */
    private fun startCardPayment(
        autoCredit: Boolean?,
        autoCreditMultiple: Int?,
        creditCardAlias: String?
    ) {
        requireBinding().amountCargar.commitTypedValue()
        // compareAndSet lets only the first caller through until onResume clears the flag.
        if (submitting.compareAndSet(false, true)) {
            val intent = PagoTarjetaActivity.createCardPaymentIntent(
                activity, requireBinding().amountCargar.valueWithDecimals, autoCredit, creditCardAlias, autoCreditMultiple
            )
            // Launched from the activity with request code 0, so the result reaches the activity,
            // not this fragment.
            requireActivity().startActivityForResult(intent, 0)
        }
    }

    /**
     * Injects before super.onCreate so the injected services exist for the rest of setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        val minAmountArg = arguments?.getDouble("CANTIDAD_MINIMA", 0.0) ?: 0.0
        val limitMinAmount = endPointConfigService.getMinAmountToLoadOnBalance()
        minAmount = Math.max(minAmountArg, limitMinAmount)
    }

    /**
     * Inflates the binding and restores the memorize flag when a saved state exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log("CreditCardFragment", "onCreateView")
        binding = CreditCardFragmentBinding.inflate(inflater, container, false)
        // The saved bundle holds MODO_CARGAR_MEMORIZAR from onSaveInstanceState, which
        // onArgumentsReceived reads.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped before super so late async callbacks see null instead of a detached view.
        binding = null
        super.onDestroyView()
    }

    /**
     * Handles the host's load button press, delivered by EventBus only while registered between
     * onResume and onPause.
     */
    fun onEvent(event: CargarButtonPressedEvent) {
        // Stops here if the activity reports changed terms for the cached info.
        if ((activity as AbstractActivity).checkTermsChanged(boletosService.getAllInfoSaved2())) return
        requireBinding().amountCargar.clearFocus()
        // The negated comparison also rejects NaN; the message shows the formatted zero amount.
        if (!(requireBinding().amountCargar.valueWithDecimals > 0.0)) {
            (activity as AbstractActivity).createMessageDialog(
                strings.withPlaceholders(
                    strings.withKey.payments.load.fail.amountTooLow,
                    mapOf("amountWithCurrency" to endPointConfigService.formatCurrencyAmount(0.0, 2, true))
                )
            ).show()
            return
        }
        // Trims spaces and control characters from both ends, like Java's String.trim.
        val name = requireBinding().aliasTarjeta.text.toString().trim { it <= ' ' }
        // A saved alias means the stored card is charged after confirmation, with autoCredit true
        // and no alias; otherwise a new card is charged under the typed alias, which must not be
        // empty.
        if (memorizeCard) {
            val allInfo = boletosService.getAllInfoSaved2()
            val userInfo = allInfo!!.userInfo
            if (userInfo.creditCardAlias != null) {
                val listener = object : ConfirmCallback {
                    override fun showProgressOnClick() = false
                    override fun ok(dialog: Dialog) {
                        // The auto-credit value is truncated, so the -1.0 off marker is sent as
                        // -1.
                        chargeWithLocation(true, requireBinding().amountAutoCredit.valueWithDecimals.toInt() , null)
                    }
                }
                (activity as AbstractActivity).createDialogWithListener(
                    strings.withKey.bankTransfer.transferConfirm, listener, false
                ).show()
            } else {
                if ("" == name) {
                    (activity as AbstractActivity).createMessageDialog(strings.withKey.bankTransfer.mustSetAlias).show()
                    return
                }
                chargeWithLocation(false, requireBinding().amountAutoCredit.valueWithDecimals.toInt() , name)
            }
        } else {
            // Without memorizing, no auto-credit and no alias are passed.
            chargeWithLocation(false, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistered here so no load press is handled while paused.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Resuming, for example after returning from the payment screen, allows a new payment
        // launch.
        submitting.set(false)
    }

    /**
     * Saves the memorize flag under the key that onArgumentsReceived reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("MODO_CARGAR_MEMORIZAR", memorizeCard)
    }

    /**
     * Closes the activity when no account info is cached, then derives memorizeCard from a saved
     * alias, wires listeners, renders, and picks the region-specific footer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().botonAliasHelp.setOnClickListener { openSuggestionFromActivity(it) }
        if (boletosService.getAllInfoSaved2() == null) {
            requireActivity().finish()
        }
        val allInfo = boletosService.getAllInfoSaved2()
        val userInfo = allInfo?.userInfo
        memorizeCard = userInfo?.creditCardAlias != null
        setupListeners()
        updateLoadButton()
        // The Spain branch hides the play section and alias help and shows the contact footer;
        // other regions do the reverse and load the secure-payment image.
        if (endPointConfigService.isSpain()) {
            requireBinding().sectionJugar.visibility = View.GONE
            requireBinding().botonAliasHelp.visibility = View.GONE
            requireBinding().containerContactBottom.root.visibility = View.VISIBLE
        } else {
            requireBinding().sectionJugar.visibility = View.VISIBLE
            requireBinding().botonAliasHelp.visibility = View.VISIBLE
            requireBinding().containerContactBottom.root.visibility = View.GONE
            endPointConfigService.loadBankSecurePayImage(requireBinding().imagenPagoSeguro)
        }
        requireBinding().containerContactBottom.buttonContact.setOnClickListener { openSuggestionFromContext(it) }
    }

    /**
     * Restores only the memorize flag; other state is rebuilt from cached info.
     */
    override fun onArgumentsReceived(args: Bundle) {
        memorizeCard = args.getBoolean("MODO_CARGAR_MEMORIZAR")
    }

    /**
     * Flips the alias help panel between VISIBLE and GONE.
     */
    private fun toggleFirstPanel(view: View) {
        if (requireBinding().ayudaAlias.visibility == View.VISIBLE) {
            requireBinding().ayudaAlias.visibility = View.GONE
        } else {
            requireBinding().ayudaAlias.visibility = View.VISIBLE
        }
    }

    /**
     * Flips the auto-credit help panel between VISIBLE and GONE.
     */
    private fun toggleSecondPanel(view: View) {
        if (requireBinding().ayudaAutoCredit.visibility == View.VISIBLE) {
            requireBinding().ayudaAutoCredit.visibility = View.GONE
        } else {
            requireBinding().ayudaAutoCredit.visibility = View.VISIBLE
        }
    }

    /**
     * Commits typed text on every focus change and clamps to the minimum only when focus leaves,
     * so typing is never interrupted.
     */
    private fun onAmountFocusChanged(view: View, hasFocus: Boolean) {
        requireBinding().amountCargar.commitTypedValue()
        if (!hasFocus && requireBinding().amountCargar.valueWithDecimals < requireBinding().amountCargar.minValueWithDecimals) {
            requireBinding().amountCargar.setValueWithDecimals(requireBinding().amountCargar.minValueWithDecimals)
        }
    }

    /**
     * Stores the toggle and focuses the alias field when turning on, then re-renders everything
     * through updateLoadButton.
     */
    private fun onCardToggled(isChecked: Boolean) {
        memorizeCard = isChecked
        if (isChecked) requireBinding().aliasTarjeta.requestFocus()
        requireBinding().aliasTarjeta.setHint(strings.withKey.payments.creditCard.cardAlias)
        requireBinding().botonAliasHelp.contentDescription = strings.withKey.global.slider.infoButtonText
        updateLoadButton()
    }

    private fun onAutoCreditSwitched(isChecked: Boolean ) {
        // 5.0 turns auto-credit on and -1.0 marks it off; updateAutoCreditSection reads this value
        // to decide what to show.
        requireBinding().amountAutoCredit.setValueWithDecimals(if (isChecked) 5.0 else -1.0)
        updateLoadButton()
    }

    private fun onDeleteCardClick() = showDeleteCardDialog()
    private fun onAutoCreditDeleteClick() = showAutoCreditDeleteDialog()
    private fun onAutoCreditActivateClick() = showAutoCreditActivateDialog()

    /**
     * Opens the suggestion screen from the host activity.
     */
    private fun openSuggestionFromActivity(view: View?) {
        val intent = SugerenciaActivity.createIntent(getActivity())
        requireActivity().startActivity(intent)
    }

    /**
     * Opens the suggestion screen from the fragment's context.
     */
    private fun openSuggestionFromContext(view: View?) {
        startActivity(SugerenciaActivity.createIntent(requireContext()))
    }

    /**
     * Handles the reply to a stored-card delete for the fragment passed as parent.
     */
    class DeleteCardObserver(
        dialog: Dialog, private val parent: CreditCardFragment, activity: AbstractActivity
    ): RestOperation.RestOperationObserver(activity, dialog) {

        /**
         * Disables the load button, refreshes account info, and leaves the rest to
         * DeleteCardSubscriber.
         */
        override fun actionsToExecWhenIsNotOK(value: RestOperation) {
            EventBus.getDefault().post(DesactiveCargarButtonEvent())
            RxUtils.subscribe(
                parent.boletosService.refreshAllInfoSingle(),
                DeleteCardSubscriber(parent)
            )
        }

        /**
         * Resets auto-credit to the off marker and re-renders from the cached info.
         */
        override fun actionsToExecWhenOk(value: RestOperation) {
            parent.requireBinding().amountAutoCredit.setValueWithDecimals(-1.0)
            parent.updateLoadButton()
        }

        /**
         * Receives the refreshed account info.
         */
        class DeleteCardSubscriber(private val parent: CreditCardFragment): SingleSubscriber<AllInfo?>() {
            override fun onSuccess(value: AllInfo?) {
                // Updates the UI only while the view exists; the load button is re-enabled either
                // way.
                if (parent.binding != null) {
                    parent.requireBinding().amountAutoCredit.setValueWithDecimals(-1.0)
                    parent.updateLoadButton()
                }
                EventBus.getDefault().post(ActiveCargarButtonEvent())
            }
            /**
             * On a refresh failure, shows the connection error and closes the activity.
             */
            override fun onError(error: Throwable?) {
                val toast = ToastUtils.makeToast(parent.getTuActivity(),
                    strings.withKey.global.errorConnection, Toast.LENGTH_LONG)
                toast?.show()
                parent.getTuActivity().finish()
            }
        }
    }

    /**
     * Re-renders on success and does nothing otherwise.
     */
    class AutoCreditDeleteObserver(
        dialog: Dialog, private val parent: CreditCardFragment, activity: AbstractActivity
    ): RestOperation.RestOperationObserver(activity, dialog) {

        override fun actionsToExecWhenOk(value: RestOperation) {
            parent.updateLoadButton()
        }

        override fun actionsToExecWhenIsNotOK(value: RestOperation) {}
    }

    /**
     * Re-renders on success and does nothing otherwise.
     */
    class AutoCreditActivateObserver(
        dialog: Dialog, private val parent: CreditCardFragment, activity: AbstractActivity
    ): RestOperation.RestOperationObserver(activity, dialog) {

        override fun actionsToExecWhenOk(value: RestOperation) {
            parent.updateLoadButton()
        }

        override fun actionsToExecWhenIsNotOK(value: RestOperation) {}
    }
}
