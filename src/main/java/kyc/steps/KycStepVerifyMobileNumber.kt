/*
 * Drives the phone verification step of the KYC flow: it collects a mobile number, has the server
 * send an SMS code to it, and checks the code that the user types or that arrives in an SMS. The
 * send button goes through validateAndSavePhone or savePhoneNumber, which start SavePhoneTask,
 * RequestCodeTask or both. A successful request records sentNumber, shows the code-entry panel and
 * starts a countdown, and verifyCode then runs VerifyCodeTask against sentNumber. The task fields
 * double as in-flight guards and are cleared in each onPostExecute and in resetState. The bindings
 * exist only between onCreateView and onDestroyView, so every task callback returns early once
 * binding is null.
 */
package kyc.steps

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.activities.TermsConditionsActivity
import com.cydabex.beans.Kyc
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.UserInfo
import com.cydabex.utils.LegacyTask
import com.cydabex.utils.ClickedWord
import org.apache.commons.lang3.StringUtils
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.services.ServiceException
import dialogs2.ConfirmCallback
import dialogs2.PhonePrefixDialog
import com.cydabex.utils.customViews.actionbutton.ActionButtonView
import app.observers.VerificationSmsDialogBuilder
import app.network.ApiException2
import app.network.AuthException
import app.network.MessageException
import app.network.RestOperationException
import app.network.VerificationRequiredException
import logging.Logger
import app.error2.AllInfoException
import app.binding.RequestTokenBinding
import app.binding.VerifyMobileNumberBinding
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class KycStepVerifyMobileNumber : KycStepFragment() {
    /**
     * Non-null while a code request is in flight. validateAndSavePhone returns at once while it is
     * set, and onDestroyView cancels it if it has not finished.
     */
    private var sendCodeTask: RequestCodeTask? = null
    /**
     * Non-null while a code check is running, which makes verifyCode return without doing
     * anything; cleared by VerifyCodeTask.onPostExecute and by resetState.
     */
    private var verifyCodeTask: VerifyCodeTask? = null
    /**
     * Holds the running profile save; cleared when the save posts its result or by resetState.
     */
    private var savePhoneTask: SavePhoneTask? = null
    /**
     * Country behind the shown prefix. It comes from the longest code matching the stored number,
     * from the SIM in getPhoneNumber, from the location service as a fallback, or from the prefix
     * dialog. It supplies the region for parsing and the code compared in isSameCountryAsKyc.
     */
    private var selectedCountry: TelephoneCountry? = null
    /**
     * Digits-only international number the code belongs to, for example "34612345678".
     * getPhoneNumber sets it from a stored number and RequestCodeTask sets it on success;
     * verifyCode refuses to check a code while it is null.
     */
    private var sentNumber: String? = null
    /**
     * Countdown shown after a code is sent; cancelled before a new one starts and in
     * onDestroyView, so its callbacks do not touch a released binding.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it is
     * used only to post connection-error toasts.
     */
    private val mainHandler: Handler = Handler()
    /**
     * Parsed number set by validateAndSavePhone and savePhoneNumber; sendVerificationCode formats
     * it as E.164, so it has to be set before that call.
     */
    private var phoneNumber: Phonenumber.PhoneNumber? = null
    private var binding: VerifyMobileNumberBinding? = null
    /**
     * Bound in onCreateView to the same root view as binding, so both give access to one view
     * hierarchy; it supplies the action-button panel.
     */
    private var secondaryBinding: RequestTokenBinding? = null

    // Se pone a false cuando no hay botones de acción configurados para la verificación del teléfono
    private var canSkip = true

    /**
     * True once savePhoneNumber has run. It makes SavePhoneTask show the action-button panel
     * instead of requesting a code, and makes RequestCodeTask show that panel next to the code
     * entry.
     */
    private var savingPhone = false

    // AtomicBoolean usado para evitar que el botón verificar se pulse dos veces
    private val verifying = AtomicBoolean(false)

    /**
     * Whitespace followed by four digits. In "Your code 1234 expires" the first match is " 1234",
     * which extractVerificationToken trims to "1234".
     */
    private val codePattern: Pattern = Pattern.compile("\\s\\d{4}")

    /**
     * Used when the chosen prefix differs from the location country. It writes the prefix digits
     * plus the typed text into telefono, marks savingPhone and starts SavePhoneTask: "+34" becomes
     * "34", and with "612345678" gives "34612345678". Nothing happens when the session has no user
     * info.
     */
    private fun savePhoneNumber() {
        val userInfo: UserInfo? = kycActivity.session.allInfoSaved2?.userInfo

        // Extraemos el prefijo del teléfono introducido
        val phoneNumberPrefix =
            if (binding!!.mobilePrefix.text != null) {
                binding!!.mobilePrefix.text.toString().filter { it.isDigit() }
            } else {
                null
            }

        // Extraemos el número sin el prefijo
        val phoneNumber = if (binding!!.mobile.text != null) {
            binding!!.mobile.text
        } else {
            null
        }

        if (userInfo != null && phoneNumberPrefix != null && phoneNumber != null) {
            setSendingState(true)

            // The typed text is not filtered, so any spaces stay in telefono here; getPhoneNumber
            // strips spaces and '+' when it reads the value back.
            userInfo.telefono = "" + phoneNumberPrefix + phoneNumber
            if (kycActivity.endPointConfigService.isItaly) {
                userInfo.shouldValidateMandatoryFields = false
            }

            // With this flag set, a successful save shows the action buttons instead of calling
            // sendVerificationCode.
            savingPhone = true

            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

            // getPhoneNumber now reads the telefono just written, so it returns those digits and
            // also stores them in sentNumber; the parsed result is kept for later E.164
            // formatting.
            this.phoneNumber = phoneUtil.parse(getPhoneNumber(), selectedCountry?.countryCode)

            savePhoneTask = SavePhoneTask(userInfo)
            savePhoneTask!!.execute()

            ViewUtils.hideKeyboard(requireActivity())
        }
    }

    /**
     * Used when the chosen prefix matches the location country. It checks the typed text with
     * libphonenumber against the selected region. Outside Italy a valid number goes straight to
     * sendVerificationCode without saving. For Italy it is stored as E.164 digits in telefono and
     * saved first; this path does not set savingPhone, so the save's success requests the code.
     */
    private fun validateAndSavePhone() {
        // A code request that is already running makes a second tap do nothing.
        if (sendCodeTask != null) {
            return
        }

        binding!!.mobile.error = null

        // Store values at the time of the attempt.
        val phoneString = binding!!.mobile.text.toString()
        val phoneUtil = PhoneNumberUtil.getInstance()

        var cancel = false
        var focusView: View? = null

        // Cleared first so a rejected number leaves no stale parse for sendVerificationCode.
        phoneNumber = null

        // Check for a valid phone
        if (TextUtils.isEmpty(phoneString)) {
            binding!!.mobile.error = CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = binding!!.mobile
            cancel = true
        } else {
            try {
                phoneNumber = phoneUtil.parse(phoneString, selectedCountry?.countryCode)
                // Only numbers classed as FIXED_LINE are refused; FIXED_LINE_OR_MOBILE and other
                // valid types pass.
                if (!phoneUtil.isValidNumber(phoneNumber) || phoneUtil.getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) {
                    binding!!.mobile.error = CydaBexApp.S.withKey.global.fields.phone.valdation.format
                    focusView = binding!!.mobile
                    cancel = true
                }
            } catch (e: NumberParseException) {
                binding!!.mobile.error = CydaBexApp.S.withKey.userProfile.verifyPhone.fields.phone.incorrect
                focusView = binding!!.mobile
                cancel = true
            }
        }

        // Every error branch above sets focusView together with cancel, so the non-null assertion
        // below holds.
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView!!.requestFocus()
        } else {
            if (!kycActivity.endPointConfigService.isItaly) {
                sendVerificationCode()
            } else {
                val userInfo: UserInfo? = kycActivity.session.allInfoSaved2?.userInfo
                if (userInfo != null) {
                    userInfo.shouldValidateMandatoryFields = false
                    // Example: "612 345 678" parsed with region ES formats as "+34612345678" and
                    // is stored as "34612345678".
                    val E164Phone: String = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                    userInfo.telefono = E164Phone.replace("+", "")

                    savePhoneTask = SavePhoneTask(userInfo)
                    savePhoneTask!!.execute()
                }
            }
        }
    }

    /**
     * Checks a typed code. Empty input gets a required-field error. With no sentNumber the view
     * goes back to step one and a toast asks for a number. Otherwise VerifyCodeTask sends the
     * trimmed token with sentNumber. The AtomicBoolean verifying is switched on here and off in
     * VerifyCodeTask.onPostExecute, so a second tap while a check is running is ignored.
     */
    private fun verifyCode() {
        if (verifyCodeTask != null) {
            return
        }

        // Reset errors.
        binding!!.token.error = null

        // Store values at the time of the attempt.
        val token = binding!!.token.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check that a code was entered.
        if (TextUtils.isEmpty(token)) {
            binding!!.token.error = CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = binding!!.token
            cancel = true
        }

        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView!!.requestFocus()
        } else if (sentNumber == null) {
            // Returns to number entry, since no number has had a code sent yet.
            binding!!.paso1Layout.visibility = View.VISIBLE
            binding!!.titleLayout.visibility = View.VISIBLE
            binding!!.paso2Layout.visibility = View.GONE
            binding!!.verificacionTelefonoCounter.visibility = View.GONE
            val toast = ToastUtils.makeToast(
                kycActivity,
                CydaBexApp.S.withKey.userProfile.verifyPhone.validNumberNeededBeforeSendingCode,
                Toast.LENGTH_LONG,
            )
            if (toast != null) toast.show()
        } else if (verifying.compareAndSet(false, true)) {
            setVerifyingState(true)

            // The trim drops every character up to and including the space, so spaces and control
            // characters around the code are removed.
            verifyCodeTask = VerifyCodeTask(sentNumber!!, token.trim { it <= ' ' })
            verifyCodeTask!!.execute(null)
        }
    }

    /**
     * Rebuilds the action buttons for the user's codigo in containerVerifyActionButtons. When
     * moneyFormatter gives no container, canSkip turns false: the "already have a code" link then
     * does not reveal paso3Layout, and the end of the countdown shows a timeout dialog that closes
     * the activity. An empty specification list leaves canSkip true.
     */
    private fun addVerifyPhoneButtons(hash: String) {
        binding!!.containerVerifyActionButtons.removeAllViews()
        val container = kycActivity.moneyFormatter.getActionButtonsContainer()
        if (container != null) {
            for (spec in container.getVerifyPhoneButtonsSpecifications(requireContext(), hash)) {
                val button = ActionButtonView(requireContext())
                button.bind(spec)
                binding!!.containerVerifyActionButtons.addView(button)
            }
        } else {
            canSkip = false
        }
    }

    /**
     * Picks the country whose code is the longest prefix of the number by keeping the largest
     * code, since a longer matching prefix is also the larger number: if both 1 and 1684 matched,
     * 1684 wins. The text after the first occurrence of that code becomes the national number, so
     * "34612345678" yields code 34 and national number 612345678, shown as "+34 612 34 56 78".
     */
    private fun formatPhoneForDisplay(phone: String?): String {
        val newPhone = Phonenumber.PhoneNumber()
        var kycPhone = false

        // Spaces and '+' are removed only for the prefix test; substringAfter below works on the
        // unaltered text.
        val bestCountry = TelephoneCountry.getCountriesOrderedByName().fold(null as TelephoneCountry?) { acc, country ->
            val startsWithCode = phone?.replace("+", "")?.replace(" ", "")?.startsWith(country.telephoneCode.toString()) ?: false

            if (startsWithCode && (acc == null || country.telephoneCode > acc.telephoneCode)) {
                country
            } else {
                acc
            }
        }

        bestCountry?.let { country ->
            newPhone.setCountryCode(country.telephoneCode)
            val numberString = phone?.substringAfter(country.telephoneCode.toString()) ?: "0"
            newPhone.setNationalNumber(numberString.toLong())
            kycPhone = true
        }

        // Without a recognised country prefix the number is formatted as it was entered
        if (!kycPhone) {
            newPhone.setRawInput(phone)
        }

        return PhoneNumberUtil.getInstance().format(newPhone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    /**
     * Sets up the step. An already verified user sees only the saved number and a continue button,
     * and the method returns before any listener, prefill or SMS receiver is set up. Otherwise it
     * wires the buttons, resolves the country and number to prefill, registers the SMS retriever
     * and makes words of the legal text clickable.
     */
    @SuppressLint("HardwareIds", "ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = kycActivity.findViewById<TextView>(R.id.actionTitle)
        if (titleTextView != null) {
            titleTextView.text = if (CydaBexApp.isBetaBuild()) {
                CydaBexApp.S.withKey.userProfile.verifyPhone.titleAlt
            } else {
                CydaBexApp.S.withKey.userProfile.verifyPhone.title
            }
        }

        val rightIcon = kycActivity.findViewById<View>(R.id.rightImagen)
        if (rightIcon != null) {
            rightIcon.visibility = View.GONE
        }

        val isItaly = kycActivity.endPointConfigService.isItaly

        // Called before the country is resolved, because it can set selectedCountry from the SIM
        // and sentNumber from a stored number.
        val telefonoActual = getPhoneNumber()

        binding!!.stepsCompra.visibility = if (isItaly) View.GONE else View.VISIBLE

        // The alternate step indicator appears only for Italy while KYC is not yet OK; elsewhere
        // the standard one is shown.
        val shouldShowSteps = isItaly && !isKycOk

        binding!!.stepsCompraUsa.visibility = if (shouldShowSteps) View.VISIBLE else View.GONE

        val isVerified = kycActivity.session.allInfoSaved2?.userInfo?.isTelefonoVerificado ?: false

        if (isVerified) {
            requireBinding().paso1Layout.visibility = View.GONE
            requireBinding().paso2Layout.visibility = View.GONE
            requireBinding().alreadyVerified.visibility = View.VISIBLE
            requireBinding().alreadyVerifiedNumber.text = formatPhoneForDisplay(telefonoActual)
            requireBinding().continueButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    kycActivity.showInitialFragment()
                }
            }
            return
        }

        // Same country as the location service: validate, then request the code. A different
        // country: save the number first and show the action buttons.
        requireBinding().sendSmsButton.setOnClickListener {
            if (isSameCountryAsKyc()) {
                validateAndSavePhone()
            } else {
                savePhoneNumber()
            }
        }

        requireBinding().verificarButton.setOnClickListener {
            verifyCode()
            // The analytics flag is false for a typed code and true in the SMS observer below.
            kycActivity.analyticsService.trackSmsVerificationPhoneAttempted(context, false)
        }

        // Jumps to code entry without sending a new SMS; the check still needs a sentNumber, which
        // only a stored number or an earlier send provides.
        requireBinding().alreadyCodeLink.setOnClickListener {
            requireBinding().paso1Layout.visibility = View.GONE
            requireBinding().paso2Layout.visibility = View.VISIBLE
            requireBinding().verificacionTelefonoCounter.visibility = View.GONE
            if (canSkip) {
                requireBinding().paso3Layout.visibility = View.VISIBLE
            }
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        val allInfo = kycActivity.session?.allInfoSaved2 ?: kycActivity.session?.allInfoSaved2
        if (allInfo == null) {
            Logger.warning(TAG, "allInfoSaved is null")
            // finish() does not end this method; with allInfo null the rest still runs and
            // hasStoredNumber is false.
            kycActivity.finish()
        }

        val countries = TelephoneCountry.getCountriesOrderedByName()

        // A number read from the SIM is already national, so only a saved one holds a code.
        val hasStoredNumber = !allInfo?.userInfo?.telefono.isNullOrEmpty()
        // Inicializamos el país seleccionado con el teléfono actual
        // Tomamos el de mayor prefijo que coincida
        if (StringUtils.isNotEmpty(telefonoActual) && hasStoredNumber) {
            // With a stored number, getPhoneNumber took its stored branch and left selectedCountry
            // untouched. The loop keeps the largest matching code, which is also the longest.
            for (telephoneCountry in countries) {
                val telephoneProcessed = telefonoActual!!.replace("+", "")
                if (telephoneProcessed.startsWith(telephoneCountry.telephoneCode.toString())) {
                    if (selectedCountry == null || telephoneCountry.telephoneCode > selectedCountry!!.telephoneCode) {
                        selectedCountry = telephoneCountry
                    }
                }
            }
        }

        // Falls back to the location service's country when neither the stored number nor the SIM
        // gave one.
        if (selectedCountry == null) {
            kycActivity.locationService.userCountry.let {
                selectedCountry = TelephoneCountry(it.initials, it.phonePrefix)
            }
        }

        var telefonoSinPrefijo = telefonoActual
        if (telefonoActual != null && telefonoActual.isNotEmpty() && hasStoredNumber) {
            // Drops as many leading digits as the selected code has: "34612345678" with code 34
            // leaves "612345678".
            telefonoSinPrefijo =
                telefonoActual.replace("+", "")
                    .substring(selectedCountry?.telephoneCode.toString().length)
        }

        if (isItaly) {
            // Caps the Italian number field at 10 characters.
            binding!!.mobile.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        }

        if (CydaBexApp.isBetaBuild()) {
            binding!!.mobile.hint =
                CydaBexApp.S.withKey.userProfile.userData.formUserData.requiredData.inputPhone.label
        }

        // The watcher is added before setText below, so the prefilled value sets the send button's
        // enabled state.
        binding!!.mobile.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    requireBinding().sendSmsButton.isEnabled = editable != null && editable.isNotEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // ignored
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // ignored
                }
            },
        )

        binding!!.mobile.setText(telefonoSinPrefijo)

        showCountryFlag()
        // The dialog replaces selectedCountry and redraws the prefix and flag; the typed number is
        // left as it is.
        binding!!.mobilePrefix.setOnClickListener {
            PhonePrefixDialog(
                kycActivity,
                CydaBexApp.S.withKey.userProfile.verifyPhone.selectCountry,
                false,
            ) { country ->
                selectedCountry = country
                showCountryFlag()
            }.show()
        }

        // Read after showCountryFlag has written the prefix, so the description includes it.
        binding!!.mobilePrefix.contentDescription = (
            CydaBexApp.S.withKey.userProfile.userData.phonePefixText + " " + binding!!.mobilePrefix.text
        )

        val hash = kycActivity.session.allInfoSaved2?.userInfo?.codigo

        hash?.let { addVerifyPhoneButtons(it) }

        binding!!.token.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    requireBinding().verificarButton.isEnabled = editable != null && editable.isNotEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // ignored
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // ignored
                }
            },
        )

        // Clearing the field fires the watcher above and disables the verify button until a code
        // is typed.
        binding!!.token.setText(null)

        kycActivity.smsRetriever.registerReceiver2(kycActivity, "KycStepVerifyMobileNumber")
        // Each SMS body delivered while the view lives fills the token field and starts a check. A
        // body without a match yields "", which verifyCode rejects as a missing field.
        kycActivity.smsRetriever.smsLiveData.observe(viewLifecycleOwner) { smsBody ->
            val token = extractVerificationToken(smsBody ?: "")
            binding!!.token.setText(token)
            verifyCode()
            kycActivity.analyticsService.trackSmsVerificationPhoneAttempted(kycActivity, true)
        }

        binding!!.legalText.text = HtmlCompat.fromHtml(CydaBexApp.S.withKey.kyc.steps.verifyMobile.legal, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // On ACTION_DOWN the word under the finger is looked up. The terms or privacy word opens
        // TermsConditionsActivity as a modal, and any word of the contact phrase opens
        // SugerenciaActivity. Returning false leaves the event to the TextView.
        binding!!.legalText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val layout = binding!!.legalText
                val offset = layout.getOffsetForPosition(event.x, event.y)
                val word = ClickedWord.getWordAt(binding!!.legalText.text.toString(), offset)

                if (word == CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.terms || word == CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.privacy) {
                    val intent =
                        Intent(requireActivity(), TermsConditionsActivity::class.java).apply {
                            putExtra(TermsConditionsActivity.MODAL_EXTRA, true)
                        }
                    startActivity(intent)
                } else if (CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.contactUs
                        .split(" ")
                        .contains(word)
                ) {
                    requireContext().startActivity(SugerenciaActivity.createIntent(requireActivity()))
                }
            }
            false
        }
    }

    /**
     * Returns the number to prefill. A stored telefono comes back without spaces or '+' and is
     * also recorded as sentNumber. Without one, and with permission granted, the SIM line number
     * is parsed with the SIM's ISO region: "+34612345678" with "es" sets selectedCountry to ES/34
     * and returns "612345678". On a parse error the digits are returned unparsed. Otherwise the
     * result is null or the empty stored value.
     */
    private fun getPhoneNumber(): String? {
        val userInfo = kycActivity.session.allInfoSaved2?.userInfo
        var number = userInfo?.telefono
        val phoneUtil = PhoneNumberUtil.getInstance()

        if (number == null || number.isEmpty()) {
            var permission: Int? = null
            // With no context the permission stays null and the SIM is not read; from API 26 the
            // line number needs READ_PHONE_NUMBERS, and older versions use READ_PHONE_STATE.
            if (context != null) {
                permission =
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Manifest.permission.READ_PHONE_NUMBERS
                        } else {
                            Manifest.permission.READ_PHONE_STATE
                        },
                    )
            }
            if (permission != null && permission == PackageManager.PERMISSION_GRANTED) {
                val phoneManager =
                    kycActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (phoneManager.line1Number != null) {
                    number = phoneManager.line1Number.replace("+", "")
                    val isoCode = phoneManager.simCountryIso.uppercase(Locale.getDefault())

                    try {
                        val phoneNumber = phoneUtil.parse(number, isoCode)
                        selectedCountry =
                            TelephoneCountry(isoCode, phoneNumber.countryCode)
                        number = phoneNumber.nationalNumber.toString()
                    } catch (e: NumberParseException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            number = number.replace(" ", "").replace("+", "")
            sentNumber = number
        }

        return number
    }

    /**
     * Returns the first code found by codePattern without surrounding whitespace, or "" after
     * logging when the SMS holds none.
     */
    private fun extractVerificationToken(smsBody: String): String {
        val matcher = codePattern.matcher(smsBody)
        return if (matcher.find()) {
            matcher.group().trim { it <= ' ' }
        } else {
            Logger.error("SMS_RECEIVER", "Token de verificacion no reconocido en el contenido del sms")
            ""
        }
    }

    override val backButton: View?
        get() = null

    override val primaryButton: View
        get() = requireBinding().continueButton

    /**
     * Handles back. resetState first drops the task references and restores the send button. If
     * the code entry is showing in place of step one, it returns to step one and hides both
     * panels. If only the action-button panel is up, it hides that panel and shows step one.
     * Otherwise the flow returns to the initial fragment.
     */
    fun handleBack() {
        resetState()
        if (binding!!.paso2Layout.visibility == View.VISIBLE && binding!!.paso1Layout.visibility == View.GONE) {
            binding!!.paso3Layout.visibility = View.GONE
            binding!!.paso2Layout.visibility = View.GONE
            binding!!.paso1Layout.visibility = View.VISIBLE
            binding!!.titleLayout.visibility = View.VISIBLE
            binding!!.verificacionTelefonoText.visibility = View.VISIBLE
            secondaryBinding!!.content.visibility = View.GONE
        } else if (secondaryBinding!!.content.visibility == View.VISIBLE) {
            secondaryBinding!!.content.visibility = View.GONE
            binding!!.paso1Layout.visibility = View.VISIBLE
            binding!!.titleLayout.visibility = View.VISIBLE
            binding!!.verificacionTelefonoCounter.visibility = View.GONE
            binding!!.verificacionTelefonoText.visibility = View.VISIBLE
        } else {
            kycActivity.showInitialFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger.debug(TAG, "onCreateView")
        binding = VerifyMobileNumberBinding.inflate(inflater, container, false)
        // Bound to the root just inflated, so both bindings point into one view tree;
        // requireBinding works here because binding was assigned on the line before.
        secondaryBinding = RequestTokenBinding.bind(requireBinding().root)
        return binding?.root
    }

    /**
     * Cancels the countdown so its callbacks cannot call requireBinding after binding is cleared.
     * The SMS receiver is unregistered only for unverified users, matching onViewCreated, which
     * registers it only in that case. An unfinished code request is cancelled; the other tasks
     * finish and find binding null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer?.cancel()
        resendTimer = null

        val userInfo = kycActivity.session.allInfoSaved2?.userInfo
        if (userInfo?.isTelefonoVerificado != true) {
            kycActivity.smsRetriever.unregisterReceiver2(kycActivity)
        }
        super.onDestroy()
        if (sendCodeTask != null) {
            if (!sendCodeTask!!.isFinished()) {
                sendCodeTask!!.cancel()
            }
        }
        // Set last; the task callbacks test for null to know the view is gone.
        binding = null
    }

    /**
     * Shows the verify progress indicator in place of the verify button, or the other way round.
     */
    private fun setVerifyingState(
        loading: Boolean,
    ) {
        if (loading) {
            requireBinding().progressVerificar.visibility = View.VISIBLE
            requireBinding().verificarButton.visibility = View.GONE
        } else {
            requireBinding().progressVerificar.visibility = View.GONE
            requireBinding().verificarButton.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the send progress indicator in place of the send SMS button, or the other way round.
     */
    private fun setSendingState(
        loading: Boolean,
    ) {
        if (loading) {
            binding!!.progressSendSms.visibility = View.VISIBLE
            binding!!.sendSmsButton.visibility = View.GONE
        } else {
            binding!!.progressSendSms.visibility = View.GONE
            binding!!.sendSmsButton.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the task references so the guards in validateAndSavePhone and verifyCode let a new
     * attempt through. The tasks themselves keep running, and verifying stays set until
     * VerifyCodeTask posts its result.
     */
    private fun resetState() {
        savePhoneTask = null
        sendCodeTask = null
        verifyCodeTask = null
        setSendingState(false)

        savingPhone = false
    }

    /**
     * Needs phoneNumber to be set. SMS consent starts before the request so the incoming message
     * can be caught. The number goes out as E.164 without '+', so "+34612345678" is sent as
     * "34612345678", which becomes sentNumber on success.
     */
    private fun sendVerificationCode() {
        setSendingState(true)
        kycActivity.smsRetriever.startSmsConsent(kycActivity)

        val e164Phone = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)

        sendCodeTask = RequestCodeTask(e164Phone.replace("+", ""))
        sendCodeTask!!.execute(null)
    }

    /**
     * Asks the server to send the verification code by SMS to the given number.
     */
    inner class RequestCodeTask(val numero: String) :
        LegacyTask<Void, VerificationResult>() {
        /**
         * Filled with the service's message for UNEXPECTED_ERROR, or with the seconds-to-retry
         * value as text for VERIFICATION_NEEDED.
         */
        private var errorMessage: String? = null

        /**
         * Turns the outcome of startPhoneVerification into a VerificationResult. The first
         * matching catch clause wins, and exception types not listed are not caught here.
         */
        override suspend fun doInBackground(params: Void?): VerificationResult {
            var result: VerificationResult
            try {
                kycActivity.userService.startPhoneVerification(numero)
                result = VerificationResult.OK
            } catch (e: AuthException) {
                result = VerificationResult.LOGIN_INCORRECT
            } catch (h2: ApiException2) {
                result = VerificationResult.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                result = VerificationResult.UNEXPECTED_ERROR
            } catch (e: MessageException) {
                result = VerificationResult.MAINTENANCE_MODE
            } catch (e: VerificationRequiredException) {
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                result = VerificationResult.VERIFICATION_NEEDED
            }

            return result
        }

        override fun onPostExecute(result: VerificationResult?) {
            sendCodeTask = null
            // The step was left meanwhile (back drops the task in resetState, so it is not cancelled).
            if (binding == null) return
            setSendingState(false)
            // On success the number is recorded, code entry replaces step one, the action buttons
            // are rebuilt and a 61-second countdown restarts.
            if (result == VerificationResult.OK) {
                sentNumber = numero

                binding!!.paso1Layout.visibility = View.GONE
                binding!!.paso2Layout.visibility = View.VISIBLE
                binding!!.verificacionTelefonoCounter.visibility = View.VISIBLE
                binding!!.verificacionTelefonoText.visibility = View.GONE
                binding!!.titleEnterVerificationCode.visibility = View.VISIBLE
                binding!!.token.visibility = View.VISIBLE
                binding!!.verificarButton.visibility = View.VISIBLE
                binding!!.codeInfoText.visibility = View.VISIBLE

                secondaryBinding!!.buttonsContainer.removeAllViews()
                val container = kycActivity.moneyFormatter.getActionButtonsContainer()
                if (container != null) {
                    for (spec in container.getVerifyPhoneButtonsSpecifications(
                        kycActivity,
                        kycActivity.session.allInfoSaved2?.userInfo?.codigo ?: "",
                    )
                    ) {
                        val button = ActionButtonView(kycActivity)
                        button.bind(spec)
                        secondaryBinding!!.buttonsContainer.addView(button)
                    }
                }

                // The action panel appears beside the code entry only on the savePhoneNumber path.
                secondaryBinding!!.content.visibility = if (!savingPhone) View.GONE else View.VISIBLE

                // A code sent again replaces the previous code's timer, which would still time out.
                resendTimer?.cancel()
                resendTimer =
                    object : CountDownTimer((1000 * 61).toLong(), 1000) {
                        @SuppressLint("SetTextI18n")
                        override fun onFinish() {
                            requireBinding().verificacionTelefonoCounter.setTextColor(
                                ContextCompat.getColor(kycActivity, R.color.resalted_text)
                            )
                            requireBinding().verificacionTelefonoCounter.text = "00:00"
                            if (canSkip) {
                                requireBinding().paso3Layout.visibility = View.VISIBLE
                                secondaryBinding!!.content.visibility = View.GONE
                            } else {
                                kycActivity.createOkDialog(
                                    CydaBexApp.S.withKey.userProfile.verifyPhone.verifyTimeout,
                                    object : ConfirmCallback {
                                        override fun ok(dialog: Dialog) {
                                            kycActivity.finish()
                                        }

                                        override fun showProgressOnClick(): Boolean {
                                            return false
                                        }
                                    },
                                ).show()
                            }
                        }

                        // Splits the remaining time into whole minutes and leftover seconds: 75
                        // 000 ms gives 1 minute and 75 − 60 = 15 seconds, shown as "01:15".
                        override fun onTick(millisUntilFinished: Long) {
                            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            val seconds =
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                            requireBinding().verificacionTelefonoCounter.text =
                                String.format("%02d:%02d", minutes, seconds)

                            // Both values reach zero only when under 1 000 ms remain, which turns
                            // the counter to the highlight colour on the last tick.
                            if (minutes == 0L && seconds == 0L) {
                                requireBinding().verificacionTelefonoCounter.setTextColor(
                                    ContextCompat.getColor(kycActivity, R.color.resalted_text)
                                )
                            }
                        }
                    }

                resendTimer?.start()
            } else if (result == VerificationResult.MAINTENANCE_MODE) {
                kycActivity.showMaintenanceIfResumed()
            } else if (result == VerificationResult.LOGIN_INCORRECT) {
                val toast =
                    ToastUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG,
                    )
                if (toast != null) toast.show()

                kycActivity.logout()
            } else if (result == VerificationResult.UNEXPECTED_ERROR) {
                kycActivity.createConfirmDialog(errorMessage).show()
            } else if (result == VerificationResult.VERIFICATION_NEEDED) {
                val userInfo = kycActivity.session.allInfoSaved2?.userInfo!!
                // The dialog gets the retry delay parsed from errorMessage, or 0 when none was
                // sent, and its callback repeats the request for the same number.
                VerificationSmsDialogBuilder(
                    userInfo,
                    kycActivity.userService,
                    errorMessage?.toLong() ?: 0L,
                    kycActivity.errorEvents,
                ) {
                    RequestCodeTask(numero).execute()
                }.createDialog(kycActivity).show()
            } else {
                // HTTP_ERROR and a null result end here with the connection-error toast, posted
                // through mainHandler.
                mainHandler.post {
                    val toast =
                        ToastUtils.makeToast(
                            kycActivity,
                            CydaBexApp.S.withKey.global.errorConnection,
                            Toast.LENGTH_LONG,
                        )
                    if (toast != null) toast.show()
                }
            }
        }
    }

    /**
     * Checks the code received by SMS against the number it was sent to.
     */
    inner class VerifyCodeTask(val numero: String, val token: String) :
        LegacyTask<Void, VerificationResult>() {
        private var errorMessage: String? = null

        /**
         * Same mapping as RequestCodeTask, with AllInfoException also reported as UNEXPECTED_ERROR
         * together with its message.
         */
        override suspend fun doInBackground(params: Void?): VerificationResult {
            var result: VerificationResult
            try {
                kycActivity.userService.verifyPhone(numero, token)
                result = VerificationResult.OK
            } catch (e: AuthException) {
                result = VerificationResult.LOGIN_INCORRECT
            } catch (h2: ApiException2) {
                result = VerificationResult.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                result = VerificationResult.UNEXPECTED_ERROR
            } catch (e: MessageException) {
                result = VerificationResult.MAINTENANCE_MODE
            } catch (e: AllInfoException) {
                errorMessage = e.message
                result = VerificationResult.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                result = VerificationResult.VERIFICATION_NEEDED
            }

            return result
        }

        override fun onPostExecute(result: VerificationResult?) {
            verifyCodeTask = null
            // verifying is cleared on every path, including when the view is gone, so a later
            // check is not blocked.
            if (binding == null) {
                verifying.set(false)
                return
            }
            setVerifyingState(false)
            verifying.set(false)

            if (result == VerificationResult.OK) {
                val okDialog =
                    kycActivity.createOkDialog(
                        CydaBexApp.S.withKey.userProfile.verifyPhone.verificationOk,
                        object : ConfirmCallback {
                            // Refreshes the user data, then closes the activity when KYC is
                            // already OK; otherwise it sets RESULT_OK and goes back to the initial
                            // fragment.
                            override fun ok(dialog: Dialog) {
                                kycActivity.refreshAllInfo()
                                if (isKycOk) {
                                    kycActivity.finish()
                                } else {
                                    kycActivity.setResult(Activity.RESULT_OK)
                                    kycActivity.showInitialFragment()
                                }
                            }

                            override fun showProgressOnClick(): Boolean {
                                return false
                            }
                        },
                    )

                // Here and in the branches below, dialogs are shown only while the activity is not
                // finishing.
                if (!kycActivity.isFinishing) {
                    okDialog.show()
                }
            } else if (result == VerificationResult.MAINTENANCE_MODE) {
                if (!kycActivity.isFinishing) kycActivity.showMaintenanceIfResumed()
            } else if (result == VerificationResult.LOGIN_INCORRECT) {
                val toast =
                    ToastUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG,
                    )
                if (toast != null) toast.show()

                kycActivity.logout()
            } else if (result == VerificationResult.UNEXPECTED_ERROR) {
                val dialog = kycActivity.createConfirmDialog(errorMessage)
                if (!kycActivity.isFinishing) {
                    dialog.show()
                }
            } else if (result == VerificationResult.VERIFICATION_NEEDED) {
                val userInfo = kycActivity.session.allInfoSaved2?.userInfo!!
                val dialog = VerificationSmsDialogBuilder(
                    userInfo,
                    kycActivity.userService,
                    errorMessage?.toLong() ?: 0L,
                    kycActivity.errorEvents,
                ) {
                    // The retry repeats the check with the same number and token.
                    VerifyCodeTask(numero, token).execute()
                }.createDialog(kycActivity)
                if (!kycActivity.isFinishing) {
                    dialog.show()
                }
            } else {
                mainHandler.post {
                    val toast =
                        ToastUtils.makeToast(
                            kycActivity,
                            CydaBexApp.S.withKey.global.errorConnection,
                            Toast.LENGTH_LONG,
                        )
                    if (toast != null) toast.show()
                }
            }
        }
    }

    /**
     * Saves the edited user info through changeData. On success it either shows the action-button
     * panel (when savingPhone is set) or goes on to request the SMS code.
     */
    inner class SavePhoneTask(val userInfo: UserInfo) :
        LegacyTask<Void, VerificationResult>() {
        private var errorMessage: String? = null

        /**
         * RestOperationException is caught first and reported as REST_OPERATION_ERROR with its
         * message; the rest map as in the other tasks.
         */
        override suspend fun doInBackground(params: Void?): VerificationResult {
            var result: VerificationResult
            try {
                kycActivity.userService.changeData(userInfo)
                result = VerificationResult.OK
            } catch (e: RestOperationException) {
                this.errorMessage = e.message
                result = VerificationResult.REST_OPERATION_ERROR
            } catch (e: AuthException) {
                result = VerificationResult.LOGIN_INCORRECT
            } catch (h2: ApiException2) {
                result = VerificationResult.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                result = VerificationResult.UNEXPECTED_ERROR
            } catch (e: MessageException) {
                result = VerificationResult.MAINTENANCE_MODE
            } catch (e: AllInfoException) {
                errorMessage = e.message
                result = VerificationResult.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                result = VerificationResult.VERIFICATION_NEEDED
            }

            return result
        }

        override fun onPostExecute(result: VerificationResult?) {
            savePhoneTask = null
            if (binding == null) return
            setSendingState(false)
            // The result is dropped when the session no longer has its saved info.
            if (kycActivity.session.allInfoSaved2 == null) {
                Logger.warning(TAG, "allInfoSaved is null")
                return
            }
            when (result) {
                VerificationResult.OK -> {
                    // The savePhoneNumber path: paso2Layout is shown with every code-entry view
                    // hidden, so only the rebuilt action buttons in the secondary panel are
                    // visible.
                    if (savingPhone) {
                        binding!!.paso1Layout.visibility = View.GONE
                        binding!!.paso2Layout.visibility = View.VISIBLE
                        binding!!.titleEnterVerificationCode.visibility = View.GONE
                        binding!!.token.visibility = View.GONE
                        binding!!.verificarButton.visibility = View.GONE
                        binding!!.verificacionTelefonoCounter.visibility = View.GONE
                        binding!!.verificacionTelefonoText.visibility = View.GONE
                        binding!!.codeInfoText.visibility = View.GONE

                        secondaryBinding!!.buttonsContainer.removeAllViews()
                        val container = kycActivity.moneyFormatter.getActionButtonsContainer()
                        if (container != null) {
                            for (spec in container.getVerifyPhoneButtonsSpecifications(
                                kycActivity,
                                kycActivity.session.allInfoSaved2?.userInfo?.codigo ?: "",
                            )
                            ) {
                                val button = ActionButtonView(kycActivity)
                                button.bind(spec)
                                secondaryBinding!!.buttonsContainer.addView(button)
                            }
                        }

                        secondaryBinding!!.content.visibility = View.VISIBLE
                    } else {
                        // The Italy path of validateAndSavePhone: phoneNumber was parsed there, so
                        // the code can be requested now.
                        sendVerificationCode()
                    }
                }

                VerificationResult.LOGIN_INCORRECT -> {
                    val toast =
                        ToastUtils.makeToast(
                            kycActivity,
                            CydaBexApp.S.withKey.global.incorrectLogin,
                            Toast.LENGTH_LONG,
                        )
                    toast!!.show()

                    kycActivity.logout()
                }

                VerificationResult.UNEXPECTED_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage).show()
                }

                VerificationResult.MAINTENANCE_MODE -> {
                    kycActivity.showMaintenanceIfResumed()
                }

                VerificationResult.VERIFICATION_NEEDED -> {
                    VerificationSmsDialogBuilder(
                        userInfo,
                        kycActivity.userService,
                        errorMessage?.toLong() ?: 0L,
                        kycActivity.errorEvents,
                    ) {
                        // The retry saves the same user info again.
                        SavePhoneTask(userInfo).execute()
                    }.createDialog(kycActivity).show()
                }

                VerificationResult.REST_OPERATION_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage).show()
                }

                else -> {
                    // HTTP_ERROR and a null result end here, with the connection-error text from
                    // the authentication section.
                    mainHandler.post {
                        val toast =
                            ToastUtils.makeToast(
                                kycActivity,
                                CydaBexApp.S.withKey.authentication.validation.errorConnection,
                                Toast.LENGTH_LONG,
                            )
                        if (toast != null) toast.show()
                    }
                }
            }
        }
    }

    /**
     * Outcome shared by the three tasks. REST_OPERATION_ERROR is produced only by SavePhoneTask.
     * HTTP_ERROR has no branch of its own in any onPostExecute and ends in the connection-error
     * toast.
     */
    enum class VerificationResult {
        OK,
        LOGIN_INCORRECT,
        HTTP_ERROR,
        UNEXPECTED_ERROR,
        MAINTENANCE_MODE,
        VERIFICATION_NEEDED,
        REST_OPERATION_ERROR,
    }

    /**
     * Writes the prefix as "+<code>" and loads assets/flags/<ISO code in lower case>.png, e.g.
     * "flags/es.png" for ES, drawn 64 by 64 before the text. If loading fails, the error is logged
     * and the prefix text is still set.
     */
    @SuppressLint("SetTextI18n")
    private fun showCountryFlag() {
        binding!!.mobilePrefix.setText("+${selectedCountry?.telephoneCode}")
        try {
            val ims: InputStream =
                kycActivity.assets.open("flags/" + selectedCountry?.countryCode?.lowercase(Locale.ROOT) + ".png")
            val d = ims.use { Drawable.createFromStream(it, null) }
            d?.setBounds(0, 0, 64, 64)

            binding!!.mobilePrefix.setCompoundDrawables(d, null, null, null)
            binding!!.mobilePrefix.compoundDrawablePadding = 10
        } catch (ex: Exception) {
            Logger.warning(TAG, "No se ha podido cargar la imagen de la bandera del pais ${selectedCountry?.countryCode}")
            Logger.exception(TAG, ex)
        }
    }

    /**
     * Reads the current value of the KYC status LiveData; true only for Kyc.Status.OK.
     */
    private val isKycOk: Boolean
        get() = kycActivity.requireViewModel().getKycStatus().value == Kyc.Status.OK

    /**
     * Compares calling codes only, so countries that share a code count as the same; false when no
     * country is selected.
     */
    private fun isSameCountryAsKyc(): Boolean {
        val country = selectedCountry
        return country != null && country.telephoneCode == kycActivity.locationService.userCountry.phonePrefix
    }

    /**
     * Throws once onDestroyView has cleared binding, so callers must run while the view exists.
     */
    private fun requireBinding(): VerifyMobileNumberBinding {
        return binding!!
    }

    companion object {
        const val TAG: String = "KycStepVerifyMobileNumber"
    }
}
