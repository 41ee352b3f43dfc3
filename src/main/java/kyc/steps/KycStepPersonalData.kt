/*
 * Collects, checks and saves the personal data for a KYC step: first name, middle name, surname,
 * an optional name suffix, an identity document and a birth date. onViewCreated fills the form
 * from kycActivity.session.allInfoSaved and shows or hides fields using the moneyFormatter country
 * flags. It also wires the text watchers and click listeners, whose resident, NIE and passport
 * choices are kept in KnowYourClientViewModel and copied into the checkboxes by refreshCheckboxes.
 * onSubmitClicked validates the fields, writes them into the session's UserInfo and starts
 * ChangeDataTask, whose onPostExecute turns the SaveResult into navigation, logout, a dialog or a
 * toast. While a save runs, currentTask blocks a second submit, and binding exists only between
 * onCreateView and onDestroyView.
 */
package kyc.steps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.KycPersonalDataBinding
import app.error2.AllInfoException
import app.fragments.BirthDatePicker
import app.identity.KnowYourClientViewModel
import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.VerificationRequiredException
import app.observers.VerificationSmsDialogBuilder
import app.services.ServiceException
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.UserInfo
import com.cydabex.beans.UserInfoExtra
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.LegacyTask
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.customViews.HintSpinnerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Years
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import userprofile.form.UserDataFragment.DocumentType

class KycStepPersonalData : KycStepFragment() {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so onPostExecute checks it
     * because a save can finish after the view is gone.
     */
    private var binding: KycPersonalDataBinding? = null
    /**
     * Non-null only while a save is running: saveUserInfo sets it, onSubmitClicked returns early
     * when it is set, and onPostExecute clears it.
     */
    private var currentTask: ChangeDataTask? = null
    /**
     * Assigned only in setupDocumentSpinner, which runs only in the Portugal flow, so it must not
     * be read anywhere else.
     */
    private lateinit var adapterDocumentType: ArrayAdapter<String>
    /**
     * Assigned at the very start of onViewCreated, before any helper or listener that reads the
     * resident, NIE or passport flags.
     */
    private lateinit var viewModel: KnowYourClientViewModel

    /**
     * HTTP_ERROR has no branch of its own in onPostExecute and ends up in the generic
     * connection-error toast.
     */
    enum class SaveResult {
        OK, LOGIN_INCORRECT, HTTP_ERROR, UNEXPECTED_ERROR, MAINTENANCE_MODE, VERIFICATION_NEEDED
    }

    /**
     * Sends userInfo.copy() to the repository rather than the instance itself, and keeps userInfo
     * so a verification retry can build a fresh task from it.
     */
    inner class ChangeDataTask(val userInfo: UserInfo) : LegacyTask<Void, SaveResult>() {
        /**
         * Holds the exception message for UNEXPECTED_ERROR, or the retry delay in seconds written
         * as text for VERIFICATION_NEEDED; onPostExecute reads it back.
         */
        private var errorMessage: String? = null

        /**
         * Turns each caught exception type into a SaveResult; exceptions of any other type are not
         * caught here.
         */
        override suspend fun doInBackground(v: Void?): SaveResult {
            try {
                kycActivity.agendaRepository.changeData2(userInfo.copy())
                return SaveResult.OK
            } catch (e: LoginIncorrectException) {
                return SaveResult.LOGIN_INCORRECT
            } catch (e: ApiException2) {
                return SaveResult.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                return SaveResult.UNEXPECTED_ERROR
            } catch (e: MessageException) {
                return SaveResult.MAINTENANCE_MODE
            } catch (e: AllInfoException) {
                errorMessage = e.message
                return SaveResult.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                val verificationRestOperation = e.verificationRestOperation
                // The delay is stored only when present, e.g. 30 becomes "30" and is parsed back
                // in onPostExecute; when it is absent, errorMessage stays null and the dialog
                // later gets 0.
                if (verificationRestOperation.info?.secondsToRetry != null) {
                    errorMessage = e.verificationRestOperation.info?.secondsToRetry.toString()
                }
                return SaveResult.VERIFICATION_NEEDED
            }
        }

        override fun onPostExecute(result: SaveResult?) {
            // Cleared before anything else so the user can submit again whatever the outcome.
            currentTask = null
            if (binding != null) showProgress(false)
            // When the session no longer holds allInfoSaved, every result, failures included, is
            // only logged and the user gets no feedback.
            if (kycActivity.session.allInfoSaved == null) {
                Logger.info("KycStepPersonalData", "allInfoSaved is null")
                return
            }
            when (result) {
                SaveResult.OK -> {
                    // Starts as false, so a missing userInfo also sends the user to phone
                    // verification.
                    var verified = false
                    val allInfo = kycActivity.session.allInfoSaved
                    if (allInfo != null && allInfo.userInfo != null) {
                        verified = allInfo.userInfo.isTelefonoVerificado()
                    }
                    if (!verified) {
                        CoroutineScope(Dispatchers.Main).launch {
                            kycActivity.startActivity(
                                VerificarTelefonoActivity.createIntent(
                                    kycActivity, false
                                )
                            )
                        }
                    } else {
                        // Only a user whose phone is already verified goes back to the initial
                        // fragment.
                        kycActivity.showInitialFragment()
                    }
                }

                SaveResult.LOGIN_INCORRECT -> {
                    val toast = ToastUtils.makeToast(
                        kycActivity,
                        CydaBexApp.strings.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG
                    )
                    toast?.show()
                    // The toast is shown first, then the session is ended.
                    kycActivity.logout()
                }

                // The dialog text is the exception message kept in errorMessage, which can be null
                // if the exception carried none.
                SaveResult.UNEXPECTED_ERROR -> kycActivity.createMessageDialog(errorMessage).show()
                SaveResult.MAINTENANCE_MODE -> kycActivity.showMaintenanceIfResumed()
                SaveResult.VERIFICATION_NEEDED -> {
                    val userService = kycActivity.userService
                    // Parses back the text stored in doInBackground, e.g. "45" gives 45L; a null
                    // value gives 0L.
                    val secondsToRetry = errorMessage?.toLong() ?: 0L
                    val viewModelExceptionManager = kycActivity.errorEvents
                    val verificationBuilder = VerificationSmsDialogBuilder(
                        userInfo, userService, secondsToRetry, viewModelExceptionManager
                    ) { ChangeDataTask(userInfo).execute() }
                    verificationBuilder.createDialog(kycActivity).show()
                }

                else -> CoroutineScope(Dispatchers.Main).launch {
                    val toast = ToastUtils.makeToast(
                        kycActivity,
                        CydaBexApp.strings.withKey.global.errorConnection,
                        Toast.LENGTH_LONG
                    )
                    toast?.show()
                }
            }
        }
    }

    /**
     * Starts as NO_SELECCIONADO and is changed by selectDocumentType and by
     * IdentityDocumentAdapter. Its ordinal is used as the spinner position in both directions, so
     * the DocumentType order must match the list built in setupDocumentSpinner, with the
     * placeholder first.
     */
    private var documentType = DocumentType.NO_SELECCIONADO


    /**
     * Checks run in this order: document, surname, name, birthday. Each failure overwrites
     * focusView, so the last failing field gets focus: name beats surname, and surname beats
     * document. An under-age birthday sets cancel without moving the focus.
     */
    private fun onSubmitClicked() {
        if (currentTask != null) {
            return
        }
        ViewUtils.hideKeyboard(activity)
        val nameEditText = requireBinding().name
        // Only the name and surname errors are cleared here; the document and birthday errors are
        // replaced only when those checks run again.
        nameEditText.error = null
        requireBinding().surname.error = null
        val name = requireBinding().name.text.toString()
        val middleName = requireBinding().middleName.text.toString()
        val surname = requireBinding().surname.text.toString()
        val cif = requireBinding().identificationDocument.text.toString()
        val errorIcon = ContextCompat.getDrawable(
            requireContext(), R.drawable.icon_error_text_view
        )
        // A drawable passed to setError is drawn only once it has bounds, so the icon is sized to
        // 50x50 first.
        errorIcon?.setBounds(0, 0, 50, 50)
        var cancel = false
        var focusView: View? = null
        val passportFlow = kycActivity.moneyFormatter.isUsa
        val identityCardRequired = kycActivity.moneyFormatter.isSpain
        val identityDocumentRequired = kycActivity.moneyFormatter.isPortugal
        // The document is checked only when visible; in the US flow onViewCreated hides it, so
        // every check here is skipped.
        if (requireBinding().identificationDocument.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(cif)) {
                requireBinding().identificationDocument.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired
                focusView = requireBinding().identificationDocument
                cancel = true
            } else {
                val dniSelected = viewModel.dniSelected
                // Kotlin binds && tighter than ||, so this reads as three separate rules. In the
                // passport flow the document must be 6 to 30 characters. In a flow that is neither
                // passport nor Portugal, with DNI selected, it must be 8 to 13. With DNI not
                // selected, it must be at most 20. For example, "1234567" (7 characters) in the
                // Spain flow with DNI selected fails.
                if (passportFlow && (cif.length < 6 || cif.length > 30) ||
                    !passportFlow && !identityDocumentRequired && dniSelected && (cif.length < 8 || cif.length > 13) ||
                    !dniSelected && (cif.length > 20)
                ) {
                    requireBinding().identificationDocument.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSize
                    focusView = requireBinding().identificationDocument
                    cancel = true
                }
                // Spain with DNI selected also runs UserDataUtils.isValidDni. Its message is set
                // only when no size error is already showing, but cancel is set either way.
                if (identityCardRequired && dniSelected && !UserDataUtils.isValidDni(cif)) {
                    if (requireBinding().identificationDocument.error == null) {
                        requireBinding().identificationDocument.setError(
                            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputId.validation.invalidIdentificationNumber, errorIcon
                        )
                        focusView = requireBinding().identificationDocument
                    }
                    cancel = true
                }
                // In the Portugal flow the value is matched against the document type chosen in
                // the spinner; while the placeholder is selected this always fails. This message
                // replaces any size error set above.
                if (identityDocumentRequired && !isValidIdentityNumber(cif)) {
                    requireBinding().identificationDocument.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.error
                    focusView = requireBinding().identificationDocument
                    cancel = true
                }
            }
        }
        if (TextUtils.isEmpty(surname)) {
            requireBinding().surname.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = requireBinding().surname
            cancel = true
        } else if (surname.length >= 255) {
            requireBinding().surname.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded
            focusView = requireBinding().surname
            cancel = true
        }
        if (TextUtils.isEmpty(name)) {
            requireBinding().name.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = requireBinding().name
            cancel = true
        } else if (name.length >= 255) {
            requireBinding().name.error = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded
            focusView = requireBinding().name
            cancel = true
        }
        // The tag holds the Date set by setBirthday and stays null until a date is chosen, even
        // when the field shows placeholder text.
        if (requireBinding().birthday.tag == null) {
            requireBinding().birthday.setError(
                CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.legalAge, errorIcon
            )
            focusView = requireBinding().birthday
            cancel = true
        } else {
            val fechaNacimiento = requireBinding().birthday.tag as Date
            // Years.yearsBetween counts only whole years, so someone who turns 18 tomorrow gets 17
            // and is rejected.
            val age = Years.yearsBetween(DateTime(fechaNacimiento), DateTime()).years
            if (age < 18) {
                requireBinding().birthday.setError(
                    CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.legalAge, errorIcon
                )
                cancel = true
            }
        }
        if (cancel) {
            focusView?.requestFocus()
        } else {
            // If allInfoSaved or its userInfo is null, the submit does nothing and shows nothing.
            val extraInfoBeans = kycActivity.session.allInfoSaved
            if ((extraInfoBeans != null) && (extraInfoBeans.userInfo != null)) {
                val userInfo = extraInfoBeans.userInfo
                userInfo.nombre = name.trim()
                userInfo.extra.middleName = middleName.trim()
                userInfo.apellidos = surname.trim()
                // Position 0 is the empty-suffix entry added by setupSuffixSpinner, and it is
                // saved as null.
                if (requireBinding().nameSuffix.selectedItemPosition != 0) {
                    userInfo.extra.suffixName =
                        requireBinding().nameSuffix.selectedItem as? String
                } else {
                    userInfo.extra.suffixName = null
                }
                userInfo.cif = cif.trim()
                // The Date comes from the birthday tag, which was checked as non-null above.
                userInfo.fechaNacimientoString = DateTextUtils.isoDateFormat
                    .format(requireBinding().birthday.tag as Date)
                // All three flags are reset first, so they are sent as null unless the
                // standard-country branch below sets them.
                userInfo.extra.residente = null
                userInfo.extra.comunitario = null
                userInfo.extra.pasaporte = null

                if (viewModel.isStandardCountry()) {
                    userInfo.extra.residente = viewModel.dniSelected

                    // comunitario is set only for a foreign CIF, and pasaporte only for a
                    // non-foreign CIF with DNI not selected. A resident with a non-foreign CIF
                    // leaves both null.
                    if (viewModel.isForeignCif(userInfo.cif)) {
                        userInfo.extra.comunitario = viewModel.nieEuropeanUnion
                    } else if (!viewModel.dniSelected) {
                        userInfo.extra.pasaporte = viewModel.passportSelected
                    }
                }
                if (identityDocumentRequired) {
                    // Saves the label shown in the spinner; selectDocumentType maps back only five
                    // fixed label texts when the form is loaded again.
                    userInfo.extra.documentType = requireBinding().idNumberSpinner.selectedItem.toString()
                }
                saveUserInfo(userInfo)
            }
        }
    }

    /**
     * Enabled or disabled by updateContinueButton, which runs from the text watchers and some
     * click listeners.
     */
    override val primaryButton: View
        get() = requireBinding().continueButton

    override val backButton: View?
        get() = null

    /**
     * An unknown or missing label leaves documentType unchanged. The spinner selection is applied
     * here, but onViewCreated calls this before setupDocumentSpinner sets the adapter, and
     * setupDocumentSpinner applies the same selection again.
     */
    private fun selectDocumentType(userInfoExtra: UserInfoExtra) {
        if (userInfoExtra.documentType != null) {
            when (userInfoExtra.documentType) {
                "Passaporte" -> documentType = DocumentType.PASAPORTE
                "Cartão de Identificação Estrangeira" -> documentType = DocumentType.TARJETA_EXTRANJERO
                "Cartão de Cidadão" -> documentType = DocumentType.TARJETA_CUIDADANA
                "Cartão de Residente" -> documentType = DocumentType.TARJETA_RESIDENCIA
                "Bilhete de Identidade" -> documentType = DocumentType.CEDULA_IDENTIDAD
            }
            requireBinding().idNumberSpinner.setSelection(documentType.ordinal)
            configureIdentityInput(documentType)
        }
    }

    /**
     * Used by showBirthdayPicker when no date has been chosen yet; if parsing fails it returns the
     * current date.
     */
    private val defaultBirthDate: Date
        get() {
            try {
                val dateFormat = SimpleDateFormat(
                    "yyy-MM-dd", Locale.getDefault()
                )
                return dateFormat.parse("1970-01-01")!!
            } catch (e: ParseException) {
                Logger.error("KycStepPersonalData", "Problem setting user birthday", e)
            }
            return Date()
        }

    /**
     * currentTask is set before execute so the guard in onSubmitClicked blocks a second tap
     * straight away.
     */
    private fun saveUserInfo(userInfo: UserInfo) {
        showProgress(true)
        currentTask = ChangeDataTask(userInfo)
        currentTask!!.execute(null)
    }

    /**
     * The citizen-type choice is shown only while the document text counts as a foreign CIF.
     * Otherwise both NIE flags are reset to false and the checkboxes are refreshed before it is
     * hidden.
     */
    private fun updateIdentityVisibility() {
        val text = requireBinding().identificationDocument.text
        if (viewModel.isForeignCif(text.toString())) {
            requireBinding().citizenType.visibility = View.VISIBLE
        } else {
            viewModel.nieEuropeanUnion = false
            viewModel.nieNonEuropeanUnion = false
            refreshCheckboxes()
            requireBinding().citizenType.visibility = View.GONE
        }
    }

    /**
     * resident and nonResident are always opposite, as are passport and document. The two NIE
     * boxes follow separate flags, and both can be unchecked.
     */
    private fun refreshCheckboxes() {
        requireBinding().apply {
            resident.isChecked = viewModel.dniSelected
            nonResident.isChecked = !viewModel.dniSelected
            comunitario.isChecked = viewModel.nieEuropeanUnion
            extracomunitario.isChecked = viewModel.nieNonEuropeanUnion
            passport.isChecked = viewModel.passportSelected
            document.isChecked = !viewModel.passportSelected
        }
    }

    /**
     * DNI takes priority, so passportSelected only matters when DNI is not selected.
     */
    private fun updateIdentityHint() {
        val identificationField = requireBinding().identificationDocument
        val hint = when {
            viewModel.dniSelected ->
                CydaBexApp.strings.withKey.kyc.steps.personalData.identificationDocumentLabelNoPassport
            viewModel.passportSelected ->
                CydaBexApp.strings.withKey.kyc.steps.personalData.identificationDocumentLabelPassport
            else ->
                CydaBexApp.strings.withKey.kyc.steps.personalData.identificationDocumentLabelNonResident
        }
        identificationField.hint = hint
    }

    /**
     * A null date clears both the text and the tag. An under-age date still goes into the tag and
     * only shows an error, so onSubmitClicked checks the age again.
     */
    private fun setBirthday(date: Date?) {
        var birthday = ""
        if (date != null) {
            birthday += DateTextUtils.dateFormat.format(date)
            val age =
                Years.yearsBetween(DateTime(date), DateTime()).years
            if (age < 18) {
                val errorIcon = ContextCompat.getDrawable(
                    requireContext(), R.drawable.icon_error_text_view
                )
                errorIcon?.setBounds(0, 0, 50, 50)
                requireBinding().birthday.setError(
                    CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.legalAge, errorIcon
                )
                requireBinding().birthday.requestFocus()
            } else {
                requireBinding().birthday.error = null
            }
        }
        requireBinding().birthday.setText(birthday)
        requireBinding().birthday.setTextColor(Color.BLACK)
        // The tag, not the displayed text, is what onSubmitClicked and showBirthdayPicker read.
        requireBinding().birthday.tag = date
    }

    /**
     * Both branches install the same two filters, and only the keyboard type differs. For example,
     * CEDULA_IDENTIDAD gets a numeric keyboard and a 9-character limit. Any filters set before,
     * such as AllCaps, are replaced.
     */
    private fun configureIdentityInput(documentType: DocumentType) {
        val maxLength = maxIdentityLength(documentType)
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        if (documentType == DocumentType.CEDULA_IDENTIDAD) {
            requireBinding().identificationDocument.inputType = InputType.TYPE_CLASS_NUMBER
            requireBinding().identificationDocument.filters = arrayOf(createIdentityFilter(), filters[0])
        } else {
            requireBinding().identificationDocument.inputType = InputType.TYPE_CLASS_TEXT
            requireBinding().identificationDocument.filters = arrayOf(createIdentityFilter(), filters[0])
        }
    }

    /**
     * Position 0 is the placeholder, and positions 1 to 5 must follow DocumentType's declaration
     * order, because IdentityDocumentAdapter maps position to DocumentType.values()[position].
     */
    private fun setupDocumentSpinner() {
        val documentIds = mutableListOf(
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.placeholder,
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.citizenCard,
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.identityCard,
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.residentCard,
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.passport,
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.foreignIdentificationCard
        )

        adapterDocumentType = IdentityDocumentAdapter(documentIds, requireContext())
        adapterDocumentType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireBinding().idNumberSpinner.adapter = adapterDocumentType
        // The adapter also acts as the spinner's selection listener; IdentityDocumentAdapter
        // overrides onItemSelected to update documentType.
        requireBinding().idNumberSpinner.onItemSelectedListener =
            adapterDocumentType as AdapterView.OnItemSelectedListener
        requireBinding().idNumberWrapper.visibility = View.VISIBLE
        // Applies the type restored by selectDocumentType, or the placeholder if none was
        // restored.
        requireBinding().idNumberSpinner.setSelection(documentType.ordinal)
    }

    /**
     * If any inserted character is not a letter or digit, the whole inserted chunk is dropped by
     * returning "". Returning null keeps the input as typed, so pasting "AB-12" inserts nothing.
     */
    private fun createIdentityFilter(): InputFilter =
        InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                if (!Character.isLetterOrDigit(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }

    /**
     * For example, TARJETA_CUIDADANA allows 12 characters, CEDULA_IDENTIDAD and TARJETA_RESIDENCIA
     * allow 9, and every other type, including the placeholder, allows 20.
     */
    private fun maxIdentityLength(documentType: DocumentType): Int = when (documentType) {
        DocumentType.TARJETA_CUIDADANA -> 12
        DocumentType.CEDULA_IDENTIDAD, DocumentType.TARJETA_RESIDENCIA -> 9
        else -> 20
    }

    /**
     * matches needs the whole string to fit the pattern. For example, "12345678" fails for
     * CEDULA_IDENTIDAD because it needs exactly nine digits, and NO_SELECCIONADO always fails.
     */
    fun isValidIdentityNumber(value: String): Boolean = when (documentType) {
        DocumentType.TARJETA_CUIDADANA -> value.matches(Regex("[a-zA-Z0-9]{12}"))
        DocumentType.CEDULA_IDENTIDAD -> value.matches(Regex("\\d{9}"))
        DocumentType.TARJETA_RESIDENCIA -> value.matches(Regex("[a-zA-Z0-9]{9}"))
        DocumentType.PASAPORTE, DocumentType.TARJETA_EXTRANJERO -> value.matches(Regex("[a-zA-Z0-9]{5,20}"))
        else -> false
    }

    /**
     * Only runs when the endpoint info gives a suffix list; otherwise the suffix spinner stays
     * hidden and the saved suffix is set to null on submit.
     */
    private fun setupSuffixSpinner() {
        val suffixes = kycActivity.moneyFormatter.getEndPointInfo()?.suffixesForName
        if (suffixes != null) {
            val suffixValues = mutableListOf(
                CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix
            )
            suffixValues.addAll(suffixes)

            val suffixAdapter = ArrayAdapter(kycActivity, android.R.layout.simple_spinner_item, suffixValues).also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            requireBinding().nameSuffix.adapter = suffixAdapter
            requireBinding().nameSuffixWrapper.visibility = View.VISIBLE

            requireBinding().nameSuffix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The selected view can be null or not a TextView, in which case no styling is
                    // applied.
                    val tv = view as? TextView ?: return
                    val color = if (position == 0) R.color.grey_text else R.color.black
                    tv.setTextColor(ContextCompat.getColor(kycActivity, color))

                    // The empty entry at position 0 shows the suffix label in grey, acting as a
                    // hint.
                    if(position == 0){
                        tv.text = CydaBexApp.strings.withKey.kyc.steps.personalData.suffix
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }


            val currentSuffix = kycActivity.session.allInfoSaved?.userInfo?.extra?.suffixName
            if (currentSuffix != null) {
                // The spinner list has one extra entry at the front, so the position is index + 1.
                // For example, with ["JR","SR"] and a saved "SR" the position is 2, and an unknown
                // suffix gives -1 + 1 = 0, the empty entry.
                val index = suffixes.indexOf(currentSuffix)
                requireBinding().nameSuffix.setSelection(index + 1)
            }
        }
    }


    /**
     * Today is passed as the picker's upper limit next to the initial date, which is the chosen
     * date or 1 January 1970.
     */
    private fun showBirthdayPicker() {
        val today = Date()
        val initialDate: Date = if (requireBinding().birthday.tag != null) {
            requireBinding().birthday.tag as Date
        } else {
            defaultBirthDate
        }

        val title = CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder
        BirthDatePicker.create(kycActivity, title, initialDate, today) { day, month, year ->
            val date = DateTime()
                .withYear(year!!)
                .withMonthOfYear(month!!)
                .withDayOfMonth(day!!)
                .toDate()
            setBirthday(date)
        }
    }

    /**
     * The continue button is hidden while saving, so it cannot be tapped during a save.
     */
    private fun showProgress(inProgress: Boolean) {
        if (inProgress) {
            requireBinding().progressBar.visibility = View.VISIBLE
            requireBinding().continueButton.visibility = View.GONE
        } else {
            requireBinding().progressBar.visibility = View.GONE
            requireBinding().continueButton.visibility = View.VISIBLE
        }
    }

    /**
     * Finishes the whole activity, not just this step.
     */
    private fun showUserDataError() {
        val toast = ToastUtils.makeToast(
            kycActivity,
            CydaBexApp.strings.withKey.kyc.steps.personalData.userDataNotAvailable,
            Toast.LENGTH_SHORT
        )
        toast?.show()
        kycActivity.finish()
    }

    /**
     * The document counts as present on a US endpoint, where the field is hidden. cifOk is false
     * whenever viewModel.canSkipCifCheck returns true for the document text.
     */
    private fun updateContinueButton() {
        val hasName = !requireBinding().name.text.isNullOrBlank()
        val hasSurname = !requireBinding().surname.text.isNullOrBlank()
        val hasIdentityDocument = kycActivity.moneyFormatter.getEndPointInfo()?.isUsa() == true
                || !requireBinding().identificationDocument.text.isNullOrBlank()
        val hasBirthday = !requireBinding().birthday.text.isNullOrBlank()
        val cifOk = !viewModel.canSkipCifCheck(requireBinding().identificationDocument.text.toString())

        val enabled = hasName && hasSurname && hasIdentityDocument && hasBirthday && cifOk

        primaryButton.isEnabled = enabled
    }

    /**
     * The passport-or-document notice is shown only when DNI is not selected.
     */
    private fun updateResidentNotice() {
        requireBinding().apply {
            passportOrDocument.visibility =
                if (viewModel.dniSelected) View.GONE else View.VISIBLE
        }
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): KycPersonalDataBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Logger.debug("KycStepPersonalData", "onCreateView")
        binding = KycPersonalDataBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated and before any listener below that reads it.
        viewModel = kycActivity.requireViewModel()
        super.onViewCreated(view, savedInstanceState)

        kycActivity.findViewById<TextView>(R.id.actionTitle)?.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.title

        val rightImage = kycActivity.findViewById<View>(R.id.rightImagen)
        rightImage?.visibility = View.GONE

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateContinueButton()
            }
        }

        val identityFieldWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                updateIdentityVisibility()
            }
        }

        val passportFlow = kycActivity.moneyFormatter.isUsa
        val identityDocumentRequired = kycActivity.moneyFormatter.isPortugal

        val extraInfo = kycActivity.session.allInfoSaved
        if (extraInfo != null) {
            val userInfo = extraInfo.userInfo
            if (userInfo != null) {
                requireBinding().apply {
                    name.setText(userInfo.nombre)
                    middleName.setText(userInfo.extra.middleName)
                    surname.setText(userInfo.apellidos)

                    // On a US endpoint the document field is hidden instead of filled, which also
                    // skips its checks in onSubmitClicked.
                    if (kycActivity.moneyFormatter.getEndPointInfo()?.isUsa() != true) {
                        identificationDocument.setText(userInfo.cif)
                    } else {
                        identificationDocument.visibility = View.GONE
                    }

                    if (userInfo.fechaNacimiento != null) {
                        setBirthday(userInfo.fechaNacimiento)
                    } else {
                        // The placeholder text leaves the tag null. This text makes hasBirthday
                        // true in updateContinueButton, while onSubmitClicked still rejects a null
                        // tag.
                        birthday.text =
                            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.skipBarcode
                                .birthDate
                    }
                    birthdayWrapper.setOnClickListener { showBirthdayPicker() }

                    if (identityDocumentRequired) {
                        // Called before setupDocumentSpinner; the spinner selection is applied
                        // again once the adapter exists.
                        selectDocumentType(userInfo.extra)
                        setupDocumentSpinner()
                    }
                }
            } else {
                Logger.warn("KycStepPersonalData", "UserInfo is null")
                // showUserDataError finishes the activity, but the rest of this method still runs.
                showUserDataError()
            }
        } else {
            Logger.warn("KycStepPersonalData", "AllInfo is null")
            showUserDataError()
        }

        requireBinding().apply {
            stepsCompra.visibility = if (passportFlow) View.GONE else View.VISIBLE
            stepsCompraUsa.visibility = if (passportFlow) View.VISIBLE else View.GONE
            middleName.visibility = if (passportFlow) View.VISIBLE else View.GONE

            if (kycActivity.moneyFormatter.getEndPointInfo()?.isUsa() == true) {
                text.text = CydaBexApp.strings.withKey.kyc.steps.personalData.textPassport
                name.hint = CydaBexApp.strings.withKey.kyc.steps.personalData.firstName
                setupSuffixSpinner()

                surname.hint = CydaBexApp.strings.withKey.kyc.steps.personalData.lastName
                identificationDocument.hint = CydaBexApp
                    .strings
                    .withKey
                    .kyc
                    .steps
                    .personalData
                    .identificationDocumentLabelPassport

                // The text loaded above was set before the AllCaps filters, so it is uppercased
                // here by hand.
                name.setText(name.text.toString().uppercase(Locale.ROOT))
                middleName.setText(middleName.text.toString().uppercase(Locale.ROOT))
                surname.setText(surname.text.toString().uppercase(Locale.ROOT))

                // These replace the earlier filter arrays; userFilter is appended to them at the
                // end of onViewCreated.
                name.filters = arrayOf(InputFilter.AllCaps())
                middleName.filters = arrayOf(InputFilter.AllCaps())
                surname.filters = arrayOf(InputFilter.AllCaps())
                identificationDocument.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(15))
            } else {
                // Runs after the Portugal block, so it replaces the filters set by
                // selectDocumentType until configureIdentityInput runs again from the spinner
                // listener.
                identificationDocument.filters = arrayOf(InputFilter.AllCaps())
            }

            name.addTextChangedListener(watcher)
            surname.addTextChangedListener(watcher)
            birthday.addTextChangedListener(watcher)
            identificationDocument.addTextChangedListener(watcher)
            // The document field has two watchers: one updates the continue button, and the other
            // shows or hides the citizen-type choice.
            identificationDocument.addTextChangedListener(identityFieldWatcher)

            resident.setOnClickListener {
                viewModel.dniSelected = true
                refreshCheckboxes()
                updateIdentityHint()
                updateResidentNotice()
                updateIdentityVisibility()
            }
            nonResident.setOnClickListener {
                viewModel.dniSelected = false
                // Switching to non-resident clears the typed document, which also triggers both
                // document watchers.
                identificationDocument.text?.clear()
                refreshCheckboxes()
                updateIdentityHint()
                updateResidentNotice()
                updateIdentityVisibility()
            }

            comunitario.setOnClickListener {
                viewModel.nieEuropeanUnion = true
                viewModel.nieNonEuropeanUnion = false
                refreshCheckboxes()
                updateContinueButton()
            }

            extracomunitario.setOnClickListener {
                viewModel.nieEuropeanUnion = false
                viewModel.nieNonEuropeanUnion = true
                refreshCheckboxes()
                updateContinueButton()
            }

            passport.setOnClickListener {
                viewModel.passportSelected = true
                refreshCheckboxes()
                updateIdentityHint()
            }

            document.setOnClickListener {
                viewModel.passportSelected = false
                refreshCheckboxes()
                updateIdentityHint()
            }
        }

        // The resident choice is shown only for standard countries and is first drawn from the
        // view model's current flags.
        if (viewModel.isStandardCountry()) {
            requireBinding().residentType.visibility = View.VISIBLE
            refreshCheckboxes()
            updateIdentityHint()
            updateResidentNotice()
        } else {
            requireBinding().residentType.visibility = View.GONE
        }

        // Runs once so the citizen-type choice matches the document text loaded above.
        updateIdentityVisibility()

        // Populate checkboxes from user data (only for standard countries)
        if (viewModel.isStandardCountry()) {
            val allInfo = kycActivity.session.allInfoSaved
            val extra = allInfo?.userInfo?.extra
            if (extra != null) {
                val residente = extra.residente
                if (residente != null) {
                    viewModel.dniSelected = residente
                    // Restores the flags with the same branches that onSubmitClicked used to save
                    // them: comunitario for a foreign CIF, pasaporte for a non-resident otherwise.
                    if (viewModel.isForeignCif()) {
                        val comunitario = extra.comunitario
                        if (comunitario != null) {
                            viewModel.nieEuropeanUnion = comunitario
                            viewModel.nieNonEuropeanUnion = !comunitario
                        }
                    } else if (!residente) {
                        val pasaporte = extra.pasaporte
                        if (pasaporte != null) {
                            viewModel.passportSelected = pasaporte
                        }
                    }
                    refreshCheckboxes()
                    updateIdentityHint()
                    updateResidentNotice()
                    // Within onViewCreated this is the only direct call. The watchers were added
                    // after the fields were filled, so they did not fire for the loaded values.
                    updateContinueButton()
                }
            }
        }

        requireBinding().continueButton.setOnClickListener { onSubmitClicked() }

        // Drops the whole inserted chunk when UserDataUtils.isValidUserName rejects it, and keeps
        // the input as typed otherwise.
        val userFilter = InputFilter { source, _, _, _, _, _ ->
            val text = source.toString()
            if (!UserDataUtils.isValidUserName(text)) {
                "" // Retorna una cadena vacía si el texto no es permitido
            } else {
               source
            }
        }

        val nameEditText = requireBinding().name
        // Appended to the existing filters, so AllCaps from the US flow stays in effect.
        nameEditText.filters = nameEditText.filters.toMutableList().apply {
            add(userFilter)
        }.toTypedArray()

        val middleNameEditText = requireBinding().middleName
        middleNameEditText.filters = middleNameEditText.filters.toMutableList().apply {
            add(userFilter)
        }.toTypedArray()

        val surnameEditText = requireBinding().surname
        surnameEditText.filters = requireBinding().name.filters.toMutableList().apply {
            add(userFilter)
        }.toTypedArray()
    }

    /**
     * Turns a spinner position into documentType. The document field is disabled while the
     * placeholder is selected, and its keyboard and length limit are set for the chosen type.
     */
    inner class IdentityDocumentAdapter(list: List<String>, context: Context) :
        HintSpinnerAdapter<String>(context, android.R.layout.simple_spinner_item, list) {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            super.onItemSelected(parent, view, position, id)
            // Position and ordinal must line up; a position beyond the number of DocumentType
            // values would throw.
            documentType = DocumentType.values()[position]
            requireBinding().identificationDocument.isEnabled =
                documentType != DocumentType.NO_SELECCIONADO
            configureIdentityInput(documentType)
        }
    }
}
