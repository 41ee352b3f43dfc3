/*
 * Lets the user load credit by phone: it collects a phone number with a country prefix and an
 * amount, asks the backend which kind of phone payment applies, and opens PhonePaymentActivity
 * with the answer. Amount limits and the starting value are computed once in onCreate from the
 * saved endpoint configuration and an optional minimum passed in the arguments. initViews then
 * wires the prefix button, the phone watchers and the amount selector. Submission is driven by a
 * CargarButtonPressedEvent that arrives over EventBus only while the fragment is resumed, and the
 * fragment in turn posts events that enable, disable or show progress for that button. Every view
 * access goes through binding, which exists only between onCreateView and onDestroyView.
 */
package com.cydabex.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarButtonPressedEvent
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.TypePhonePaymentLoad
import com.cydabex.dialogs.customDialog.PhonePrefixDialog
import com.cydabex.library.databinding.LayoutCurrencySelectorBinding
import com.cydabex.library.databinding.PhonePaymentFragmentBinding
import com.cydabex.phonePayment.PhonePaymentActivity
import com.cydabex.services.BoletosService
import com.cydabex.services.UserService
import com.cydabex.services.WebService
import com.cydabex.services.dto.ExceededLimitRestOperation
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.PhoneFormatterTextWatcher
import com.cydabex.utils.RepeatClickListener
import com.cydabex.utils.capitalize
import com.cydabex.utils.removeSpaces
import com.cydabex.utils.rx.CRCydaBexObserver
import de.greenrobot.event.EventBus
import java.util.Locale
import kotlin.math.roundToInt
import org.apache.commons.lang3.StringUtils
import org.jetbrains.annotations.NotNull

class PhonePaymentFragment : AbstractFragment() {
    /**
     * View binding, set in onCreateView and cleared in onDestroyView; every binding!! read in this
     * class assumes the view currently exists.
     */
    private var binding: PhonePaymentFragmentBinding? = null
    /**
     * Selected country prefix, assigned in configurePhoneInput and replaced from the prefix
     * dialog; updatePrefixDisplay checks isInitialized before reading it.
     */
    private lateinit var currentPrefix: TelephoneCountry
    /**
     * Limits from the endpoint configuration, filled in onCreate; minAmount falls back to 0.01 and
     * maxAmount to Double.MAX_VALUE when the configuration lacks them.
     */
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0
    /**
     * Starting amount shown in the selector, computed in onCreate.
     */
    private var initialAmount: Int = 0
    /**
     * Effective lower bound given to the selector: the larger of the argument minimum and the
     * configured minimum.
     */
    private var minValue: Double = 0.0
    /**
     * Formats the mobile input for the current country; its countryCode is switched when another
     * prefix is picked.
     */
    lateinit var phoneFormatterTextWatcher: PhoneFormatterTextWatcher

    lateinit var webService: WebService

    lateinit var boletosService: BoletosService

    lateinit var userService: UserService

    private fun applyCurrencySelectorWidth(currencySelectorBinding: LayoutCurrencySelectorBinding) {
        val layoutParamsSelector = currencySelectorBinding.amountInput.layoutParams
        // Fixes the amount input to 80 dp by multiplying the one_dp dimension, already in pixels,
        // by 80.
        layoutParamsSelector.width = (this.resources.getDimension(R.dimen.one_dp) * 80).toInt()
        currencySelectorBinding.amountInput.layoutParams = layoutParamsSelector
    }

    /**
     * Pre-fills the mobile field only when the saved user's phone is verified. The stored number
     * loses its '+' and then as many leading characters as the current telephone code has digits,
     * without comparing them to the code: '+34600111222' with code 34 becomes '600111222'. It
     * reads currentPrefix, so it must run after configurePhoneInput.
     */
    private fun fillPhoneFromUser() {
        val allInfo = boletosService.allInfoSaved

        if (allInfo?.userInfo?.isTelefonoVerificado == true) {
            var telephone = boletosService.allInfoSaved?.userInfo?.telefono
            if (StringUtils.isNotEmpty(telephone)) {
                telephone = telephone!!.replace("+", "")
                telephone = telephone.substring(currentPrefix.telephoneCode.toString().length)
            }
            binding!!.mobile.setText(telephone)
        }
    }

    /**
     * Brings the amount inside the limits before submitting: a selector with no children or a
     * value at or below its minimum is set to that minimum, and anything above maxAmount to
     * maxAmount. With minimum 5 and maximum 100, 3 becomes 5, 150 becomes 100 and 40 stays.
     */
    private fun clampAmount() {
        if (binding!!.amountCredit.childCount == 0 ||
            binding!!.amountCredit.valueWithDecimals <= binding!!.amountCredit.minValueWithDecimals
        ) {
            binding!!.amountCredit.valueWithDecimals = binding!!.amountCredit.minValueWithDecimals
        } else if (binding!!.amountCredit.valueWithDecimals > maxAmount) {
            binding!!.amountCredit.valueWithDecimals = maxAmount
        }
    }

    /**
     * EventBus calls this by reflection for CargarButtonPressedEvent, hence the unused
     * suppression. It is delivered only between onResume and onPause, where the fragment registers
     * and unregisters. The amount is clamped first so the submitted value already respects the
     * limits.
     */
    @Suppress("unused")
    fun onEvent(
        @Suppress("UNUSED_PARAMETER")
        @NotNull event: CargarButtonPressedEvent,
    ) {
        LoggerService.info(FRAGMENT_NAME, "onEvent CargarButtonPressedEvent")
        clampAmount()
        submitPhonePayment()
    }

    /**
     * The component injection runs first; boletosService is a lateinit property read a few lines
     * below and throws if it is still unassigned at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
        // The key matches CANTIDAD_MINIMA, which newInstance writes; a missing bundle or key gives
        // 0.0, meaning no minimum was passed.
        val minAmountFromIntent = arguments?.getDouble("CANTIDAD_MINIMA", 0.0) ?: 0.0

        // Limits from the endpoint configuration
        val allInfo = boletosService.allInfoSaved
        minAmount = allInfo?.endPoint?.credit?.phone?.minAmount ?: 0.01
        maxAmount = allInfo?.endPoint?.credit?.phone?.maxAmount ?: Double.MAX_VALUE

        // Example with a configured minimum of 5: argument 3 gives 5, argument 12 gives 12,
        // argument 0 gives 5.
        minValue =
            if (minAmountFromIntent > 0) {
                // A minimum received in the arguments is used unless it is below the configured one
                if (minAmountFromIntent < minAmount) minAmount else minAmountFromIntent
            } else {
                minAmount
            }

        initialAmount =
            if (minAmountFromIntent > 0) {
                // Adjust the initial amount to the configured minimum and step
                roundAmountToMultiple(minAmountFromIntent)
            } else {
                // Without an argument minimum, the start equals the configured step (multAmount
                // truncated to Int), or 5 when it is missing.
                allInfo?.endPoint?.credit?.phone?.multAmount?.toInt() ?: 5
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.info(FRAGMENT_NAME, "onCreateView")
        binding = PhonePaymentFragmentBinding.inflate(inflater, container, false)
        // onReadArguments only logs, so restored state changes no field here.
        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        LoggerService.info(FRAGMENT_NAME, "onDestroyView")
        // Released so the view hierarchy is not held past the view's lifetime.
        binding = null
        super.onDestroyView()
    }

    override fun onReadArguments(outState: Bundle) {
        LoggerService.info(FRAGMENT_NAME, "restoreFragment")
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration follows the resumed state, so CargarButtonPressedEvent is handled only
        // while the fragment is in the foreground.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Inicializa todos los componentes y vistas del fragmento
     */
    private fun initViews() {
        // Order matters: configurePhoneInput assigns currentPrefix, which updatePrefixDisplay and
        // fillPhoneFromUser read, and setupAmountSelector uses minValue, maxAmount and
        // initialAmount from onCreate.
        configureTitle()
        configurePhoneInput()
        updateSectionVisibility()
        setupProblemsLink()
        updatePrefixDisplay(false)
        fillPhoneFromUser()
        setupAmountSelector()
    }

    /**
     * Configura el título del fragmento usando la configuración del endpoint
     */
    private fun configureTitle() {
        val allInfo = boletosService.allInfoSaved

        val titleFromEndpoint =
            allInfo?.endPoint?.credit?.phone?.name?.let {
                // Spain shows the endpoint name capitalized and other countries use it as given; a
                // null name leaves the placeholder value null.
                if (endPointConfigService.isSpain()) it.capitalize() else it
            }
        binding!!.titlePhone.text = CydaBexApp.S.withPlaceholders(
            CydaBexApp.S.withKey.payments.phone.registered,
            mapOf("paymentMethod" to titleFromEndpoint)
        )
    }

    /**
     * Configura el input de teléfono con el prefijo de país inicial
     */
    private fun configurePhoneInput() {
        // The starting prefix is the user's country as reported by locationService.
        currentPrefix =
            TelephoneCountry(
                locationService.getUserCountry().countryCode,
                locationService.getUserCountry().telephoneCode,
            )

        phoneFormatterTextWatcher =
            PhoneFormatterTextWatcher(
                currentPrefix.countryCode,
                binding!!.mobile,
            )
        // Two watchers are attached: this one formats the number, and the next one toggles the
        // load button.
        binding!!.mobile.addTextChangedListener(phoneFormatterTextWatcher)

        binding!!.mobile.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                // An empty number posts DesactiveCargarButtonEvent and any text posts
                // ActiveCargarButtonEvent, so the button tracks whether something is typed.
                override fun afterTextChanged(s: Editable) {
                    if (binding!!.mobile.text.toString().isEmpty()) {
                        EventBus.getDefault().post(DesactiveCargarButtonEvent())
                    } else {
                        EventBus.getDefault().post(ActiveCargarButtonEvent())
                    }
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
    }

    /**
     * Actualiza la visibilidad de las secciones según el país del endpoint
     */
    private fun updateSectionVisibility() {
        // At most one logo is shown, Syteza for Spain and MB WAY for Portugal; other countries
        // leave both as the layout defines them.
        when {
            endPointConfigService.isSpain() -> binding!!.sytezaLogo.setVisibility(View.VISIBLE)
            endPointConfigService.isPortugal() -> binding!!.mbwayLogo.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Redondea hacia arriba el monto recibido al siguiente valor permitido:
     * el mínimo del endpoint más un múltiplo del salto (multAmount).
     */
    private fun roundAmountToMultiple(cantidadReceived: Double): Int {
        val info = boletosService.allInfoSaved
        val multAmount: Int = info?.endPoint?.credit?.phone?.multAmount?.toInt() ?: 0
        // Both bounds are truncated to Int, so a configured minimum of 5.5 is treated as 5;
        // missing values become 0.
        val minAmount: Int = info?.endPoint?.credit?.phone?.minAmount?.toInt() ?: 0

        // Si el monto es menor o igual al mínimo, el mínimo es el monto inicial.
        if (cantidadReceived <= minAmount) {
            return minAmount
        } else {
            // El salto
            val step = multAmount

            // Example with minimum 5 and step 5: 12 gives remainder 7 and 7 % 5 = 2, so the result
            // is 12 - 2 + 5 = 15; 10 gives remainder 0 and stays 10; 12.5 leaves 2.5 and also
            // gives 15.
            val remainder = cantidadReceived - minAmount
            val remainderDivided = remainder % step

            // With step 0 the Double modulo yields NaN instead of throwing, and the step != 0 test
            // sends it to plain truncation, so 12.7 becomes 12.
            return if (step != 0 && remainderDivided != 0.0) {
                (cantidadReceived - remainderDivided + step).toInt()
            } else {
                cantidadReceived.toInt()
            }
        }
    }

    /**
     * Configura la vista de selección de monto con botones y validaciones
     */
    private fun setupAmountSelector() {
        binding!!.amountCredit.apply {
            editable = true
            typeface = fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)

            // maxAmount is truncated to Int, and the Double.MAX_VALUE fallback saturates to
            // Int.MAX_VALUE. The button listeners below compute their own step of 1 or 5 and do
            // not read this stepValue.
            stepValue = 1
            maxValue = maxAmount.toInt()
            minValueWithDecimal = minValue
            valueWithDecimals = initialAmount.toDouble()

            titleTexti18n =
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.payments.load.amountInputLabel,
                    mapOf("currency" to endPointConfigService.getCurrencySymbol2()),
                )

            refresh()
        }

        // Binds the selector's own child views so its minus and plus buttons and its input can be
        // reached.
        val currencySelectorBinding = LayoutCurrencySelectorBinding.bind(binding!!.amountCredit)
        applyCurrencySelectorWidth(currencySelectorBinding)

        currencySelectorBinding.minusButton.setOnTouchListener(
            object : RepeatClickListener() {
                // Steps down on each repeat, by 5 above 5.0 and by 1 otherwise. An exact multiple
                // drops one step and anything else is floored to the step grid: 15 becomes 10, 12
                // becomes 10, 5 becomes 4 and 3.5 becomes 3. No lower limit is applied here;
                // onAmountFocusChanged and clampAmount raise the value to the minimum later.
                override fun onRepeat() {
                    binding!!.amountCredit.apply {
                        updateValueFromInput()
                        val stepValue = if (valueWithDecimals > 5.0) 5.0 else 1.0
                        val currentValueDivByStepVal = valueWithDecimals / stepValue

                        // Es entero.
                        valueWithDecimals =
                            if (currentValueDivByStepVal == currentValueDivByStepVal.roundToInt().toDouble()) {
                                stepValue * (currentValueDivByStepVal.toInt() - 1)
                            } else {
                                stepValue * currentValueDivByStepVal.toInt()
                            }
                    }

                    // After a step the value is a whole multiple, so this stops the repeat when it
                    // lands on 1; for example, 2 becomes 1 and repeating ends.
                    if (binding!!.amountCredit.valueWithDecimals.toInt() -
                        (if (binding!!.amountCredit.valueWithDecimals > 5.0) 5 else 1) == 0
                    ) {
                        stopRepeat(currencySelectorBinding.minusButton)
                    }
                }
            },
        )

        currencySelectorBinding.plusButton.setOnTouchListener(
            object : RepeatClickListener() {
                // Steps up to the next multiple of 5 from 5.0 upward, or of 1 below it: 12 becomes
                // 15, 15 becomes 20, 4.5 becomes 5 and 3 becomes 4. No upper limit is applied in
                // this listener.
                override fun onRepeat() {
                    binding!!.amountCredit.updateValueFromInput()
                    var stepValue = 5
                    if (binding!!.amountCredit.valueWithDecimals < 5.0) {
                        stepValue = 1
                    }
                    binding!!.amountCredit.apply {
                        valueWithDecimals =
                            ((valueWithDecimals / stepValue).toInt() + 1) * stepValue.toDouble()
                    }
                }
            },
        )

        binding!!.amountCredit.afterTextChangedCallback = {
            onAmountTextChanged()
        }

        binding!!.amountCredit.amountTextOnFocusChangeListener =
            { v: View?, hasFocus: Boolean ->
                onAmountFocusChanged(v, hasFocus)
            }
    }

    /**
     * Valida el teléfono ingresado y muestra errores si es necesario
     * @return true si el teléfono es válido, false en caso contrario
     */
    private fun validatePhone(): Boolean {
        return if (binding!!.mobile.text.toString().isEmpty()) {
            binding!!.mobile.setError(
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired,
            )
            false
        } else {
            // The check receives the prefix as shown on the button, for example '+34', together
            // with the typed digits.
            val isValidPhone =
                abstractActivity.isValidPhoneNumber(
                    binding!!.mobile.text.toString(),
                    binding!!.mobilePrefix.text.toString(),
                    true,
                )

            if (!isValidPhone) {
                binding!!.mobile.setError(
                    CydaBexApp.S.withKey.global.fields.phone.valdation.format,
                )
                binding!!.mobile.requestFocus()
            }

            isValidPhone
        }
    }

    /**
     * Muestra el diálogo de selección de prefijo de país
     */
    private fun showPrefixDialog() {
        // On selection the new prefix is stored and the button and flag are redrawn, which may
        // revalidate the typed number against the label just set. Then the formatter is switched
        // to the new country.
        PhonePrefixDialog(
            abstractActivity,
            CydaBexApp.S.withKey.userProfile.verifyPhone.selectPrefixOrCountry,
            false,
        ) { country: TelephoneCountry ->
            currentPrefix = country
            updatePrefixDisplay(true)
            phoneFormatterTextWatcher.countryCode = country.countryCode
        }.showDialog()
    }

    /**
     * Actualiza la visualización del prefijo del país en el botón
     * @param isSelection true si se acaba de seleccionar un nuevo prefijo, false si se está inicializando
     */
    private fun updatePrefixDisplay(isSelection: Boolean) {
        // Before configurePhoneInput runs there is no prefix, so the label is blanked instead.
        if (this::currentPrefix.isInitialized) {
            binding!!.mobilePrefix.text =
                "+${currentPrefix.telephoneCode}"
            binding!!.mobilePrefix.setOnClickListener { showPrefixDialog() }

            // Establecer la imagen de bandera.
            try {
                // The flag comes from assets/flags/<country code in lowercase>.png, scaled to 32
                // dp square with a 5 dp gap to the label.
                val assetManager = requireActivity().assets
                val ims =
                    assetManager.open(
                        "flags/${currentPrefix.countryCode.lowercase(Locale.getDefault())}.png",
                    )
                val d = ims.use { Drawable.createFromStream(it, null) }
                val scalePixels = (resources.getDimension(R.dimen.one_dp)).toInt()
                d!!.setBounds(0, 0, 32 * scalePixels, 32 * scalePixels)
                binding!!.mobilePrefix.setCompoundDrawables(d, null, null, null)
                binding!!.mobilePrefix.setCompoundDrawablePadding(5 * scalePixels)

                // Revalidation only follows a user selection when a number is already typed; since
                // it sits inside the try, a flag that fails to load also skips it.
                if (isSelection && binding!!.mobile.text != null && binding!!.mobile.text!!.isNotEmpty()) {
                    validatePhone()
                }
            } catch (e: Exception) {
                // Any failure, such as a missing flag asset, is logged, and the label keeps its
                // new text without an updated icon.
                LoggerService.warning(
                    FRAGMENT_NAME,
                    "No se ha podido cargar la imagen de la bandera del pais ${currentPrefix.countryCode}",
                )
                LoggerService.error(FRAGMENT_NAME, e)
            }
        } else {
            binding!!.mobilePrefix.text = ""
        }
        // Built in both branches from the label text, so screen readers hear the same prefix that
        // is shown.
        binding!!.mobilePrefix.contentDescriptioni18n =
            "${CydaBexApp.S.withKey.userProfile.userData.phonePefixText} ${binding!!.mobilePrefix.text}"
    }

    /**
     * Configura el enlace de problemas con el método de pago
     */
    private fun setupProblemsLink() {
        val htmlText =
            HtmlCompat.fromHtml(
                CydaBexApp.S.withKey.payments.creditCard.problemsPayWithFormat,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
        val labelInfo = binding!!.labelInfo
        labelInfo.text = htmlText
        // The whole label opens SugerenciaActivity, not just a link span inside it.
        labelInfo.setOnClickListener { this@PhonePaymentFragment.openSuggestion(it) }
    }

    /**
     * Abre la actividad de sugerencias
     */
    private fun openSuggestion(view: View) {
        startActivity(SugerenciaActivity.createIntent(requireContext()))
    }

    /**
     * Procesa el envío del pago por teléfono
     * Valida el teléfono antes de iniciar el proceso
     */
    private fun submitPhonePayment() {
        // Only a valid number is sent, as the telephone code digits followed by the typed text;
        // for example, 34 and '600 111 222' give '34600 111 222'.
        if (validatePhone()) {
            startPhonePaymentLoad(
                "" + currentPrefix.telephoneCode +
                    binding!!.mobile.text,
            )
        }
    }

    /**
     * Inicia el proceso de carga de crédito por teléfono
     * Muestra la pantalla intermedia y obtiene el tipo de carga del servicio
     */
    private fun startPhonePaymentLoad(mobile: String) {
        // Mostrar la pantalla intermedia.
        EventBus.getDefault().post(ShowProgressCargarLayout())

        // Portugal sends the number with a leading '+', and spaces are then removed: '34600 111
        // 222' becomes '34600111222' elsewhere, and '351912 345 678' becomes '+351912345678' in
        // Portugal.
        val phoneNumber = (if (endPointConfigService.isPortugal()) "+$mobile" else mobile).removeSpaces()

        // The request runs through launchInBackground with the current amount, and both outcomes
        // post ActiveCargarButtonEvent again.
        abstractActivity.launchInBackground(
            {
                userService.getPhonePaymentLoadType2(
                    binding!!.amountCredit.valueWithDecimals,
                    phoneNumber,
                )
            },
            object : CRCydaBexObserver<TypePhonePaymentLoad>(abstractActivity) {
                override fun onError(throwable: Throwable) {
                    EventBus.getDefault().post(ActiveCargarButtonEvent())
                    // There are three paths. An exceeded-limit operation shows its limit dialog,
                    // or nothing when exceededLimit is null. Other failures go to the default
                    // observer handling. A RestOperationException whose status is 'ERROR' shows a
                    // dialog. The exceeded-limit check runs only when the status is not 'ERROR'.
                    if (throwable !is RestOperationException ||
                        throwable.restOperation?.status != "ERROR"
                    ) {
                        if (throwable is RestOperationException &&
                            throwable.restOperation is ExceededLimitRestOperation
                        ) {
                            val ex = throwable.restOperation as ExceededLimitRestOperation
                            ex.exceededLimit?.let {
                                abstractActivity.showExceededLimitDialog(it, null)
                            }
                            return
                        }
                        super.onError(throwable)
                    } else {
                        val error = throwable as RestOperationException
                        val dialog =
                            if (error.restOperation.message.isNullOrEmpty()) {
                                abstractActivity.createRichTextDialog(
                                    title =
                                        CydaBexApp.S.withPlaceholders(
                                            CydaBexApp.S.withKey.payments.phone.notRegisteredError.title,
                                            mapOf(
                                                "paymentMethod" to
                                                    boletosService.allInfoSaved
                                                        ?.endPoint
                                                        ?.credit
                                                        ?.phone
                                                        ?.name,
                                            ),
                                        ),
                                    firstPart =
                                        CydaBexApp.S.withPlaceholders(
                                            CydaBexApp.S.withKey.payments.phone.notRegisteredError.subtitle,
                                            mapOf(
                                                "paymentMethod" to
                                                    boletosService.allInfoSaved?.endPoint
                                                        ?.credit
                                                        ?.phone
                                                        ?.name,
                                            ),
                                        ),
                                    closeText = CydaBexApp.S.withKey.global.gotIt,
                                    onClose = null,
                                    showCloseButton = true,
                                )
                            } else {
                                abstractActivity.createCustomDialogWithButton(
                                    error.restOperation.message,
                                    CydaBexApp.S.withKey.global.gotIt,
                                    null,
                                    true,
                                    null,
                                )
                            }

                        dialog.show()
                    }
                }

                override fun onSuccess(value: TypePhonePaymentLoad?) {
                    // Opens PhonePaymentActivity with request code 0, passing the returned load
                    // type and the amount read again from the selector at this moment.
                    startActivityForResult(
                        PhonePaymentActivity.newIntent(
                            abstractActivity,
                            value!!,
                            binding!!.amountCredit.valueWithDecimals,
                        ),
                        0,
                    )
                    EventBus.getDefault().post(ActiveCargarButtonEvent())
                }
            },
        )
    }

    // Callbacks del AmountSelector

    private fun onAmountTextChanged() {
        binding!!.amountCredit.updateValueFromInput()
        // A value over maxAmount is not corrected at once; after 200 ms on the main thread it is
        // replaced by maxAmount. The childCount check skips a selector with no children.
        if (binding!!.amountCredit.childCount != 0 &&
            binding!!.amountCredit.valueWithDecimals > maxAmount
        ) {
            Handler(Looper.getMainLooper()).postDelayed(
                { resetAmountToMax() },
                200,
            )
        }
    }

    private fun resetAmountToMax() {
        binding!!.amountCredit.valueWithDecimals = maxAmount
    }

    private fun onAmountFocusChanged(
        v: View?,
        hasFocus: Boolean,
    ) {
        binding!!.amountCredit.updateValueFromInput()
        // A value below the selector's minimum is raised to it only when the input loses focus, so
        // typing below the minimum is allowed until then.
        if (!hasFocus && binding!!.amountCredit.valueWithDecimals < binding!!.amountCredit.minValueWithDecimals) {
            binding!!.amountCredit.valueWithDecimals = binding!!.amountCredit.minValueWithDecimals
        }
    }

    companion object {
        private const val FRAGMENT_NAME = "PhonePaymentFragment"
        private const val CANTIDAD_MINIMA = "CANTIDAD_MINIMA"

        /**
         * Passes the minimum in the arguments under CANTIDAD_MINIMA, which onCreate reads; a value
         * of 0 or less is treated as no minimum.
         */
        fun newInstance(minimumAmount: Double): PhonePaymentFragment {
            LoggerService.info(FRAGMENT_NAME, "newInstance with $FRAGMENT_NAME")
            val bundle = Bundle()
            bundle.putDouble(
                CANTIDAD_MINIMA,
                minimumAmount,
            )

            val fragment = PhonePaymentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
