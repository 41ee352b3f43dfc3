/*
 * Collects a phone number and an amount, requests a phone-payment load in the background, and
 * opens the payment screen with the result. onCreate reads the amount limits from the saved info
 * in boletosService and from the fragment arguments. initViews then sets up the title, the prefix,
 * the phone field and the amount selector. While the fragment is resumed it is registered on the
 * default EventBus, so the host's CargarButtonPressedEvent runs validateAmount and then
 * submitPhonePayment. PaymentLoadCallback handles the outcome and re-enables the host's load
 * button.
 */
package app.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.binding.AmountSelectorBinding2
import app.binding.PhonePaymentBinding
import com.cydabex.activities.CargarButtonPressedEvent
import app.network.RestOperationException
import com.cydabex.services.BoletosService
import app.services.UrlIntentFactory
import com.cydabex.services.UserService
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.TypePhonePaymentLoad
import com.cydabex.fragments.ActiveCargarButtonEvent
import com.cydabex.fragments.BaseFragment
import com.cydabex.fragments.DesactiveCargarButtonEvent
import com.cydabex.fragments.ShowProgressCargarLayout
import com.cydabex.syteza.SytezaActivity
import com.cydabex.utils.FontManager
import com.cydabex.utils.RepeatTouchListener
import com.cydabex.utils.StringUtils
import com.cydabex.utils.rx.RxErrorObserver
import dialogs2.PhonePrefixDialog
import logging.Logger
import java.util.Locale
import kotlin.math.truncate
import javax.inject.Inject

/**
 * Fragment for loading credit through a phone payment method.
 */
class PhonePaymentFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null binding getter throws if it
     * is read outside that window.
     */
    private var _binding: PhonePaymentBinding? = null
    private val binding: PhonePaymentBinding
        get() = _binding!!

    /**
     * Set in initViews from the user's location and replaced by the prefix picker;
     * updatePhonePrefix checks isInitialized, but fillPhoneNumber and submitPhonePayment read it
     * directly.
     */
    private lateinit var currentPrefix: TelephoneCountry

    /**
     * All three services are filled by component.inject at the start of onCreate and must not be
     * read before then.
     */
    @Inject lateinit var paymentService: UrlIntentFactory
    @Inject lateinit var boletosService: BoletosService
    @Inject lateinit var userService: UserService

    /**
     * initialAmount is the selector's starting value; minAmount and maxAmount fall back to 0.01
     * and Double.MAX_VALUE when the saved configuration has no phone limits.
     */
    private var initialAmount: Int = 0
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0

    /** Minimum amount without rounding to multiple — used as setMinValueWithDecimal for the amount selector */
    private var minAmountWithDecimals: Double = 0.0

    companion object Factory {
        private const val CANTIDAD_MINIMA = "CANTIDAD_MINIMA"

        /**
         * The requested minimum is read back in onCreate with a 0.0 default, so zero or a negative
         * value means no requested minimum.
         */
        fun newInstance(minimumAmount: Double): PhonePaymentFragment {
            Logger.debug("PhonePaymentFragment", "newInstance with PhonePaymentFragment")
            return PhonePaymentFragment().apply {
                arguments = Bundle().apply {
                    putDouble(CANTIDAD_MINIMA, minimumAmount)
                }
            }
        }
    }

    /**
     * Called by onCreateView when there is a saved state
     */
    override fun onArgumentsReceived(bundle: Bundle) {
        // Nothing to restore for this simple form fragment
        Logger.debug("PhonePaymentFragment", "restoreFragment")
    }

    /**
     * Injection runs first so boletosService is set before the limit reads below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        val setMinimum = arguments?.getDouble(CANTIDAD_MINIMA, 0.0) ?: 0.0
        minAmount = boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.minAmount ?: 0.01
        maxAmount = boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.maxAmount ?: Double.MAX_VALUE
        minAmountWithDecimals = minAmount
        // Example: config minimum 10 and multiple 5 with a requested 12.5 give
        // minAmountWithDecimals 12.5 and initialAmount 15; a requested 7 gives 10 for both.
        if (setMinimum > 0) {
            minAmountWithDecimals = if (setMinimum < minAmount) minAmount else setMinimum
            initialAmount = roundAmountToMultiple(setMinimum)
        } else {
            // With no requested minimum, the selector starts at the configured multiple, or at 5
            // when none is set.
            initialAmount = boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.multAmount?.toInt() ?: 5
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug("PhonePaymentFragment", "onCreateView")
        _binding = PhonePaymentBinding.inflate(inflater, container, false)
        // A saved state is passed to onArgumentsReceived, which only logs it.
        savedInstanceState?.let { args -> onArgumentsReceived(args) }
        return _binding?.root
    }

    override fun onDestroyView() {
        Logger.debug("PhonePaymentFragment", "onDestroyView")
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Events are received only between onResume and onPause, while the text watcher posts
        // button events at any time.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val typePayments = boletosService.getAllInfoSaved2()
        var title = typePayments?.endPoint?.credit?.phone?.name
        // The configured method name is capitalised only for Spain, and an empty string fills the
        // placeholder when no name is set.
        if (endPointConfigService.isSpain() && title != null) {
            title = StringUtils.capitalizeFirst(title)
        }
        binding.phoneTitle.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.payments.phone.registered,
            mapOf("paymentMethod" to title.orEmpty())
        )
        // currentPrefix must be set before updatePhonePrefix and fillPhoneNumber run, since both
        // read it.
        currentPrefix = TelephoneCountry(userLocationService.country.country, userLocationService.country.phonePrefix)
        binding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty phone field disables the host's load button and any text enables it.
                if (binding.mobileInput.text.toString().isEmpty()) {
                    EventBus.getDefault().post(DesactiveCargarButtonEvent())
                } else {
                    EventBus.getDefault().post(ActiveCargarButtonEvent())
                }
            }
        })
        updatePaymentMethodVisibility()
        updateProblemsText()
        updatePhonePrefix()
        fillPhoneNumber()
        setupAmountSelector()
    }

    private fun fillPhoneNumber() {
        val loggedUserInfo = boletosService.getAllInfoSaved2()
        // Fills the field only for a verified phone. Example: stored "+34612345678" with code 34
        // loses the "+" and its first two characters, giving "612345678".
        if (loggedUserInfo?.userInfo?.isTelefonoVerificado == true) {
            var completePhone = boletosService.getAllInfoSaved2()?.userInfo?.telefono
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(completePhone)) {
                completePhone = completePhone!!.replace("+", "")
                val currentCountryCode = currentPrefix.telephoneCode.toString()
                // This drops as many leading characters as the country code has digits, without
                // checking that they match it.
                completePhone = completePhone.substring(currentCountryCode.length)
            }
            binding.mobileInput.setText(completePhone)
        }
    }

    /**
     * Resets the amount to the minimum when empty or too low, otherwise caps it at the maximum amount
     */
    private fun validateAmount() {
        val selector = binding.amountSelector
        // An empty selector, or a value at or below its minimum, is reset to the minimum;
        // otherwise values above maxAmount are capped.
        if (selector.childCount == 0 || selector.getValueWithDecimals() <= selector.getMinValueWithDecimals()) {
            selector.setValueWithDecimals(selector.getMinValueWithDecimals())
        } else if (selector.getValueWithDecimals() > maxAmount) {
            selector.setValueWithDecimals(maxAmount)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupAmountSelector() {
        val selector = binding.amountSelector
        selector.setEditable(true)
        selector.setTypeface(fontManager.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM))
        selector.setStepValue(1)
        // A maxAmount of Double.MAX_VALUE becomes Int.MAX_VALUE through toInt.
        selector.setMaxValue(maxAmount.toInt())
        selector.setMinValueWithDecimal(minAmountWithDecimals)
        selector.setValueWithDecimals(initialAmount.toDouble())
        selector.setTitleTexti18n(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.payments.load.amountInputLabel,
                mapOf("currency" to endPointConfigService.getCurrencySymbol())
            )
        )
        selector.hideSeparator()

        // Binds to the selector's own inner views to reach its buttons and text field.
        val internalSelector = AmountSelectorBinding2.bind(selector)
        setAmountWidth(internalSelector)

        // Holding minus steps down by 1 at or below 5 and by 5 above it, snapping to the lower
        // multiple. For example, 12 goes to 10 (12/5 = 2.4), 15 goes to 10 (exactly 3), and 3 goes
        // to 2.
        internalSelector.minusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                binding.amountSelector.commitTypedValue()
                val currentValue = binding.amountSelector.getValueWithDecimals()
                val multiple = if (currentValue <= 5) 1.0 else 5.0
                val result = currentValue / multiple
                if (result == truncate(result)) {
                    binding.amountSelector.setValueWithDecimals(multiple * (result.toInt() - 1))
                } else {
                    binding.amountSelector.setValueWithDecimals(multiple * (result.toInt()))
                }
                val nextValue = binding.amountSelector.getValueWithDecimals()
                // Repeating stops when the truncated new value equals its own step, that is 1 for
                // values up to 5, or 5 for values such as 5.5.
                if (nextValue.toInt() - (if (nextValue <= 5) 1 else 5) == 0) {
                    stopRepeating(internalSelector.minusButton)
                }
            }
        })

        // Holding plus steps by 1 below 5 and otherwise moves to the next multiple of 5 strictly
        // above. For example, 4.5 goes to 5, 7 goes to 10 and 10 goes to 15.
        internalSelector.plusButton.setOnTouchListener(object : RepeatTouchListener() {
            override fun onRepeat() {
                binding.amountSelector.commitTypedValue()
                val currentValue = binding.amountSelector.getValueWithDecimals()
                val multiple = if (currentValue < 5) 1.0 else 5.0
                val result = currentValue / multiple
                binding.amountSelector.setValueWithDecimals(multiple * (result.toInt() + 1))
            }
        })

        // A typed value above maxAmount is capped after 200 ms on the main looper; _binding is
        // read nullably, so nothing happens if the view was destroyed meanwhile.
        selector.setAfterTextChangedCallback {
            binding.amountSelector.commitTypedValue()
            if (binding.amountSelector.childCount != 0 && binding.amountSelector.getValueWithDecimals() > maxAmount) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ _binding?.amountSelector?.setValueWithDecimals(maxAmount) }, 200)
            }
        }

        selector.setAmountTextOnFocusChangeListener { view, hasFocus ->
            binding.amountSelector.commitTypedValue()
            // On losing focus, only a value below the minimum is corrected; the maximum is handled
            // by the text callback above.
            if (!hasFocus) {
                if (binding.amountSelector.getValueWithDecimals() < binding.amountSelector.getMinValueWithDecimals()) {
                    binding.amountSelector.setValueWithDecimals(binding.amountSelector.getMinValueWithDecimals())
                }
            }
        }
    }

    private fun setAmountWidth(selectorBinding: AmountSelectorBinding2) {
        val layoutParams = selectorBinding.amountText.layoutParams
        // Fixes the amount field width at 80 times the one_dp dimension.
        val width = (resources.getDimension(R.dimen.one_dp) * 80).toInt()
        layoutParams.width = width
        selectorBinding.amountText.layoutParams = layoutParams
    }

    private fun showCountryPicker() {
        val activity = abstractActivity
        // The picker's callback replaces currentPrefix and refreshes the prefix field, its length
        // limit and its flag.
        PhonePrefixDialog(activity, CydaBexApp.S.withKey.userProfile.verifyPhone.selectPrefixOrCountry, false) { country ->
            currentPrefix = country
            updatePhonePrefix()
        }.show()
    }

    private fun updatePhonePrefix() {
        if (::currentPrefix.isInitialized) {
            val localCurrentCountry = currentPrefix
            // Spanish numbers are limited to 9 digits and all others to 15.
            if (localCurrentCountry.countryCode == "ES") {
                binding.mobileInput.filters = arrayOf(InputFilter.LengthFilter(9))
            } else {
                binding.mobileInput.filters = arrayOf(InputFilter.LengthFilter(15))
            }
            binding.mobilePrefixInput.setText("+" + localCurrentCountry.telephoneCode)
            binding.mobilePrefixInput.setOnClickListener(::onPrefixClicked)
            try {
                // Loads the flag from assets/flags/<lowercase country code>.png at 64x64. Any
                // failure is logged and leaves the prefix text without a flag.
                val ims = requireActivity().assets.open(
                    "flags/" + localCurrentCountry.countryCode.lowercase(Locale.ROOT) + ".png"
                )
                val d = ims.use { Drawable.createFromStream(it, null) }!!
                d.setBounds(0, 0, 64, 64)
                binding.mobilePrefixInput.setCompoundDrawables(d, null, null, null)
                binding.mobilePrefixInput.compoundDrawablePadding = 10
            } catch (e: Exception) {
                Logger.warning("PhonePaymentFragment", "No se ha podido cargar la imagen de la bandera del pais " + localCurrentCountry.countryCode)
                Logger.error("PhonePaymentFragment", e)
            }
        } else {
            binding.mobilePrefixInput.setText("")
        }
        // Runs in both branches, so the accessibility description always reflects the prefix text
        // shown.
        binding.mobilePrefixInput.contentDescription =
            CydaBexApp.S.withKey.userProfile.userData.phonePefixText + " " + binding.mobilePrefixInput.text
    }

    private fun onPrefixClicked(view: View) {
        showCountryPicker()
    }

    private fun updatePaymentMethodVisibility() {
        // Spain shows the Syteza logo and Portugal the MB WAY one.
        if (endPointConfigService.isSpain()) {
            // These only make a logo visible; nothing in this class hides them again.
            binding.sytezaLogo.visibility = View.VISIBLE
        } else if (endPointConfigService.isPortugal()) {
            binding.mbwayLogo.visibility = View.VISIBLE
        }
    }

    /**
     * Called by EventBus while registered; validating first makes the request use the clamped
     * amount.
     */
    fun onEvent(event: CargarButtonPressedEvent) {
        Logger.debug("PhonePaymentFragment", "onEvent CargarButtonPressedEvent")
        validateAmount()
        submitPhonePayment()
    }

    /**
     * Rounds up to the next value of the form min + k × multiple, with both config values
     * truncated to Int. Example: min 10 and multiple 5 turn 13 into 15 and 8 into 10. When the
     * multiple is 0, the modulo yields NaN, and the multAmount check keeps the amount unchanged.
     */
    private fun roundAmountToMultiple(amount: Double): Int {
        val multAmount = boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.multAmount?.toInt() ?: 0
        val minAmountForPhone = boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.minAmount?.toInt() ?: 0
        var roundedAmount: Double
        if (amount > minAmountForPhone) {
            val amountToMultiple = (amount - minAmountForPhone) % multAmount
            roundedAmount = if (multAmount != 0 && amountToMultiple != 0.0) {
                amount - amountToMultiple + multAmount
            } else {
                amount
            }
        } else {
            roundedAmount = minAmountForPhone.toDouble()
        }
        // Truncates any fractional part left after rounding.
        return roundedAmount.toInt()
    }

    private fun updateProblemsText() {
        // The label is parsed as legacy HTML, and tapping it opens SugerenciaActivity.
        val problemsText = HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.payments.creditCard.problemsPayWithFormat,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.infoLabel.text = problemsText
        binding.infoLabel.setOnClickListener(::onProblemsClicked)
    }

    private fun onProblemsClicked(view: View) {
        startActivity(SugerenciaActivity.createIntent(requireContext()))
    }

    private fun submitPhonePayment() {
        // The cast means this fragment must be hosted by CargarActivity, which decides whether the
        // number and prefix are valid.
        val activity = requireActivity() as CargarActivity
        if (!activity.isValidPhoneNumber(
                binding.mobileInput.text.toString(),
                binding.mobilePrefixInput.text.toString(),
                true
            )
        ) {
            binding.mobileInput.error = CydaBexApp.S.withKey.global.fields.phone.valdation.format
            binding.mobileInput.requestFocus()
        } else {
            // Sends the country code digits followed by the typed number, with no "+".
            requestPhonePayment("" + currentPrefix.telephoneCode + binding.mobileInput.text)
        }
    }

    private fun requestPhonePayment(number: String) {
        // Shows the host's progress layout before the background call starts.
        EventBus.getDefault().post(ShowProgressCargarLayout())

        var phoneNumber = number
        // Only Portugal gets a leading "+" on the number sent.
        if (endPointConfigService.isPortugal()) {
            phoneNumber = "+$number"
        }
        abstractActivity.launchInBackground({
            userService.getPhonePaymentLoadType(binding.amountSelector.getValueWithDecimals(), phoneNumber)
        }, PaymentLoadCallback(abstractActivity))
    }

    /**
     * Callback for phone payment service
     */
    inner class PaymentLoadCallback(activity: AbstractActivity) :
            RxErrorObserver<TypePhonePaymentLoad>(activity) {

        /**
         * Opens the payment activity with request code 0, passing the load and the selector's
         * amount, and then re-enables the load button.
         */
        override fun onSuccess2(load: TypePhonePaymentLoad) {
            val activity = this@PhonePaymentFragment.abstractActivity
            startActivityForResult(
                SytezaActivity.createIntent(activity, load, binding.amountSelector.getValueWithDecimals()),
                0
            )
            EventBus.getDefault().post(ActiveCargarButtonEvent())
        }

        override fun onError2(e: Throwable) {
            // The button is re-enabled first, whatever the error.
            EventBus.getDefault().post(ActiveCargarButtonEvent())
            if (e is RestOperationException) {
                // A REST result with status "ERROR" shows a dialog with the title and subtitle
                // filled with the method name; every other error goes to the base observer.
                if ("ERROR" == e.restOperation?.status) {
                    val displayActivity: AbstractActivity = this@PhonePaymentFragment.abstractActivity
                    val errorTitle = CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.payments.phone.notRegisteredError.title,
                        mapOf("paymentMethod" to boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.name.orEmpty())
                    )
                    val errorSubtitle = CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.payments.phone.notRegisteredError.subtitle,
                        mapOf("paymentMethod" to boletosService.getAllInfoSaved2()?.endPoint?.credit?.phone?.name.orEmpty())
                    )
                    displayActivity.createRichDialog(errorTitle, errorSubtitle, CydaBexApp.S.withKey.global.gotIt, null, true).show()
                } else {
                    super.onError2(e)
                }
            } else {
                super.onError2(e)
            }
        }
    }
}
