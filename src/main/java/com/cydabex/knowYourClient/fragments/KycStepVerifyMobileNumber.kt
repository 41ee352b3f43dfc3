/*
 * Runs the KYC step that confirms the user's mobile number with a code sent by SMS. If the saved
 * user info already marks the phone as verified, it only shows that number and a continue button.
 * Otherwise onViewCreated fills the phone field from the stored number or the SIM and picks a
 * country. The send button then either saves the number through ChangeDataTask or goes straight to
 * SendSmsTask, and a successful send shows the code panel with a countdown. A typed or
 * SMS-retrieved code goes through submitVerificationCode to VerificarTask. The tasks share the
 * fields parsedPhoneNumber, telephone, telephoneCountrySelected, phoneUpdating and sendingCode,
 * and the non-null task fields stop duplicate requests.
 */
package com.cydabex.knowYourClient.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.TelephonyManager
import android.text.Editable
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
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.activities.TermsConditionsActivity
import com.cydabex.beans.Kyc
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.UserInfo
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.dialogs.customDialog.PhonePrefixDialog
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder
import com.cydabex.library.databinding.FragmentKycStepVerifyMobileNumberBinding
import com.cydabex.library.databinding.LayoutRequestTokenVerifyForeignNumberBinding
import com.cydabex.services.ServiceException
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException
import com.cydabex.services.log.LoggerService
import com.cydabex.services.update.UpdateRequiredException
import com.cydabex.utils.ClickedWord
import com.cydabex.utils.PhoneFormatterTextWatcher
import com.cydabex.utils.TaskLegacy
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.customViews.actionButtonView.ActionButtonView
import com.cydabex.utils.removeSpaces
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class KycStepVerifyMobileNumber : KycStepFragment() {

    /**
     * Outcomes shared by all three tasks: each process maps the exception it catches to one value,
     * and each onResult switches on it. No onResult has a branch for HTTP_ERROR, so that value and
     * a null status both reach the else branch, which posts a connection-error toast.
     */
    enum class ChangeDataStatus {
        OK,
        LOGIN_INCORRECT,
        HTTP_ERROR,
        UNEXPECTED_ERROR,
        MAINTENANCE_MODE,
        VERIFICATION_NEEDED,
        REST_OPERATION_ERROR
    }

    /**
     * A non-null value here means that request is in flight. saveExistingPhone returns early while
     * sendSmsTask is set, and submitVerificationCode does the same while verificarTask is set. The
     * fields are cleared in each task's onResult, in resetState and in onDestroyView.
     */
    private var sendSmsTask: SendSmsTask? = null
    private var verificarTask: VerificarTask? = null
    private var changeDataTask: ChangeDataTask? = null

    /**
     * Country used to parse and validate the number, to label the prefix, to pick the flag and to
     * drive the formatter. It is set by prefix matching, by the device location, by the SIM in
     * readStoredPhoneNumber, or by the prefix dialog. Several methods dereference it with !!, so
     * it must be set before onViewCreated builds the formatter.
     */
    private var telephoneCountrySelected: TelephoneCountry? = null
    /**
     * Digits of the number being verified, without spaces or '+'. It stays null until
     * readStoredPhoneNumber finds a stored number or SendSmsTask succeeds. While it is null,
     * submitVerificationCode sends the user back to phone entry instead of verifying.
     */
    private var telephone: String? = null
    /**
     * Resend countdown started after a successful send. It is cancelled before a new one starts
     * and in onDestroyView, because its callbacks write to the binding.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Result of the last successful parse in validatePhoneNumber or saveNewPhone. sendSms and
     * saveExistingPhone format it as E164, so a validation must have run before either of them.
     */
    private var parsedPhoneNumber: Phonenumber.PhoneNumber? = null
    /**
     * Becomes true in saveNewPhone. A successful ChangeDataTask then shows the foreign-number
     * action panel instead of sending an SMS, and SendSmsTask leaves that panel visible.
     */
    private var phoneUpdating = false
    private var binding: FragmentKycStepVerifyMobileNumberBinding? = null
    /**
     * Bound to the same root view as binding, so its contentLayout and actionLayout are views
     * inside the main layout.
     */
    private var foreignBinding: LayoutRequestTokenVerifyForeignNumberBinding? = null
    /**
     * Used only to post the connection-error toasts from the task results.
     */
    private val handler = Handler()
    /**
     * Set to false when loadActionButtons finds no action-button configuration. The countdown's
     * onFinish then shows a timeout dialog that closes the activity, instead of revealing
     * paso3Layout.
     */
    private var actionButtonsAvailable = true

    /**
     * Throws once onDestroyView has set binding to null, so timer or task callbacks that call it
     * after that point fail.
     */
    private fun requireBinding(): FragmentKycStepVerifyMobileNumberBinding = binding!!
    private fun requireForeignBinding(): LayoutRequestTokenVerifyForeignNumberBinding = foreignBinding!!

    /**
     * Guards verification so that only one VerificarTask starts, even when an SMS auto-fill and a
     * button tap arrive together. submitVerificationCode sets it with compareAndSet, and
     * VerificarTask.onResult and onDestroyView clear it.
     */
    private val sendingCode = AtomicBoolean(false)
    /**
     * Whitespace followed by four digits. For an SMS reading "code: 4821", find returns " 4821",
     * and extractVerificationToken trims it to "4821".
     */
    private val pattern = "\\s\\d{4}".toPattern()

    /**
     * This step exposes no back button of its own. The host can call onBackToPhoneEntry to unwind
     * the step's panels instead.
     */
    override val backButton: View?
        get() = null

    override val primaryButton: View?
        get() = requireBinding().continueButton

    /**
     * Clears the task references and progress state, then steps back one level. From the code
     * panel (paso2 shown, paso1 hidden) it returns to phone entry. From the foreign-number panel
     * it also returns to phone entry. Otherwise it asks the activity for the previous KYC step.
     * The legal layout comes back only on USA endpoints.
     */
    fun onBackToPhoneEntry() {
        resetState()
        when {
            requireBinding().paso2Layout.visibility == View.VISIBLE &&
                requireBinding().paso1Layout.visibility == View.GONE -> {
                requireBinding().paso3Layout.visibility = View.GONE
                requireBinding().paso2Layout.visibility = View.GONE
                requireBinding().paso1Layout.visibility = View.VISIBLE
                if (kycActivity.endPointConfigService.isUsa) {
                    requireBinding().legalLayout.visibility = View.VISIBLE
                } else {
                    requireBinding().legalLayout.visibility = View.GONE
                }
                requireBinding().titleLayout.visibility = View.VISIBLE
                requireForeignBinding().contentLayout.visibility = View.GONE
            }

            // Reached when the code panel is not the active one but the foreign-number actions
            // from ChangeDataTask or SendSmsTask are visible.
            requireForeignBinding().contentLayout.visibility == View.VISIBLE -> {
                requireForeignBinding().contentLayout.visibility = View.GONE
                requireBinding().paso1Layout.visibility = View.VISIBLE
                if (kycActivity.endPointConfigService.isUsa) {
                    requireBinding().legalLayout.visibility = View.VISIBLE
                } else {
                    requireBinding().legalLayout.visibility = View.GONE
                }
                requireBinding().verificacionTelefonoCounter.visibility = View.GONE
                requireBinding().titleLayout.visibility = View.VISIBLE
            }

            else -> kycActivity.goToPreviousStep()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LoggerService.info("KycStepVerifyMobileNumber", "onCreateView")
        binding =
            FragmentKycStepVerifyMobileNumberBinding.inflate(
                inflater,
                container,
                false
            )
        // Binds the second layout onto the already inflated root rather than inflating it again,
        // so both bindings point at views in one tree.
        foreignBinding = LayoutRequestTokenVerifyForeignNumberBinding.bind(requireBinding().root)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer's onTick and onFinish use requireBinding, so they must stop before binding is
        // cleared at the end of this method.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        // Unregisters the SMS retriever only when the phone is not yet verified. That matches
        // onViewCreated, which registers it only in the unverified branch.
        val info = kycActivity.boletosService.allInfoSaved2
        val userInfo = info?.userInfo
        if (info == null || userInfo == null || !userInfo.isTelefonoVerificado) {
            kycActivity.smsRetriever.unregister(kycActivity)
        }
        sendSmsTask?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
        changeDataTask?.cancel()
        verificarTask?.cancel()
        changeDataTask = null
        verificarTask = null
        // Resets the flag so that a recreated view can submit a code again.
        sendingCode.set(false)
        binding = null
    }

    /**
     * Builds one of two screens. If the phone is verified, it shows the formatted number and a
     * continue button. Otherwise it resolves the country and the prefilled number in this order:
     * stored number, SIM, longest matching code, then device location. It then attaches the
     * watchers, validates the prefill, and connects the SMS retriever so that a received message
     * fills and submits the code.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes into the hosting activity's toolbar views, which can be absent; hence the safe
        // calls.
        kycActivity.findViewById<TextView>(R.id.actionTitle)?.text =
            CydaBexApp.S.withKey.userProfile.verifyPhone.title
        kycActivity.findViewById<View>(R.id.rightImagen)?.visibility = View.GONE
        val isUsa = kycActivity.endPointConfigService.isUsa
        // Besides returning the digits, this can set telephone (stored number) or
        // telephoneCountrySelected (SIM number). A SIM-detected country is therefore already
        // chosen before the matching below runs.
        val phoneNumber = readStoredPhoneNumber()

        requireBinding().stepsCompra.visibility = if (isUsa) View.GONE else View.VISIBLE
        // The USA step indicator is hidden once KYC is OK or EXPIRED, the same case in which a
        // successful verification finishes the activity instead of advancing.
        requireBinding().stepsCompraUsa.visibility =
            if (isUsa && !isKycOkOrExpired()) View.VISIBLE else View.GONE
        val info = kycActivity.boletosService.allInfoSaved2
        val userInfo = info?.userInfo
        val isTelefonoVerificado = info != null && userInfo != null && userInfo.isTelefonoVerificado
        if (isTelefonoVerificado) {
            // El telefono del usuario ya esta verificado
            requireBinding().paso1Layout.visibility = View.GONE
            requireBinding().paso2Layout.visibility = View.GONE
            requireBinding().alreadyVerified.visibility = View.VISIBLE
            // The stored number is shown in international form, with its country code taken from
            // the longest matching prefix.
            requireBinding().alreadyVerifiedNumber.text = formatPhoneInternational(phoneNumber)
            requireBinding().continueButton.visibility = View.VISIBLE
            requireBinding().continueButton.setOnClickListener { onEditProfileClick(it) }
        } else {
            requireBinding().sendSmsButton.setOnClickListener { onSendSmsClick(it) }
            requireBinding().verificarButton.setOnClickListener { onVerifyCodeClick(it) }
            // Opens the code-entry panel without sending a new SMS, for a user who already holds a
            // code.
            requireBinding().alreadyCodeLink.setOnClickListener {
                onChangeNumberClick(
                    requireBinding(),
                    view,
                    it
                )
            }

            if (kycActivity.boletosService?.allInfoSaved2 == null) {
                LoggerService.warning("KycStepVerifyMobileNumber", "allInfoSaved is null")
                kycActivity.finish()
            }
            val countries = TelephoneCountry.getCountriesOrderedByName()
            // Separates a number saved in user info, which still begins with the country code,
            // from one read off the SIM, which readStoredPhoneNumber already reduced to the
            // national number.
            val hasStoredNumber = !kycActivity.boletosService.allInfoSaved2?.userInfo?.telefono.isNullOrEmpty()

            if (!phoneNumber.isNullOrEmpty() && hasStoredNumber) {
                countries.forEach { tc ->
                    if (phoneNumber
                            .replace("+", "")
                            .startsWith(tc.telephoneCode.toString())
                    ) {
                        // Codes are matched as a prefix of the digits, and the
                        // numerically largest match wins, so for "34612345678" code 34 beats code
                        // 3 when both are listed.
                        if (telephoneCountrySelected == null || tc.telephoneCode > telephoneCountrySelected!!.telephoneCode) {
                            telephoneCountrySelected = tc
                        }
                    }
                }
            }

            // Si no se ha podido ver cual es el numero de telefono, usamos
            // la ubicacion actual para determinar el pais.
            if (telephoneCountrySelected == null) {
                kycActivity.locationService?.userCountry?.let {
                    telephoneCountrySelected =
                        TelephoneCountry(it.initials, it.telephoneCode)
                }
            }

            // A SIM-derived number (or an absent one) is used as is, because its country code was
            // already removed.
            val phoneText: String? = if (phoneNumber.isNullOrEmpty() || !hasStoredNumber) {
                phoneNumber
            } else {
                // Drops the selected code when the digits start with it: "34612345678"
                // with code 34 gives "612345678".
                phoneNumber
                    .replace("+", "")
                    .removePrefix(telephoneCountrySelected?.telephoneCode?.toString() ?: "")
            }

            // parsedPhoneNumber is a field that is set only by an earlier validation in this
            // fragment instance, such as before the view was recreated. In that case the earlier
            // number's national format wins. Otherwise the stripped digits are used.
            val phoneTextFormatted =
                if (!phoneNumber.isNullOrEmpty() && parsedPhoneNumber != null) {
                    PhoneNumberUtil.getInstance()
                        .format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                } else {
                    phoneText
                }

            // Added before the prefill below, so setText already enables or disables the send
            // button.
            requireBinding().mobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    requireBinding().sendSmsButton.isEnabled =
                        editable?.isNotEmpty() ?: false
                }
            })

            // The formatter watcher is attached only after this, so the prefill is shown exactly
            // as formatPhoneNumber returns it.
            requireBinding().mobile.setText(kycActivity.formatPhoneNumber(
                phoneTextFormatted,
                telephoneCountrySelected?.countryCode
            ))

            // Validates on open to fill parsedPhoneNumber. A bad prefill already shows its error
            // on the field, and the result itself is not used here.
            validatePhoneNumber(requireBinding().mobile.text.toString())

            // Needs a country by this point. When the stored number, the SIM and the location
            // service all give none, the !! throws here.
            val phoneNumberFormatter =
                PhoneFormatterTextWatcher(
                    telephoneCountrySelected!!.countryCode,
                    requireBinding().mobile
                )
            requireBinding().mobile.addTextChangedListener(phoneNumberFormatter)
            // Passes false, so the flag is chosen from the typed number when the field has text.
            updateCountryFlag(false)

            requireBinding().mobilePrefix.setOnClickListener {
                onPrefixClick(
                    phoneNumberFormatter,
                    it
                )
            }
            // Read by accessibility services as the prefix label followed by the prefix shown at
            // this moment.
            requireBinding().mobilePrefix.contentDescriptioni18n =
                CydaBexApp.S.withKey.userProfile.userData.phonePefixText + " " + requireBinding().mobilePrefix.text

            // Action buttons are loaded only when the user info has a codigo.
            // actionButtonsAvailable can only become false inside loadActionButtons.
            kycActivity.boletosService.allInfoSaved2?.userInfo?.codigo?.let {
                loadActionButtons(it)
            }
            requireBinding().token.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    requireBinding().verificarButton.isEnabled =
                        editable?.isNotEmpty() ?: false
                }
            })
            // Clearing the field after its watcher is attached starts the verify button disabled.
            requireBinding().token.setText(null)
            // Registered only on this unverified path. onDestroyView unregisters it under the same
            // condition.
            kycActivity.smsRetriever.register(kycActivity, "KycStepVerifyMobileNumber")

            // Each delivered message is reduced to its four-digit token and submitted at once,
            // tracked as an automatic verification (true). When no token is found, the empty
            // string makes submitVerificationCode show the required-field error.
            kycActivity.smsRetriever.getMessages()
                .observe(viewLifecycleOwner) {
                    requireBinding().token.setText(
                        extractVerificationToken(it)
                    )
                    submitVerificationCode()
                    kycActivity.analyticsService.trackVerifyPhone(kycActivity, true)
                }

            if (kycActivity.endPointConfigService.isUsa) {
                // Para Estados Unidos mostramos el texto consentimiento
                requireBinding().legalLayout.visibility = View.VISIBLE
                requireBinding().legalText.text = HtmlCompat.fromHtml(
                    CydaBexApp.S.withKey.kyc.steps.verifyMobile.legal,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            // The listener returns false so that the TextView still handles the touch normally
            // after the word check.
            requireBinding().legalText.setOnTouchListener { v: View?, event: MotionEvent ->
                onTermsTouch(v, event)
            }
        }
    }

    /**
     * On ACTION_DOWN, converts the touch point into a character offset and asks ClickedWord for
     * the word there. The terms word and the privacy word both open TermsConditionsActivity with
     * the KYC extra. For any other word, the contact-us phrase is split on spaces and a tap on any
     * one of its words opens the suggestion screen.
     */
    private fun onTermsTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Termino y condiciones
            val offset =
                requireBinding().legalText.getOffsetForPosition(event.x, event.y)
            val word = ClickedWord.getWord(
                requireBinding().legalText.text.toString(),
                offset
            )
            when (word) {
                CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.terms -> {
                    val termsIntent = Intent(
                        requireActivity(),
                        TermsConditionsActivity::class.java
                    )
                    termsIntent.putExtra(TermsConditionsActivity.EXTRA_FROM_KYC, true)
                    startActivity(termsIntent)
                }

                CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.privacy -> {
                    val privacyIntent = Intent(
                        requireActivity(),
                        TermsConditionsActivity::class.java
                    )
                    privacyIntent.putExtra(TermsConditionsActivity.EXTRA_FROM_KYC, true)
                    startActivity(privacyIntent)
                }

                else -> {
                    // Comprobamos si es contacta con nosotros
                    if (CydaBexApp.S.withKey.kyc.steps.verifyMobile.clickedWords.contactUs.split(" ")
                            .contains(word)
                    ) {
                        val intent =
                            SugerenciaActivity.createIntent(
                                requireActivity()
                            )
                        requireContext().startActivity(intent)
                    }
                }
            }
        }
        return false
    }

    /**
     * Drops the task references without cancelling them and restores the send button. Because
     * phoneUpdating becomes false, a later ChangeDataTask success sends an SMS instead of showing
     * the foreign panel.
     */
    private fun resetState() {
        changeDataTask = null
        sendSmsTask = null
        verificarTask = null
        showSendProgress(false)
        phoneUpdating = false
    }

    /**
     * Starts SMS listening before the request so that the reply can be caught. The number is
     * parsedPhoneNumber in E164 form without '+': +34612345678 becomes "34612345678". That string
     * becomes SendSmsTask.numero and, on success, telephone.
     */
    private fun sendSms() {
        showSendProgress(true)
        kycActivity.smsRetriever.startListening(kycActivity)

        val phone =
            PhoneNumberUtil.getInstance().format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
        sendSmsTask =
            SendSmsTask(phone.replace("+", ""))
        sendSmsTask?.start(null)
    }

    /**
     * Swaps the send button for its spinner so that the button cannot be pressed again while a
     * request runs.
     */
    private fun showSendProgress(show: Boolean) {
        if (show) {
            requireBinding().progressSendSms.visibility = View.VISIBLE
            requireBinding().sendSmsButton.visibility = View.GONE
        } else {
            requireBinding().progressSendSms.visibility = View.GONE
            requireBinding().sendSmsButton.visibility = View.VISIBLE
        }
    }

    private fun showVerifyProgress(show: Boolean) {
        if (show) {
            requireBinding().progressVerificar.visibility = View.VISIBLE
            requireBinding().verificarButton.visibility = View.GONE
        } else {
            requireBinding().progressVerificar.visibility = View.GONE
            requireBinding().verificarButton.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the prefix label (for example "+34") and loads assets/flags/<code>.png as the flag.
     * After a dialog selection, or when the field is empty, the selected country's code is used.
     * Otherwise the code comes from formatPhoneNumberLower on the typed number, and an empty
     * answer falls back to the selected country. A missing or unreadable flag is logged. The
     * re-validation after a selection sits inside the same try, so a failed flag load skips it.
     */
    private fun updateCountryFlag(isSelection: Boolean) {
        requireBinding().mobilePrefix.text =
            "+" + telephoneCountrySelected?.telephoneCode.toString()

        val countryCode = if (isSelection || requireBinding().mobile.text?.isEmpty() == true) {
            telephoneCountrySelected!!.countryCode.lowercase(Locale.ROOT)
        } else {
            var countryCode =
                kycActivity.formatPhoneNumberLower(
                    requireBinding().mobile.text.toString(),
                    telephoneCountrySelected!!.countryCode
                )
            if (countryCode.isEmpty()) {
                countryCode = telephoneCountrySelected!!.countryCode.lowercase(Locale.ROOT)
            }
            countryCode
        }

        try {
            val d = kycActivity.assets.open("flags/$countryCode.png").use { ims ->
                // load image as Drawable
                Drawable.createFromStream(ims, null)
            }
            // The one_dp dimension in whole pixels. The flag becomes a 32 dp square with 5 dp of
            // padding.
            val proportion = resources.getDimension(R.dimen.one_dp).toInt()
            d?.setBounds(0, 0, proportion * 32, proportion * 32)
            requireBinding().mobilePrefix.setCompoundDrawables(
                d,
                null,
                null,
                null
            )
            requireBinding().mobilePrefix.setCompoundDrawablePadding(
                proportion * 5
            )
            if (isSelection && requireBinding().mobile.text?.isNotEmpty() == true) {
                validatePhoneNumber(requireBinding().mobile.text.toString())
            }
        } catch (e: java.lang.Exception) {
            LoggerService.error(
                "KycStepVerifyMobileNumber",
                "No se ha podido cargar la imagen de la bandera del pais $countryCode",
                e
            )
        }
    }

    private fun onEditProfileClick(v: View) {
        kycActivity.goToNextStep()
    }

    /**
     * A country that matches the device location keeps the stored number. A different country
     * stores the typed number first, through saveNewPhone.
     */
    private fun onSendSmsClick(v: View) {
        if (isSameCountryAsLocation()) {
            saveExistingPhone()
        } else {
            // Como estoy en el extranjero, tengo que cambiar el numero del usuario.
            saveNewPhone()
        }
    }

    /**
     * Tracked with false to mark a manual submission, unlike the SMS observer.
     */
    private fun onVerifyCodeClick(v: View) {
        submitVerificationCode()
        kycActivity.analyticsService.trackVerifyPhone(context, false)
    }

    /**
     * Switches to the code panel directly, with no countdown shown. paso3Layout (alternative
     * actions) appears only when action buttons were configured. The keyboard is hidden using the
     * fragment root's window token.
     */
    private fun onChangeNumberClick(
        binding: FragmentKycStepVerifyMobileNumberBinding,
        view: View,
        v: View
    ) {
        binding.paso1Layout.visibility = View.GONE
        binding.paso2Layout.visibility = View.VISIBLE
        binding.verificacionTelefonoCounter.visibility = View.GONE

        if (actionButtonsAvailable) {
            binding.paso3Layout.visibility = View.VISIBLE
        }

        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The dialog callback stores the chosen country, refreshes the flag (which re-validates a
     * non-empty number), and then moves the formatter to the new region.
     */
    private fun onPrefixClick(
        phoneNumberFormatter: PhoneFormatterTextWatcher,
        view: View
    ) {
        PhonePrefixDialog(
            kycActivity,
            CydaBexApp.S.withKey.userProfile.verifyPhone.selectCountry,
            false
        ) { country ->
            telephoneCountrySelected = country
            updateCountryFlag(true)
            phoneNumberFormatter.countryCode = country.countryCode
        }
            .show()
    }

    /**
     * Saves the given UserInfo through changeData2. The object is changed in place before the
     * call: spaces are removed from telefono. After a verification dialog, the retry reuses the
     * same object.
     */
    inner class ChangeDataTask(userInfo: UserInfo) :
        TaskLegacy<Void, ChangeDataStatus>() {
        var userInfo: UserInfo = userInfo
            private set
        private var errorMessage: String? = null

        /**
         * Runs in TaskLegacy's process. The first matching catch decides the status. Only the
         * REST, service and update-required errors keep their message for the dialog.
         */
        override suspend fun process(input: Void?): ChangeDataStatus {
            return try {
                userInfo.telefono = userInfo.telefono?.removeSpaces()
                kycActivity.userService.changeData2(userInfo)
                ChangeDataStatus.OK
            } catch (e: RestOperationException) {
                errorMessage = e.message
                ChangeDataStatus.REST_OPERATION_ERROR
            } catch (e: HttpLoginException) {
                ChangeDataStatus.LOGIN_INCORRECT
            } catch (e: HttpException) {
                ChangeDataStatus.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: CydaBexMaintenanceException) {
                ChangeDataStatus.MAINTENANCE_MODE
            } catch (e: UpdateRequiredException) {
                errorMessage = e.message
                ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                // secondsToRetry is carried as text in errorMessage and parsed back with toLong
                // for the dialog. When it is absent, the dialog receives 0.
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                ChangeDataStatus.VERIFICATION_NEEDED
            }
        }

        /**
         * Clears the in-flight reference and the spinner first. Without saved info it only logs.
         * On OK, the branch depends on phoneUpdating. A new number (saveNewPhone) shows the
         * foreign-number actions without sending an SMS. The USA save from saveExistingPhone goes
         * on to sendSms.
         */
        override fun onResult(status: ChangeDataStatus?) {
            changeDataTask = null
            showSendProgress(false)
            val info = kycActivity.boletosService.allInfoSaved2
            if (info == null) {
                LoggerService.warning(
                    "KycStepVerifyMobileNumber",
                    "allInfoSaved is null"
                )
                return
            }

            when (status) {
                ChangeDataStatus.OK -> {
                    if (phoneUpdating) {
                        // Muestro el paso 2
                        requireBinding().paso1Layout.visibility = View.GONE
                        requireBinding().paso2Layout.visibility = View.VISIBLE
                        requireBinding().verificacionTelefonoText.visibility = View.GONE
                        requireBinding().token.visibility = View.GONE
                        requireBinding().verificarButton.visibility = View.GONE
                        requireBinding().verificacionTelefonoCounter.visibility = View.GONE
                        requireBinding().titleLayout.visibility = View.GONE
                        requireBinding().titleEnterVerificationCode.visibility = View.GONE
                        // Cleared before the buttons are added again, so repeated results do not
                        // stack duplicate buttons.
                        requireForeignBinding().actionLayout.removeAllViews()
                        val buttons = kycActivity.endPointConfigService.actionButtons
                        buttons?.getVerifyPhoneButtonsSpecifications(
                            kycActivity,
                            kycActivity.boletosService.allInfoSaved2?.userInfo?.codigo ?: ""
                        )?.forEach {
                            val actionButtonView = ActionButtonView(kycActivity)
                            actionButtonView.setSpecification(it)
                            requireForeignBinding().actionLayout.addView(actionButtonView)
                        }
                        requireForeignBinding().contentLayout.visibility = View.VISIBLE
                    } else {
                        sendSms()
                    }
                }

                ChangeDataStatus.LOGIN_INCORRECT -> {
                    ToastCustomUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )!!
                        .show()
                    kycActivity.logout()
                }

                ChangeDataStatus.UNEXPECTED_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage).show()
                }

                ChangeDataStatus.MAINTENANCE_MODE -> {
                    kycActivity.showMaintenanceIfResumed()
                }

                // Shows the SMS verification dialog with the retry delay. Its callback runs a
                // fresh ChangeDataTask with the same userInfo.
                ChangeDataStatus.VERIFICATION_NEEDED -> {
                    VerificationSmsDialogBuilder(
                        userInfo, kycActivity.userService, errorMessage?.toLong() ?: 0,
                        kycActivity.viewModelExceptionManager,
                    ) {
                        ChangeDataTask(userInfo).execute()
                    }
                        .build(kycActivity)
                        .show()
                }

                ChangeDataStatus.REST_OPERATION_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage).show()
                }

                else -> {
                    handler.post {
                        showConnectionError(
                            this@KycStepVerifyMobileNumber
                        )
                    }
                }
            }
        }

        /**
         * Uses the authentication connection-error text. The other two tasks use the global one.
         */
        private fun showConnectionError(kycStepVerifyMobileNumber: KycStepVerifyMobileNumber) {
            ToastCustomUtils.makeToast(
                kycStepVerifyMobileNumber.kycActivity,
                CydaBexApp.S.withKey.authentication.validation.errorConnection,
                Toast.LENGTH_LONG
            )?.show()
        }
    }

    /**
     * Asks the backend to start phone verification for numero, the E164 digits built in sendSms.
     * Its result moves the screen to code entry and starts the countdown.
     */
    inner class SendSmsTask(numero: String) : TaskLegacy<Void, ChangeDataStatus>() {
        var numero: String = numero
            private set

        private var errorMessage: String? = null

        override suspend fun process(input: Void?): ChangeDataStatus {
            return try {
                kycActivity.userService.startPhoneVerification(numero.removeSpaces())
                ChangeDataStatus.OK
            } catch (e: HttpLoginException) {
                ChangeDataStatus.LOGIN_INCORRECT
            } catch (e: HttpException) {
                ChangeDataStatus.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: CydaBexMaintenanceException) {
                ChangeDataStatus.MAINTENANCE_MODE
            } catch (e: VerificationRequiredException) {
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                ChangeDataStatus.VERIFICATION_NEEDED
            }
        }

        /**
         * On OK, telephone takes the number just used, so a later submitVerificationCode verifies
         * that exact number. The foreign panel stays visible only when the number was newly saved.
         */
        override fun onResult(status: ChangeDataStatus?) {
            sendSmsTask = null
            showSendProgress(false)

            when (status) {
                ChangeDataStatus.OK -> {
                    telephone = numero
                    requireBinding().paso1Layout.visibility = View.GONE
                    requireBinding().paso2Layout.visibility = View.VISIBLE
                    requireBinding().verificacionTelefonoCounter.visibility = View.VISIBLE
                    requireBinding().titleLayout.visibility = View.GONE
                    requireBinding().verificacionTelefonoText.text =
                        CydaBexApp.S.withKey.userProfile.verifyPhone.waitingText
                    requireBinding().verificacionTelefonoText.visibility = View.VISIBLE
                    requireBinding().token.visibility = View.VISIBLE
                    requireBinding().verificarButton.visibility = View.VISIBLE
                    requireBinding().titleEnterVerificationCode.visibility = View.VISIBLE
                    requireForeignBinding().actionLayout.removeAllViews()
                    val buttons = kycActivity.endPointConfigService.actionButtons
                    buttons?.getVerifyPhoneButtonsSpecifications(
                        kycActivity,
                        kycActivity.boletosService.allInfoSaved2?.userInfo?.codigo ?: ""
                    )?.forEach {
                        val actionButtonView = ActionButtonView(kycActivity)
                        actionButtonView.setSpecification(it)
                        requireForeignBinding().actionLayout.addView(actionButtonView)
                    }
                    requireForeignBinding().contentLayout.visibility =
                        if (phoneUpdating) View.VISIBLE else View.GONE

                    // Cancels any earlier timer, so a resend never leaves two countdowns writing
                    // to the same label.
                    countDownTimer?.cancel()
                    // Runs 61000 ms with 1000 ms ticks. Each tick splits the time left into whole
                    // minutes and the remaining seconds: 59500 ms gives 0 minutes and 59 seconds,
                    // shown as "00:59".
                    @Suppress("MagicNumber")
                    countDownTimer =
                        object : CountDownTimer(61000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                val minutes = TimeUnit.MILLISECONDS
                                    .toMinutes(millisUntilFinished)
                                val seconds = (
                                    TimeUnit.MILLISECONDS
                                        .toSeconds(millisUntilFinished) -
                                        TimeUnit.MINUTES
                                            .toSeconds(
                                                TimeUnit.MILLISECONDS
                                                    .toMinutes(millisUntilFinished)
                                            )
                                    )
                                requireBinding().verificacionTelefonoCounter.text =
                                    String.format(
                                        "%02d:%02d",
                                        minutes,
                                        seconds
                                    )

                                // Highlights the label if a tick happens to land on zero. onFinish
                                // below always applies the same colour.
                                if (minutes == 0L && seconds == 0L) {
                                    requireBinding().verificacionTelefonoCounter.setTextColor(
                                        ContextCompat.getColor(
                                            kycActivity, R.color.resalted_text
                                        )
                                    )
                                }
                            }

                            // When time runs out, the label is forced to "00:00". If action
                            // buttons exist, the alternative-actions panel appears. If not, a
                            // dialog whose OK closes the activity is shown. On Portugal endpoints
                            // the info text is also hidden.
                            override fun onFinish() {
                                requireBinding().verificacionTelefonoCounter.setTextColor(
                                    ContextCompat.getColor(kycActivity, R.color.resalted_text)
                                )
                                requireBinding().verificacionTelefonoCounter.text = "00:00"

                                if (actionButtonsAvailable) {
                                    requireBinding().paso3Layout.visibility = View.VISIBLE
                                    requireForeignBinding().contentLayout.visibility = View.GONE
                                } else {
                                    kycActivity
                                        .createOkDialog(
                                            CydaBexApp.S.withKey.userProfile.verifyPhone.verifyTimeout,
                                            object :
                                                ICustomDialogOkListener {
                                                override fun ok(dialog: Dialog) {
                                                    kycActivity.finish()
                                                }

                                                override fun showProgressOnClick(): Boolean = false
                                            }
                                        )
                                        .show()
                                }

                                if (kycActivity.endPointConfigService.isPortugal) {
                                    requireBinding().infoText.visibility = View.GONE
                                }
                            }
                        }

                    countDownTimer?.start()
                }

                ChangeDataStatus.MAINTENANCE_MODE -> {
                    kycActivity.showMaintenanceIfResumed()
                }

                ChangeDataStatus.LOGIN_INCORRECT -> {
                    ToastCustomUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )?.show()
                    kycActivity.logout()
                }

                ChangeDataStatus.UNEXPECTED_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage).show()
                }

                ChangeDataStatus.VERIFICATION_NEEDED -> {
                    // The retry dialog needs the saved user info, and the !! fails if it is
                    // missing. The callback repeats the send with the same number.
                    val userInfo2 = kycActivity.boletosService.allInfoSaved2?.userInfo
                    VerificationSmsDialogBuilder(
                        userInfo2!!, kycActivity.userService, errorMessage?.toLong() ?: 0,
                        kycActivity.viewModelExceptionManager,
                    ) {
                        SendSmsTask(numero).execute()
                    }
                        .build(kycActivity)
                        .show()
                }

                else -> {
                    handler.post {
                        showConnectionError(
                            this@KycStepVerifyMobileNumber
                        )
                    }
                }
            }
        }

        private fun showConnectionError(kycStepVerifyMobileNumber: KycStepVerifyMobileNumber) {
            ToastCustomUtils.makeToast(
                kycStepVerifyMobileNumber.kycActivity,
                CydaBexApp.S.withKey.global.errorConnection,
                Toast.LENGTH_LONG
            )?.show()
        }
    }

    /**
     * Submits numero and the typed token to verifyPhone. numero is the telephone value that
     * submitVerificationCode requires to be non-null.
     */
    inner class VerificarTask(numero: String, token: String) :
        TaskLegacy<Void, ChangeDataStatus>() {
        var numero: String = numero
            private set
        var token: String = token
            private set

        private var errorMessage: String? = null

        override suspend fun process(input: Void?): ChangeDataStatus {
            return try {
                kycActivity.userService.verifyPhone(numero.removeSpaces(), token)
                ChangeDataStatus.OK
            } catch (e: HttpLoginException) {
                ChangeDataStatus.LOGIN_INCORRECT
            } catch (e: HttpException) {
                ChangeDataStatus.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: CydaBexMaintenanceException) {
                ChangeDataStatus.MAINTENANCE_MODE
            } catch (e: UpdateRequiredException) {
                errorMessage = e.message
                ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                if (e.verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                ChangeDataStatus.VERIFICATION_NEEDED
            }
        }

        /**
         * Clears the reference, the spinner and sendingCode before branching, so the user can
         * retry after any result. Every dialog here is skipped once the activity is finishing.
         */
        override fun onResult(status: ChangeDataStatus?) {
            verificarTask = null
            showVerifyProgress(false)
            sendingCode.set(false)

            when (status) {
                ChangeDataStatus.OK -> {
                    kycActivity
                        .createOkDialog(
                            CydaBexApp.S.withKey.userProfile.verifyPhone.verificationOk,
                            object :
                                ICustomDialogOkListener {
                                // Refreshes the saved info before leaving. When KYC is already OK
                                // or EXPIRED, the activity simply closes. Otherwise it reports
                                // RESULT_OK and moves to the next step.
                                override fun ok(dialog: Dialog) {
                                    kycActivity.refreshAllInfo()
                                    if (isKycOkOrExpired()) {
                                        kycActivity.finish()
                                    } else {
                                        kycActivity.setResult(Activity.RESULT_OK)
                                        kycActivity.goToNextStep()
                                    }
                                }

                                override fun showProgressOnClick(): Boolean = false
                            }
                        )
                        .takeIf { !kycActivity.isFinishing }
                        ?.show()
                }

                ChangeDataStatus.LOGIN_INCORRECT -> {
                    ToastCustomUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )?.show()
                    kycActivity.logout()
                }

                ChangeDataStatus.UNEXPECTED_ERROR -> {
                    kycActivity.createConfirmDialog(errorMessage)
                        .takeIf { !kycActivity.isFinishing }?.show()
                }

                ChangeDataStatus.MAINTENANCE_MODE -> {
                    if (!kycActivity.isFinishing) {
                        kycActivity.showMaintenanceIfResumed()
                    }
                }

                ChangeDataStatus.VERIFICATION_NEEDED -> {
                    val userInfo = kycActivity.boletosService.allInfoSaved2?.userInfo
                    VerificationSmsDialogBuilder(
                        userInfo!!, kycActivity.userService, errorMessage?.toLong() ?: 0,
                        kycActivity.viewModelExceptionManager,
                    ) {
                        // The retry is a new task with the same number and token. It is not stored
                        // in verificarTask.
                        VerificarTask(numero, token).execute()
                    }
                        .build(kycActivity)
                        .takeIf { !kycActivity.isFinishing }
                        ?.show()
                }

                else -> {
                    handler.post {
                        showConnectionError(
                            this@KycStepVerifyMobileNumber
                        )
                    }
                }
            }
        }

        private fun showConnectionError(kycStepVerifyMobileNumber: KycStepVerifyMobileNumber) {
            ToastCustomUtils.makeToast(
                kycStepVerifyMobileNumber.kycActivity,
                CydaBexApp.S.withKey.global.errorConnection,
                Toast.LENGTH_LONG
            )?.show()
        }
    }

    /**
     * Used when the chosen country differs from the device location. After validation, it stores
     * prefix digits plus the typed text in telefono: "+34" and "612 34 56 78" give "34612 34 56
     * 78", and ChangeDataTask later removes the spaces. It then sets phoneUpdating and starts
     * ChangeDataTask. Leaving early through any of the returns keeps the send button as it was.
     */
    private fun saveNewPhone() {
        if (!validatePhoneNumber(requireBinding().mobile.text.toString())) {
            return
        }
        val info = kycActivity.boletosService.allInfoSaved2 ?: return
        val userInfo = info.userInfo ?: return
        // Keeps only the digits of the label, so "+34" becomes "34".
        val prefix = requireBinding().mobilePrefix.text?.filter { it.isDigit() } ?: return
        val phone = requireBinding().mobile.text ?: return

        showSendProgress(true)
        userInfo.telefono = "$prefix$phone"
        if (kycActivity.endPointConfigService.isUsa) {
            userInfo.setShouldValidateMandatoryFields(false)
        }
        phoneUpdating = true

        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // readStoredPhoneNumber now reads the telefono just written, removes spaces and '+',
            // and as a side effect sets telephone to those digits.
            parsedPhoneNumber =
                phoneUtil.parse(readStoredPhoneNumber(), telephoneCountrySelected?.countryCode)
            changeDataTask = ChangeDataTask(userInfo)
            changeDataTask?.execute()
            ViewUtils.hideKeyboard(requireActivity())
        } catch (nfe: NumberFormatException) {
            requireBinding().mobile.error =
                CydaBexApp.S.withKey.userProfile.verifyPhone.fields.phone.incorrect
        } catch (e: NumberParseException) {
            requireBinding().mobile.error =
                CydaBexApp.S.withKey.userProfile.verifyPhone.fields.phone.incorrect
        }
    }

    /**
     * Returns early while an SMS request is in flight or when the number is invalid (validation
     * also refreshes parsedPhoneNumber). USA endpoints first save the number as E164 digits
     * through ChangeDataTask. With phoneUpdating false, that task's success then calls sendSms.
     * Other endpoints send straight away.
     */
    private fun saveExistingPhone() {
        if (sendSmsTask != null) {
            return
        }

        if (!validatePhoneNumber(requireBinding().mobile.text.toString())) {
            return
        }

        if (kycActivity.endPointConfigService.isUsa) {
            // El usuario esta intentanto validar un telefono americano nuevo.
            val info = kycActivity.boletosService.allInfoSaved2 ?: return
            val userInfo = info.userInfo ?: return

            userInfo.setShouldValidateMandatoryFields(false)
            userInfo.telefono =
                PhoneNumberUtil.getInstance().format(
                    parsedPhoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.E164
                ).replace("+", "")
            changeDataTask = ChangeDataTask(userInfo)
            changeDataTask?.execute()
        } else {
            // Es el mismo pais por tanto solo tenemos que enviar un sms al mismo numero.
            sendSms()
        }
    }

    /**
     * Rebuilds the container with one ActionButtonView per specification returned for codigo. A
     * missing configuration instead marks the buttons as unavailable, which changes what the
     * countdown timeout shows.
     */
    private fun loadActionButtons(codigo: String) {
        requireBinding().containerVerifyActionButtons.removeAllViews()
        val buttons = kycActivity.endPointConfigService?.actionButtons

        if (buttons != null) {
            buttons.getVerifyPhoneButtonsSpecifications(
                requireContext(),
                codigo
            ).forEach {
                val actionButtonView = ActionButtonView(requireContext())
                actionButtonView.setSpecification(it)
                requireBinding().containerVerifyActionButtons.addView(actionButtonView)
            }
        } else {
            actionButtonsAvailable = false
        }
    }

    /**
     * Checks run in this order: an in-flight task, an empty token, then telephone being null. That
     * last case sends the user back to phone entry with a toast. Only when all pass does the
     * compareAndSet claim sendingCode and start VerificarTask. If the flag is already held,
     * nothing happens. The token is trimmed of spaces and control characters first.
     */
    private fun submitVerificationCode() {
        if (verificarTask != null) {
            return
        }

        requireBinding().token.error = null
        val token = requireBinding().token.text.toString()

        when {
            TextUtils.isEmpty(token) -> {
                requireBinding().token.error =
                    CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
                requireBinding().token.requestFocus()
            }

            telephone == null -> {
                requireBinding().paso1Layout.visibility = View.VISIBLE
                if (kycActivity.endPointConfigService.isUsa) {
                    requireBinding().legalLayout.visibility = View.VISIBLE
                } else {
                    requireBinding().legalLayout.visibility = View.GONE
                }
                requireBinding().paso2Layout.visibility = View.GONE
                requireBinding().verificacionTelefonoCounter.visibility = View.GONE
                ToastCustomUtils.makeToast(
                    kycActivity,
                    CydaBexApp.S.withKey.userProfile.verifyPhone.validNumberNeededBeforeSendingCode,
                    Toast.LENGTH_LONG
                )?.show()
            }

            sendingCode.compareAndSet(false, true) -> {
                showVerifyProgress(true)
                verificarTask = VerificarTask(telephone!!, token.trim { it <= ' ' })
                verificarTask?.start(null)
            }
        }
    }

    /**
     * Finds the largest calling code that prefixes the digits, and builds a PhoneNumber from that
     * code and the remaining digits read as a Long. "+34 612 345 678" becomes code 34 and national
     * number 612345678, formatted in INTERNATIONAL style with +34. When no code matches, only the
     * raw input is set.
     */
    private fun formatPhoneInternational(phoneNumber: String?): String {
        val phoneNumberObj = Phonenumber.PhoneNumber()

        // Buscamos el telephoneCode que mas se parezca al real del usuario
        var selectedTelephoneCode: TelephoneCountry? = null
        TelephoneCountry.getCountriesOrderedByName().forEach { tc ->
            if (phoneNumber
                    ?.replace("+", "")
                    ?.replace(" ", "")
                    ?.startsWith(tc.telephoneCode.toString()) == true
            ) {
                // Same rule as country detection: the largest code that prefixes the digits
                // wins.
                if (selectedTelephoneCode == null || tc.telephoneCode > selectedTelephoneCode!!.telephoneCode) {
                    selectedTelephoneCode = tc
                }
            }
        }

        selectedTelephoneCode?.let {
            phoneNumberObj.setCountryCode(it.telephoneCode)
            val phoneNumberWithoutCountryCode =
                phoneNumber?.replace("+", "")?.replace(" ", "")
                    ?.removePrefix(it.telephoneCode.toString()) ?: "0"
            // Keeps what follows the leading code: "34612345678" with code 34
            // gives 612345678.
            phoneNumberObj.setNationalNumber(phoneNumberWithoutCountryCode.toLong())
        } ?: run {
            phoneNumberObj.setRawInput(phoneNumber)
        }

        return PhoneNumberUtil.getInstance()
            .format(phoneNumberObj, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    /**
     * A stored telefono is returned with spaces and '+' removed, and it is also copied into
     * telephone. If none is stored and READ_PHONE_NUMBERS is granted, the SIM's line number is
     * parsed with the SIM country. On success, telephoneCountrySelected is set and only the
     * national number is returned. A parse failure returns the digits with '+' removed. Without
     * either source, the result is null or empty.
     */
    private fun readStoredPhoneNumber(): String? {
        val info = kycActivity.boletosService.allInfoSaved2
        var phoneNumber = info?.userInfo?.telefono
        val phoneUtil = PhoneNumberUtil.getInstance()
        if (phoneNumber.isNullOrEmpty()) {
            val permitted = context?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.READ_PHONE_NUMBERS
                )
            }

            if (permitted != null && permitted == PackageManager.PERMISSION_GRANTED) {
                val tMgr = kycActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tMgr.line1Number != null) {
                    val number = tMgr.line1Number
                    phoneNumber = number.replace("+", "")

                    val isoCode = tMgr.simCountryIso.uppercase(Locale.getDefault())
                    try {
                        val p = phoneUtil.parse(phoneNumber, isoCode)
                        telephoneCountrySelected = TelephoneCountry(isoCode, p.countryCode)
                        phoneNumber = p.nationalNumber.toString()
                    } catch (e: NumberParseException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            phoneNumber = phoneNumber.replace(" ", "").replace("+", "")
            telephone = phoneNumber
        }
        return phoneNumber
    }

    /**
     * Returns the first whitespace-prefixed four-digit group with the whitespace trimmed, or an
     * empty string (logged) when the message has none.
     */
    @Suppress("MagicNumber")
    private fun extractVerificationToken(sms: String): String {
        // The token is the first group of four digits preceded by whitespace
        pattern.matcher(sms).let {
            return if (it.find()) {
                val match = it.group()
                match.trim { c -> c <= ' ' }
            } else {
                LoggerService.debug(
                    "SMS_RECEIVER",
                    "Token de verificacion no reconocido en el contenido del sms"
                )
                return ""
            }
        }
    }

    /**
     * An empty string fails without showing an error. Otherwise the number is parsed in the
     * selected country's region. It passes when libphonenumber calls it valid and its type is
     * anything but FIXED_LINE, so FIXED_LINE_OR_MOBILE is accepted. parsedPhoneNumber is
     * overwritten by every successful parse, even one that then fails validation.
     */
    private fun validatePhoneNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        if (number.isEmpty()) {
            return false
        }
        try {
            parsedPhoneNumber = phoneUtil.parse(number, telephoneCountrySelected!!.countryCode)
            if (phoneUtil.isValidNumber(parsedPhoneNumber) &&
                phoneUtil.getNumberType(parsedPhoneNumber) != PhoneNumberUtil.PhoneNumberType.FIXED_LINE
            ) {
                return true
            }

            requireBinding().mobile.error =
                CydaBexApp.S.withKey.global.fields.phone.valdation.format
            requireBinding().mobile.requestFocus()
        } catch (e: NumberParseException) {
            requireBinding().mobile.error =
                CydaBexApp.S.withKey.userProfile.verifyPhone.fields.phone.incorrect
        }
        return false
    }

    /**
     * A null status from the view model is in neither list, so it counts as false.
     */
    private fun isKycOkOrExpired(): Boolean {
        val status: Kyc.Status? = kycActivity.kycViewModel.kycStatus.value
        return listOf(Kyc.Status.OK, Kyc.Status.EXPIRED).contains(status)
    }

    /**
     * Compares calling codes only, so two countries that share a code, such as those under +1,
     * count as the same country.
     */
    private fun isSameCountryAsLocation(): Boolean =
        telephoneCountrySelected != null && telephoneCountrySelected?.telephoneCode == kycActivity.locationService.userCountry.telephoneCode
}
