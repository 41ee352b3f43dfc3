/*
 * Runs a screen for adding funds by credit card. It reads an initial and a minimum amount from its
 * arguments, lets the user change the load amount and an optional auto-credit amount with
 * repeating plus and minus buttons, and can memorize the card under an alias. refreshState redraws
 * the card and auto-credit sections from the cached user info in boletosService and from
 * endPointConfigService flags, and every toggle and server reply leads back to it. The activity's
 * load button arrives as a CargarButtonPressedEvent on EventBus, which is registered only between
 * onResume and onPause; the event is checked and turned into a PagoTarjetaActivity launch,
 * sometimes after a geolocation step.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.CargarButtonPressedEvent
import com.cydabex.activities.PagoTarjetaActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.AllInfo
import com.cydabex.beans.RestOperation
import com.cydabex.beans.UserInfo
import com.cydabex.beans.events.EventGeolocationRequiredToCharge
import com.cydabex.beans.events.OnLocationObtainedToChargeRunnable
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.CreditCardFragmentBinding
import com.cydabex.library.databinding.LayoutCurrencySelectorBinding
import com.cydabex.services.BoletosService
import com.cydabex.services.IpCountryService
import com.cydabex.services.UserService
import com.cydabex.services.WebService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.RepeatClickListener
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.rx.RxUtils
import de.greenrobot.event.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.max
import rx.Single
import rx.SingleSubscriber

/**
 * Built through newInstance so that CANTIDAD_INICIAL and CANTIDAD_MINIMA are in the arguments;
 * onCreate and setupAmountSelector read them back, with 0.0 when they are missing.
 */
class CreditCardFragment : AbstractFragment() {

    /**
     * These lateinit services are set by the component inject call in onCreate; reading any of
     * them before that throws.
     */
    @Inject
    lateinit var webService: WebService

    @Inject
    lateinit var boletosService: BoletosService

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var ipCountryService: IpCountryService
    /**
     * Keeps the payment screen from being launched twice. submitChargeRequest sets it with
     * compareAndSet and only onResume clears it, so further presses are ignored until the fragment
     * resumes again.
     */
    private val submitting = AtomicBoolean(false)
    /**
     * Holds a value only between onCreateView and onDestroyView. requireBinding throws when it is
     * null, so callbacks that can arrive late must check it first.
     */
    private var binding: CreditCardFragmentBinding? = null

    private val requireBinding: CreditCardFragmentBinding
        get() = binding!!

    /**
     * Sets the amount field to 80 times the one_dp dimension in pixels; if one_dp resolves to 3
     * px, the width becomes 240 px. The layout params are assigned back so that the view applies
     * the new width.
     */
    private fun resizeCurrencySelector(currencySelectorBinding: LayoutCurrencySelectorBinding) {
        val params = currencySelectorBinding.amountInput.layoutParams
        params.width =
            (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        currencySelectorBinding.amountInput.layoutParams = params
    }

    /**
     * The larger of the CANTIDAD_MINIMA argument and the configured minAmountToLoad. With an
     * argument of 2.0 and a config of 5.0 it is 5.0. It is the minimum for auto credit and the
     * default starting load amount.
     */
    private var minimumAmount = 0.0
    /**
     * True while the memorize-card selector is on. It picks the branch in updateAutoCreditViews
     * and decides whether a charge carries an alias or an auto-credit amount.
     */
    private var memorizeMode = false
    private var enabled = true

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection comes before super.onCreate, so the lateinit services are already set while
        // the base class runs.
        val app = requireActivity().application as CydaBexApp
        app.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        // A missing arguments bundle gives 0.0, so the configured minimum applies.
        minimumAmount =
            max(arguments?.getDouble("CANTIDAD_MINIMA", 0.0) ?: 0.0, endPointConfigService.minAmountToLoad)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.log("CreditCardFragment", "onCreateView")
        binding = CreditCardFragmentBinding.inflate(inflater, container, false)
        // Only a recreated fragment has a state bundle, and onReadArguments restores memorizeMode
        // from it; onViewCreated later sets the flag again from the stored card alias.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // After this, any requireBinding call throws until onCreateView builds a new binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Asks for confirmation and, on OK, deletes the stored card through userService. The observer
     * gets the dialog together with the activity.
     */
    private fun showDeleteCardDialog() {
        val listener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                val single = userService.deleteStoredCardSingle()
                RxUtils.subscribeOnExecutorForActivity(
                    single,
                    object : RestOperation.RestOperationObserver(
                        abstractActivity, dialog
                    ) {
                        // On the not-OK reply the load button is disabled by event and the cached
                        // info is fetched again. The button is enabled again when the info
                        // arrives. If that fetch fails, a connection error toast is shown and the
                        // activity finishes.
                        override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                            EventBus.getDefault().post(DesactiveCargarButtonEvent())
                            val singleInfo =
                                boletosService.refreshAllInfoSingle()
                            RxUtils.subscribeOnExecutor(singleInfo, object : SingleSubscriber<AllInfo>() {
                                override fun onError(error: Throwable?) {
                                    val toast = ToastCustomUtils.makeToast(
                                        abstractActivity,
                                        CydaBexApp.S.withKey.global.errorConnection,
                                        Toast.LENGTH_LONG
                                    )
                                    if (null != toast) {
                                        toast.show()
                                    }
                                    abstractActivity.finish()
                                }

                                override fun onSuccess(allInfo: AllInfo?) {
                                    // The fetch can finish after the view is gone, so the binding
                                    // is checked before any view is touched; -1.0 is the value
                                    // this class uses for auto credit turned off.
                                    if (binding != null) {
                                        requireBinding.amountAutoCredit.valueWithDecimals = -1.0
                                        refreshState()
                                    }
                                    EventBus.getDefault().post(ActiveCargarButtonEvent())
                                }
                            })
                        }

                        override fun actionsToExecWhenOk(value: RestOperation) {
                            // Setting the -1.0 off value before refreshState draws the auto-credit
                            // selector as unselected, because updateAutoCreditViews counts only
                            // values above 0 as on.
                            requireBinding.amountAutoCredit.valueWithDecimals = -1.0
                            refreshState()
                        }
                    }, abstractActivity
                )
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }
        }
        (activity as AbstractActivity).createCustomDialog(
            CydaBexApp.S.withKey.payments.creditCard.deleteCardConfirmation,
            listener,
            false
        ).show()
    }

    /**
     * Confirms, then asks userService to delete auto credit. Only a successful reply redraws the
     * screen; a failed reply changes nothing in this class.
     */
    private fun showAutoCreditDeleteDialog() {
        val listener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                val single: Single<RestOperation> = userService.deleteAutoCreditSingle()
                RxUtils.subscribeOnExecutorForActivity(
                    single,
                    object : RestOperation.RestOperationObserver(
                        abstractActivity, dialog
                    ) {
                        override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        }

                        override fun actionsToExecWhenOk(value: RestOperation) {
                            refreshState()
                        }
                    }, abstractActivity
                )
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }
        }
        (activity as AbstractActivity).createCustomDialog(
            CydaBexApp.S.withKey.payments.load.autoCreditDeleteConfirm,
            listener,
            false
        ).show()
    }

    private fun showAutoCreditEnableDialog() {
        val listener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                // The amount is cut to whole units before it is sent, so 12.7 becomes 12.
                val amount = requireBinding.amountAutoCredit.valueWithDecimals.toInt()
                val single: Single<RestOperation> =
                    userService.activateAutoCreditSingle(amount)
                RxUtils.subscribeOnExecutorForActivity(
                    single,
                    object : RestOperation.RestOperationObserver(
                        abstractActivity, dialog
                    ) {
                        override fun actionsToExecWhenIsNotOK(value: RestOperation) {
                        }

                        override fun actionsToExecWhenOk(value: RestOperation) {
                            refreshState()
                        }
                    }, abstractActivity
                )
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }
        }
        (activity as AbstractActivity).createCustomDialog(
            CydaBexApp.S.withKey.payments.load.autoCreditActivateConfirm,
            listener,
            false
        ).show()
    }

    /**
     * When saving cards is allowed, shows the memorize selector and, if cached user info exists,
     * swaps between the alias input and the saved alias depending on whether a card alias is
     * stored. Without cached info only the selector's visibility changes. When saving is not
     * allowed, both sections are hidden and memorizeMode is forced off.
     */
    private fun updateCardViews() {
        // Save card
        if (endPointConfigService.isCreditCardSaveAllowed) {
            requireBinding.sectionSelectorTarjetaPrevia.visibility = View.VISIBLE
            val savedInfo = boletosService.allInfoSaved2
            if (null != savedInfo) {
                val userInfo = savedInfo.userInfo
                if (null != userInfo) {
                    if (null != userInfo.creditCardAlias) {
                        requireBinding.sectionAliasTarjetaEdit.visibility = View.GONE
                        requireBinding.sectionAliasTarjetaSaved.visibility = View.VISIBLE
                        requireBinding.sectionSelectorTarjetaPrevia.labelText =
                            CydaBexApp.S.withKey.payments.creditCard.memorizeCard
                        updateCardAlias(userInfo)
                    } else {
                        requireBinding.sectionAliasTarjetaEdit.visibility = View.VISIBLE
                        requireBinding.sectionAliasTarjetaSaved.visibility = View.GONE
                        requireBinding.sectionSelectorTarjetaPrevia.labelText =
                            CydaBexApp.S.withKey.payments.creditCard.memorizeCard
                    }
                }
            }
        } else {
            requireBinding.sectionAliasTarjeta.visibility = View.GONE
            requireBinding.sectionSelectorTarjetaPrevia.visibility = View.GONE
            memorizeMode = false
        }
    }

    /**
     * Redraws all sections from the current state. Auto-credit views run first and card views
     * second, so updateCardViews can hide the alias section and clear memorizeMode after
     * updateAutoCreditViews has shown it.
     */
    private fun refreshState() {

        updateAutoCreditViews()
        updateCardViews()

        val savedInfo = boletosService.allInfoSaved2
        val userInfo = savedInfo?.userInfo

        // The load button text changes to load-and-memorize only when a new card is being
        // memorized, which means user info exists but has no stored alias.
        if (memorizeMode && userInfo != null && userInfo.creditCardAlias == null) {
            (activity as CargarActivity).setCargarButtonText(CydaBexApp.S.withKey.payments.load.loadAndMemorize)
        }

    }

    /**
     * Does its work only when auto credit is allowed; otherwise it hides the alias and auto-credit
     * sections. Each call binds the currency selector again and sets new touch listeners.
     * setOnTouchListener replaces the old listener, so repeated refreshes do not add more
     * listeners.
     */
    private fun updateAutoCreditViews() {
        // Auto credit
        if (endPointConfigService.isAutoCreditAllowed) {

            val currencySelector = LayoutCurrencySelectorBinding.bind(requireBinding.amountAutoCredit)

            currencySelector.amountInput.typeface =
                fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)

            resizeCurrencySelector(currencySelector)

            currencySelector.minusButton.setOnTouchListener(object : RepeatClickListener() {
                override fun onRepeat() {
                    // Moves down one multiple of 5 from the cut-down multiple. 17 gives 3.4, which
                    // becomes 3 and then 2, so the value is 10; an exact 15 also gives 10.
                    requireBinding.amountAutoCredit.valueWithDecimals = 5.0 * ((requireBinding.amountAutoCredit.valueWithDecimals / 5.0).toInt() - 1)
                    // Repeating stops once the new value is 5 or less; for example 10 steps down
                    // to 5 and the repeat ends.
                    if (requireBinding.amountAutoCredit.valueWithDecimals.toInt() - 5 <= 0) {
                        stopRepeat(currencySelector.minusButton)
                    }
                }
            })

            currencySelector.plusButton.setOnTouchListener(object : RepeatClickListener() {
                override fun onRepeat() {
                    // Moves up to the next multiple of 5. 17 gives 20, and the -1.0 off value
                    // gives 5, because -0.2 truncates to 0.
                    requireBinding.amountAutoCredit.valueWithDecimals = 5.0 * ((requireBinding.amountAutoCredit.valueWithDecimals / 5.0).toInt() + 1)
                }
            })

            requireBinding.sectionAutoCreditSelector.labelText =
                CydaBexApp.S.withKey.payments.creditCard.autoCredit

            val savedInfo = boletosService.allInfoSaved2
            val userInfo = savedInfo?.userInfo
            // Save card
            if (memorizeMode) {
                if (userInfo != null) {
                    requireBinding.sectionSelectorTarjetaPrevia.isSelected = true
                    requireBinding.sectionAliasTarjeta.visibility = View.VISIBLE
                    requireBinding.sectionAutoCredit.visibility = View.VISIBLE
                    requireBinding.buttonActivateAutoCredit.visibility = View.GONE
                    requireBinding.amountAutoCredit.visibility = View.GONE
                    requireBinding.amountAutoCredit.titleText =
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.autoCreditAmount,
                            mapOf(
                                "currency" to endPointConfigService.getCurrencySymbol()
                            )
                        )
                    // Active auto credit shows the saved amount, formatted from autoCreditMultiple
                    // with no decimals, in place of the selector.
                    if (userInfo.isAutoCredit == true) {
                        requireBinding.sectionAutoCreditSelector.visibility = View.GONE
                        requireBinding.sectionAutoCreditSaved.visibility = View.VISIBLE
                        requireBinding.textAutoCreditSaved.text =
                            CydaBexApp.S.withPlaceholders(
                                CydaBexApp.S.withKey.payments.creditCard.autoCreditSaved,
                                mapOf(
                                    "amountWithCurrency" to endPointConfigService.formatCurrency(
                                        (userInfo.autoCreditMultiple).toDouble(),
                                        0
                                    )
                                )
                            )
                    } else {
                        requireBinding.sectionAutoCreditSaved.visibility = View.GONE
                        requireBinding.sectionAutoCreditSelector.visibility = View.VISIBLE
                        // A positive amount means the user switched the selector on. The activate
                        // button also needs a stored card alias.
                        if (requireBinding.amountAutoCredit.valueWithDecimals > 0) {
                            requireBinding.sectionAutoCreditSelector.isSelected = true
                            requireBinding.amountAutoCredit.visibility = View.VISIBLE
                            if (userInfo.creditCardAlias != null) {
                                requireBinding.buttonActivateAutoCredit.visibility = View.VISIBLE
                            }
                        } else {
                            requireBinding.sectionAutoCreditSelector.isSelected = false
                        }
                    }
                }
            } else {
                (activity as CargarActivity).setCargarButtonText(CydaBexApp.S.withKey.groups.detail.statusBanner.actionButton.addFunds)
                // Outside memorize mode the load button shows the add-funds text and the alias and
                // auto-credit sections are hidden.
                requireBinding.sectionSelectorTarjetaPrevia.isSelected = false
                requireBinding.sectionAliasTarjeta.visibility = View.GONE
                requireBinding.sectionAutoCredit.visibility = View.GONE
            }
        } else {
            requireBinding.sectionAliasTarjeta.visibility = View.GONE
            requireBinding.sectionAutoCredit.visibility = View.GONE
        }
    }

    /**
     * Called only when creditCardAlias is not null. Aliases shorter than 18 characters share one
     * line with the expiry, and longer ones move to a separate container with two fields. An
     * expiry without a slash gets no accessibility description.
     */
    private fun updateCardAlias(userInfo: UserInfo) {
        if (null == userInfo.creditCardExpiryDate) {

            requireBinding.aliasTarjetaSaved.text = userInfo.creditCardAlias
        } else if (userInfo.creditCardAlias.length < 18) {
            val initialText = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.creditCard.cardAliasDetail,
                mapOf(
                    "alias" to userInfo.creditCardAlias,
                    "expiringDate" to userInfo.creditCardExpiryDate
                )
            )
            requireBinding.aliasTarjetaSaved.text = initialText
            if (requireBinding.aliasTarjetaSaved.text.isNullOrEmpty().not()) {
                // Text around the first slash is split apart: the first part fills the day
                // placeholder and the second fills the year placeholder. Any further parts are
                // ignored.
                if (userInfo.creditCardExpiryDate.contains("/")) {
                    val separated = userInfo.creditCardExpiryDate.split("/")
                    requireBinding.aliasTarjetaSaved.contentDescription =
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.cardExpiredAndroidForAccesibility,
                            mapOf(
                                "alias" to userInfo.creditCardAlias,
                                "day" to separated[0],
                                "year" to separated[1]
                            )
                        )
                }
            }

        } else {
            requireBinding.aliasTarjetaSaved.visibility = View.GONE
            requireBinding.containerAliasLong.visibility = View.VISIBLE
            requireBinding.aliasLong.text = userInfo.creditCardAlias
            requireBinding.cadLong.text = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.creditCard.cardExpiredAndroid,
                mapOf(
                    "expiringDate" to userInfo.creditCardExpiryDate
                )
            )
            if (userInfo.creditCardExpiryDate.isNullOrEmpty().not()) {
                if (userInfo.creditCardExpiryDate.contains("/")) {
                    val separated = userInfo.creditCardExpiryDate.split("/")
                    requireBinding.cadLong.contentDescription =
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.payments.creditCard.cardExpiredAndroidForAccesibility,
                            mapOf(
                                "alias" to "",
                                "day" to separated[0],
                                "year" to separated[1]
                            )
                        )
                }
            }
        }
    }


    /**
     * Each help button switches its help text between visible and gone.
     */
    private fun setupToggleButtons() {
        // Help button
        requireBinding.botonAliasHelp.setOnClickListener {
            if (requireBinding.ayudaAlias.visibility == View.VISIBLE) {
                requireBinding.ayudaAlias.visibility = View.GONE
            } else {
                requireBinding.ayudaAlias.visibility = View.VISIBLE
            }
        }

        requireBinding.botonAutoCreditSavedHelp.setOnClickListener {
            if (requireBinding.ayudaAutoCredit.visibility == View.VISIBLE) {
                requireBinding.ayudaAutoCredit.visibility = View.GONE
            } else {
                requireBinding.ayudaAutoCredit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets up the load amount field and the auto-credit field. The load field's minimum comes only
     * from CANTIDAD_MINIMA, raised to at least 0.01. Its starting value falls back to
     * minimumAmount when CANTIDAD_INICIAL is missing or zero: a minimum argument of 0 gives 0.01,
     * and an initial 0 with minimumAmount 5.0 starts at 5.0.
     */
    private fun setupAmountSelector() {
        requireBinding.amountCargar.isEditable = true

        requireBinding.amountCargar.typeface =
            fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)

        val currencySelector = LayoutCurrencySelectorBinding.bind(requireBinding.amountCargar)

        resizeCurrencySelector(currencySelector)

        currencySelector.minusButton.setOnTouchListener(object : RepeatClickListener() {
            override fun onRepeat() {
                // The typed text is parsed first, so the step starts from the value on screen.
                requireBinding.amountCargar.updateValueFromText()
                val amount = requireBinding.amountCargar.valueWithDecimals

                // The step is 1 at or below 5 and 5 above it.
                val baseValue = if (amount <= 5) 1.0 else 5.0 // Determine step size
                val multiplier =
                    amount / baseValue // Find which multiple we're in

                // Examples: 12 gives 2.4, kept as 2, so the result is 10. An exact 10 gives 2,
                // lowered to 1, so 5. At 5 the step is 1, so 5 is lowered to 4, giving 4. 3.5
                // gives 3.
                val adjusMultiplier = if (multiplier == floor(multiplier)) {
                    // An exact multiple steps down to the previous multiple
                    multiplier.toInt() - 1
                } else {
                    multiplier.toInt()
                }

                // If the value is required to be a multiple of some value
                // The adjustment of the minus button has to be done in order to reach exact multiples
                requireBinding.amountCargar.valueWithDecimals = baseValue * adjusMultiplier


                // Repeating stops when the cut-down value minus the next step equals minValue
                // exactly; a value that jumps past the minimum without matching it keeps
                // repeating.
                val adjunstment = (if (requireBinding.amountCargar.valueWithDecimals <= 5) 1 else 5)
                if (requireBinding.amountCargar.valueWithDecimals.toInt() - adjunstment == requireBinding.amountCargar.minValue) {
                    stopRepeat(currencySelector.minusButton)
                }
            }
        })

        currencySelector.plusButton.setOnTouchListener(object : RepeatClickListener() {
            override fun onRepeat() {
                requireBinding.amountCargar.updateValueFromText()
                val amount = requireBinding.amountCargar.valueWithDecimals
                // Going up uses step 1 below 5 and step 5 from 5 upward: 4.5 gives 5, exact 5
                // gives 10, and 7.3 gives 1.46, cut to 1, so 10.
                val baseValue = if (amount < 5) 1 else 5 // Determine step size
                val multiplier =
                    amount / baseValue.toDouble() // Find which multiple we're in

                requireBinding.amountCargar.valueWithDecimals =
                    baseValue.toDouble() * (multiplier.toInt() + 1)
            }
        })

        // When the field loses focus, a value below the minimum is raised to the minimum;
        // clearFocus in onEvent triggers this before the amount is checked.
        requireBinding.amountCargar.setAmountTextOnFocusChangeListener { _, hasFocus ->
            requireBinding.amountCargar.updateValueFromText()
            if (!hasFocus && requireBinding.amountCargar.valueWithDecimals < requireBinding.amountCargar.minValueWithDecimals) {
                requireBinding.amountCargar.valueWithDecimals =
                    requireBinding.amountCargar.minValueWithDecimals
            }
        }

        // The configured multiple, cut to whole units, becomes the step size of the auto-credit
        // field.
        val multiCreditMultiple = endPointConfigService.multiAmountToLoad.toInt()


        requireBinding.amountCargar.titleText = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.payments.load.amountInputLabel,
            mapOf(
                "currency" to endPointConfigService.getCurrencySymbol()
            )
        )

        // Change minimum value
        var initial =
            arguments?.getDouble("CANTIDAD_INICIAL", 0.0) ?: 0.0
        val minimumCargar =
            max(arguments?.getDouble("CANTIDAD_MINIMA", 0.0) ?: 0.0, 0.01)
        requireBinding.amountCargar.setMinValueWithDecimal(minimumCargar)
        if (initial == 0.0) {
            initial = minimumAmount
        }
        requireBinding.amountCargar.valueWithDecimals = initial
        // -1.0 starts auto credit as off, because updateAutoCreditViews treats only values above 0
        // as selected.
        requireBinding.amountAutoCredit.valueWithDecimals = -1.0
        requireBinding.amountAutoCredit.setMinValueWithDecimal(minimumAmount)
        requireBinding.amountAutoCredit.setStepValue(multiCreditMultiple)

        requireBinding.amountCargar.updateValueFromText()
    }

    /**
     * setupAmountSelector runs first so that the minimums and the auto-credit off value are in
     * place before onViewCreated calls refreshState.
     */
    private fun setupListeners() {
        setupAmountSelector()
        setupToggleButtons()

        // Memorize card toggle
        requireBinding.sectionSelectorTarjetaPrevia.setOnSelectorChangedListener { checked ->
            memorizeMode = checked
            if (checked) {
                requireBinding.aliasTarjeta.requestFocus()
            }
            requireBinding.aliasTarjeta.hinti18n =
                CydaBexApp.S.withKey.payments.creditCard.cardAlias

            requireBinding.aliasTarjeta.hint =
                CydaBexApp.S.withKey.payments.creditCard.cardAlias

            requireBinding.botonAliasHelp.contentDescription =
                CydaBexApp.S.withKey.global.slider.infoButtonText
            refreshState()
        }

        // Auto credit toggle
        requireBinding.sectionAutoCreditSelector.setOnSelectorChangedListener { checked ->
            requireBinding.amountAutoCredit.valueWithDecimals = if (checked) 5.0 else -1.0
            refreshState()
        }

        requireBinding.botonAliasDelete.setOnClickListener {
            showDeleteCardDialog()
        }

        requireBinding.botonAutoCreditDelete.setOnClickListener {
            showAutoCreditDeleteDialog()
        }

        requireBinding.buttonActivateAutoCredit.setOnClickListener {
            showAutoCreditEnableDialog()
        }
    }


    /**
     * EventBus delivers CargarButtonPressedEvent to this method only while the fragment is
     * registered. Nothing is charged if changed terms are shown first. In memorize mode, a stored
     * alias leads to a confirmation and a saved-card charge; without one, a typed alias is
     * required. Outside memorize mode the charge has no card options.
     */
    fun onEvent(event: CargarButtonPressedEvent) {
        if ((activity as AbstractActivity).showTermsIfChanged(boletosService.allInfoSaved2)) {
            return
        }

        requireBinding.amountCargar.clearFocus()

        if (requireBinding.amountCargar.valueWithDecimals > 0) {
            // Trimming characters up to ' ' removes spaces and control characters at both ends, so
            // an alias made only of spaces counts as empty.
            val alias = requireBinding.aliasTarjeta.text.toString().trim { it <= ' ' }
            if (memorizeMode) {
                // The !! throws if the cached info is gone.
                if (boletosService.allInfoSaved2!!.userInfo.creditCardAlias != null) {
                    val listener = object : ICustomDialogOkListener {
                        override fun ok(dialog: Dialog) {
                            // The auto-credit value is passed unchanged, so -1 reaches the payment
                            // screen when auto credit is off.
                            requestCharge(
                                true, requireBinding.amountAutoCredit.valueWithDecimals.toInt(),
                                null
                            )
                        }

                        override fun showProgressOnClick(): Boolean {
                            return false
                        }
                    }
                    (activity as AbstractActivity).createCustomDialog(
                        CydaBexApp.S.withKey.bankTransfer.transferConfirm,
                        listener,
                        false
                    ).show()
                } else {
                    if ("" == alias) {
                        (activity as AbstractActivity).createMessageDialog(
                            CydaBexApp.S.withKey.bankTransfer.mustSetAlias
                        ).show()
                        return
                    }
                    requestCharge(
                        false,
                        requireBinding.amountAutoCredit.valueWithDecimals.toInt(),
                        alias
                    )
                }
            } else {
                requestCharge(false, null, null)
            }
        } else {
            // Reached only for amounts of 0 or less; the message shows zero formatted with 2
            // decimals.
            val mensaje = CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.load.fail.amountTooLow,
                mapOf(
                    "amountWithCurrency" to endPointConfigService.formatCurrency(0.0, 2, true))
            )
            (activity as AbstractActivity).createMessageDialog(
                mensaje
            ).show()
        }
    }

    /**
     * When geolocation is required, the charge is wrapped in a runnable and posted inside
     * EventGeolocationRequiredToCharge. It runs only when a handler of that event calls run;
     * otherwise it is submitted at once.
     */
    private fun requestCharge(
        savedCard: Boolean?,
        autoCreditMultiple: Int?,
        aliasAGrabar: String?
    ) {
        if (endPointConfigService.isCreditGeolocationAllowed) {
            EventBus.getDefault().post(
                EventGeolocationRequiredToCharge(object : OnLocationObtainedToChargeRunnable() {
                    override fun run() {
                        submitChargeRequest(savedCard, autoCreditMultiple, aliasAGrabar)
                    }
                })
            )
        } else {
            submitChargeRequest(savedCard, autoCreditMultiple, aliasAGrabar)
        }
    }

    private fun submitChargeRequest(
        savedCard: Boolean?,
        autoCreditMultiple: Int?,
        aliasAGrabar: String?
    ) {
        // The amount is parsed from the text again right before launch, so the payment screen gets
        // the value on screen.
        requireBinding.amountCargar.updateValueFromText()
        // Only the first call gets through until onResume clears the flag.
        if (submitting.compareAndSet(false, true)) {
            val intent = PagoTarjetaActivity.createIntent(
                activity,
                requireBinding.amountCargar.valueWithDecimals,
                savedCard,
                aliasAGrabar,
                autoCreditMultiple
            )
            // Started through the activity with request code 0, so the result goes to the activity
            // and not to this fragment.
            requireActivity().startActivityForResult(
                intent,
                0
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, so button events are handled only while the
        // fragment is in the foreground.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Clearing the flag when the fragment resumes, for example after the payment screen
        // closes, allows a new charge.
        submitting.set(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onReadArguments reads this key back when the view is created again.
        outState.putBoolean("MODO_CARGAR_MEMORIZAR", memorizeMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.textHelpCarga.setOnClickListener {
            val intent = SugerenciaActivity.createIntent(activity)
            requireActivity().startActivity(intent)
        }

        // finish does not end this method. The rest of the setup still runs, and the null user
        // info leaves memorizeMode off.
        if (boletosService.allInfoSaved2 == null) {
            requireActivity().finish()
        }

        val userInfo: UserInfo? = boletosService.allInfoSaved2?.userInfo
        // This runs after onCreateView and replaces any memorizeMode restored from saved state; a
        // stored card alias turns memorize mode on.
        memorizeMode = (userInfo?.creditCardAlias != null)

        setupListeners()
        refreshState()


        // For Spain and Portugal configurations, the play section and help text are hidden and a
        // contact block is shown; elsewhere the secure payment image is loaded.
        if (endPointConfigService.isSpain || endPointConfigService.isPortugal) {

            requireBinding.sectionJugar.visibility = View.GONE
            requireBinding.textHelpCarga.visibility = View.GONE
            requireBinding.containerContactBottom.contactContainer.visibility = View.VISIBLE

        } else {
            requireBinding.sectionJugar.visibility = View.VISIBLE
            requireBinding.textHelpCarga.visibility = View.VISIBLE
            requireBinding.containerContactBottom.contactContainer.visibility = View.GONE
            endPointConfigService.loadSecurePayImage(requireBinding.imagenPagoSeguro)


        }
        requireBinding.containerContactBottom.contactButton.setOnClickListener {
            val intent = SugerenciaActivity.createIntent(requireContext())
            startActivity(intent)
        }
    }

    override fun onReadArguments(bundle: Bundle) {
        // Reads the flag saved in onSaveInstanceState; false when the key is missing.
        memorizeMode = bundle.getBoolean("MODO_CARGAR_MEMORIZAR")
    }

    companion object {
        /**
         * Puts both amounts into the arguments bundle under the keys that onCreate and
         * setupAmountSelector read.
         */
        fun newInstance(
            cantidadInicial: Double,
            cantidadMinima: Double
        ): CreditCardFragment {
            val args = Bundle()
            args.putDouble("CANTIDAD_INICIAL", cantidadInicial)
            args.putDouble("CANTIDAD_MINIMA", cantidadMinima)
            val instance = CreditCardFragment()
            instance.arguments = args
            return instance
        }
    }
}
