/*
 * Collects and checks the know-your-client personal-data step: name, middle name, surname, suffix,
 * birthday and an identity document, with different fields shown for USA, Portugal and other
 * endpoints. onViewCreated fills the views from kycActivity.boletosService.allInfoSaved. It also
 * wires text watchers and check listeners that keep the continue button and the viewModel flags in
 * step, and for Portugal it adds a document-type spinner, an issuing-entity picker and cif
 * options. submitForm validates the form, writes the values back into that same saved UserInfo and
 * starts ChangeDataTask. That task's onResult moves to the next step, opens phone verification or
 * shows an error. The documentType field, the viewModel flags and the Date tags on the birthday
 * and expiration views are the state those paths share.
 */
package com.cydabex.knowYourClient.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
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

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.UserInfo
import com.cydabex.beans.UserInfoExtra
import com.cydabex.dialogs.customDialog.PhonePrefixDialog
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder
import com.cydabex.fragments.DatePickerDialogFragment
import com.cydabex.knowYourClient.viewModel.KnowYourClientViewModel
import com.cydabex.library.databinding.FragmentKycStepPersonalDataBinding
import com.cydabex.login.utils.UserDataUtils
import com.cydabex.services.ServiceException
import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.RestOperationException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException
import com.cydabex.services.log.LoggerService
import com.cydabex.services.update.UpdateRequiredException
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioFragment.DocumentTypeToSendRequest
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioFragment.TipoDocumentoPT
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.DateUtils
import com.cydabex.utils.TaskLegacy
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.ViewUtils
import com.cydabex.utils.customViews.ArrayAdapterWithHint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Years

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One step of the KYC flow; kycActivity, goToNextStep and the abstract button getters come from
 * KycStepFragment.
 */
class KycStepPersonalData : KycStepFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through
     * requireBinding, which fails outside that window.
     */
    private var binding: FragmentKycStepPersonalDataBinding? = null
    /**
     * Assigned at the start of onViewCreated; it holds the resident, passport, European Union and
     * document-type flags that the check listeners, hints and submitForm read and write.
     */
    private lateinit var viewModel: KnowYourClientViewModel

    /**
     * Shows the date in the birthday field and stores the Date itself in the view's tag, which
     * submitForm and showDatePicker read back. Joda's yearsBetween counts whole years, so a date
     * 17 years and 11 months ago gives 17 and shows the legal-age error with an icon. A null date
     * clears the text and tag but leaves any earlier error in place.
     */
    private fun displayBirthday(date: Date?) {
        var birthdayString = ""
        if (date != null) {
            birthdayString = birthdayString + DateUtils.dateFormat.format(date)

            if (Years.yearsBetween(DateTime(date), DateTime()).years < 18) {

                val errorIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_error_text_view)

                // The drawable has no intrinsic bounds set here, so a fixed 50 by 50 box is given
                // before it is passed to setError.
                errorIcon?.setBounds(0, 0, 50, 50)
                requireBinding().birthday.setError(
                    CydaBexApp.S
                        .withKey
                        .userProfile
                        .userData
                        .formUserData
                        .requiredData
                        .inputBirthday
                        .validation
                        .legalAge,
                    errorIcon,
                )
                // Moves focus to the field so the error popup is shown right away.
                requireBinding().birthday.requestFocus()
            } else {
                requireBinding().birthday.error = null
            }
        }
        // Text colour is forced to black because the field may earlier have held the grey
        // placeholder set in onViewCreated.
        requireBinding().birthday.setText(birthdayString)
        requireBinding().birthday.setTextColor(Color.BLACK)
        // The Date in the tag, not the displayed text, is what the age check in submitForm and the
        // ISO string sent to the server are built from.
        requireBinding().birthday.tag = date
    }

    /**
     * Non-null while a save is running; submitForm returns early when it is set, and onResult
     * clears it, so only one save runs at a time.
     */
    private var changeDataTask: ChangeDataTask? = null
    /**
     * Opens one of two pickers. The birthday picker starts on the stored date or on
     * getDefaultBirthday and allows nothing later than today. The expiration picker allows today
     * up to fifty-one years ahead. In both, the chosen day, month and year are set on a DateTime
     * of now, so the time of day is kept.
     */
    private fun showDatePicker(isBirthday: Boolean) {
        if (isBirthday) {
            // The tag is only ever set by displayBirthday, so a non-null tag is always a Date.
            val date = if (requireBinding().birthday.getTag() != null) {
                requireBinding().birthday.getTag() as Date
            } else {
                getDefaultBirthday()
            }
            val placeholder = CydaBexApp.S
                .withKey
                .userProfile
                .userData
                .formUserData
                .requiredData
                .inputBirthday
                .placeholder
            DatePickerDialogFragment.create(
                kycActivity, placeholder, date,
                Date(),
            ) { day, month, year ->
                val selectedDate =
                    DateTime().withYear(year!!).withMonthOfYear(month!!).withDayOfMonth(day!!).toDate()
                displayBirthday(selectedDate)
            }

        } else {
            // Upper bound for the expiration date: today plus 51 calendar years, handed to the
            // picker as maxDate.
            val finalDate: Calendar = Calendar.getInstance()
            finalDate.add(Calendar.YEAR, 51)
            val maxDate = finalDate.time
            DatePickerDialogFragment.createWithMinDate(
                kycActivity,
                CydaBexApp.S.withKey.payments.creditCard.expirationDate,
                Date(),
                maxDate,
                DateTime.now().toDate(),
            ) { day, month, year ->
                val selectedDate =
                    DateTime().withYear(year!!).withMonthOfYear(month!!).withDayOfMonth(day!!).toDate()
                displayExpirationDate(selectedDate)
            }

        }
    }

    /**
     * Swaps the progress indicator and the continue button, so while a save runs the button cannot
     * be tapped again.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            requireBinding().progress.setVisibility(View.VISIBLE)
            requireBinding().continueButton.setVisibility(View.GONE)
        } else {
            requireBinding().progress.setVisibility(View.GONE)
            requireBinding().continueButton.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Used when no saved user data exists: shows a short toast and closes the whole KYC activity
     * instead of showing an empty form.
     */
    private fun showUserDataUnavailable() {
        ToastCustomUtils.makeToast(
            kycActivity,
            CydaBexApp.S.withKey.kyc.steps.personalData.userDataNotAvailable,
            Toast.LENGTH_SHORT,
        )?.show()
        kycActivity.finish()
    }

    /**
     * Result codes that ChangeDataTask.process returns and onResult turns into navigation, toasts
     * or dialogs.
     */
    enum class ChangeDataStatus {
        OK,
        LOGIN_INCORRECT,
        HTTP_ERROR,
        UNEXPECTED_ERROR,
        MAINTENANCE_MODE,
        VERIFICATION_NEEDED,
        REST_OPERATION_ERROR,
    }

    /**
     * Sends userInfo to userService.changeData2 in process, then reacts in onResult. errorMessage
     * carries data from process to onResult: an exception message for some failures, or for
     * VERIFICATION_NEEDED the seconds-to-retry value as text.
     */
    inner class ChangeDataTask(val userInfo: UserInfo) :
        TaskLegacy<Void, ChangeDataStatus>() {

        private var errorMessage: String? = null

        /**
         * Catch clauses are tried in the order written, so when one listed type is a subtype of a
         * later one the earlier clause wins. Any exception type not listed here leaves process
         * without a status.
         */
        override suspend fun process(input: Void?): ChangeDataStatus? {
            try {
                kycActivity.userService.changeData2(userInfo.copy())
            } catch (e: RestOperationException) {
                errorMessage = e.message
                return ChangeDataStatus.REST_OPERATION_ERROR
            } catch (e: HttpLoginException) {
                return ChangeDataStatus.LOGIN_INCORRECT
            } catch (e: HttpException) {
                return ChangeDataStatus.HTTP_ERROR
            } catch (e: ServiceException) {
                errorMessage = e.message
                return ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: CydaBexMaintenanceException) {
                return ChangeDataStatus.MAINTENANCE_MODE
            } catch (e: UpdateRequiredException) {
                errorMessage = e.message
                return ChangeDataStatus.UNEXPECTED_ERROR
            } catch (e: VerificationRequiredException) {
                // Stored as a string here and parsed back with toLong in onResult; when the info
                // or its secondsToRetry is null, errorMessage is null and the dialog gets 0.
                errorMessage = e.verificationRestOperation.info?.secondsToRetry?.toString()
                return ChangeDataStatus.VERIFICATION_NEEDED
            }
            // Reached only when changeData2 returned without throwing.
            return ChangeDataStatus.OK
        }

        override fun onResult(result: ChangeDataStatus?) {
            // Cleared first so that a later submit, or the retry from the verification dialog, can
            // start a new task.
            changeDataTask = null
            // The view may have been destroyed while the request ran; without this check
            // requireBinding would throw.
            if (binding != null) {
                setLoadingVisible(false)
            }

            // With no saved info, nothing else happens: no navigation and no message, and the
            // loading state has already been reset above.
            if (kycActivity.boletosService.allInfoSaved == null) {
                LoggerService.logWarning("KycStepPersonalData", "allInfoSaved is null")
                return
            }
            when (result) {
                ChangeDataStatus.OK -> {
                    // After a successful save, the step advances only when the saved user's phone
                    // is verified; otherwise the phone verification screen is opened and this step
                    // stays where it is.
                    if (kycActivity.boletosService.allInfoSaved?.userInfo?.isTelefonoVerificado == true) {
                        kycActivity.goToNextStep()
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            kycActivity.startActivity(
                                VerificarTelefonoActivity.createIntent(
                                    kycActivity,
                                    false,
                                    false,
                                ),
                            )
                        }
                    }
                }

                // A null result is handled like an HTTP error and shows the connection-error
                // toast.
                ChangeDataStatus.HTTP_ERROR, null -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        ToastCustomUtils.makeToast(
                            kycActivity,
                            CydaBexApp.S.withKey.global.errorConnection,
                            Toast.LENGTH_LONG,
                        )?.show()
                    }
                }

                ChangeDataStatus.LOGIN_INCORRECT -> {
                    ToastCustomUtils.makeToast(
                        kycActivity,
                        CydaBexApp.S.withKey.global.incorrectLogin,
                        Toast.LENGTH_LONG,
                    )?.show()
                    // After the toast the session is ended through kycActivity.logout.
                    kycActivity.logout()
                }

                ChangeDataStatus.UNEXPECTED_ERROR -> {
                    kycActivity.createMessageDialog(errorMessage).show()
                }

                ChangeDataStatus.MAINTENANCE_MODE -> {
                    kycActivity.showMaintenanceIfResumed()
                }

                // Opens the SMS verification dialog with the retry delay in seconds (0 when
                // unknown). Its callback starts a new ChangeDataTask with the same userInfo, so
                // the save is sent again after verification.
                ChangeDataStatus.VERIFICATION_NEEDED -> {
                    VerificationSmsDialogBuilder(
                        userInfo,
                        kycActivity.userService,
                        errorMessage?.toLong() ?: 0L,
                        kycActivity.viewModelExceptionManager,
                        { startChangeDataTask(userInfo) },
                    ).build(kycActivity).show()
                }

                ChangeDataStatus.REST_OPERATION_ERROR -> {
                    kycActivity.createMessageDialog(errorMessage).show()
                }
            }
        }
    }

    /**
     * Only runs for the USA endpoint. Builds the spinner list as the empty-suffix label followed
     * by the endpoint's suffixes, so spinner position equals suffix index plus one. When the
     * endpoint returns no suffix list, the spinner is not filled and its container's visibility is
     * left unchanged.
     */
    private fun setupSuffixSpinner() {
        val suffixes = kycActivity.appEndPointConfigService.getEndPointInfo()?.getSuffixesForName()
        if (suffixes != null) {
            val displaySuffixes = mutableListOf(CydaBexApp.S.withKey.kyc.steps.personalData.emptySuffix)
            displaySuffixes.addAll(suffixes)

            val adapter = ArrayAdapter(kycActivity, android.R.layout.simple_spinner_item, displaySuffixes)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireBinding().suffixSpinner.adapter = adapter
            requireBinding().suffixContainer.visibility = View.VISIBLE

            // Set visual states for default option
            requireBinding().suffixSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The selected view may be null or not a TextView, for example before layout;
                    // then nothing is restyled.
                    val textView = view as? TextView ?: return
                    textView.apply {
                        setTextColor(ContextCompat.getColor(kycActivity, if (position == 0) R.color.grey_text else R.color.black))
                        // Position 0 is the empty entry; it is shown in grey and its text is
                        // swapped for the suffix label so it reads like a hint.
                        if (position == 0) text = CydaBexApp.S.withKey.kyc.steps.personalData.suffix
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // Restore saved suffix if exists
            kycActivity.boletosService.allInfoSaved?.userInfo?.let { userInfo ->
                userInfo.extra.getSuffixName()?.let { savedSuffix ->
                    val position = suffixes.indexOf(savedSuffix)
                    // indexOf returns -1 for a saved suffix not in the list, so position becomes 0
                    // and the empty entry is selected. A suffix at index 2 selects position 3.
                    requireBinding().suffixSpinner.setSelection(position + 1) // +1 because of empty string
                }
            }
        }
    }


    /**
     * Portugal only. Builds the document-type spinner: a placeholder followed by five document
     * names. The selected position is used directly as an index into TipoDocumentoPT.values(), and
     * setSelection uses documentType.ordinal, so the order of entries added here must match that
     * enum's declaration order.
     */
    private fun setupIdentificationTypeSpinner() {

        val types = ArrayList<String>()
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.placeholder,
        )
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.values.citizenCard,
        )
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.values.identityCard,
        )
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.values.residentCard,
        )
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.values.passport,
        )
        types.add(
            CydaBexApp.S.withKey.userProfile.userData
                .formUserData.requiredData.inputIdentityDocument.values.foreignIdentificationCard,
        )

        adapterDocumentType = object : ArrayAdapterWithHint<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            types,
        ) {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                rowID: Long,
            ) {
                super.onItemSelected(parent, view, pos, rowID)
                // Each selection sets the shared documentType that isDocumentNumberFormatValid,
                // isIssuingEntityValid and submitForm read, then applies the filters, keyboard
                // type and viewModel flags for it.
                documentType = TipoDocumentoPT.values()[pos]
                // The number field stays disabled until a real type is chosen.
                requireBinding().portugueseDocument.documentNumber.isEnabled =
                    documentType != TipoDocumentoPT.NO_SELECCIONADO
                applyDocumentType(documentType)
            }
        }.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        requireBinding().portugueseDocument.documentTypeSpinner.adapter = adapterDocumentType
        // The same adapter object also serves as the selection listener, so its onItemSelected
        // override above runs on every change.
        requireBinding().portugueseDocument.documentTypeSpinner.onItemSelectedListener =
            adapterDocumentType as AdapterView.OnItemSelectedListener
        requireBinding().portugueseDocument.documentTypeContainer.setVisibility(View.VISIBLE)
        // Selects the type already set, for example from saved extra data, so the form opens on
        // it.
        requireBinding().portugueseDocument.documentTypeSpinner.setSelection(documentType.ordinal)

        // The check runs when the number field loses focus. A non-empty number that fails the
        // regex for the current type gets an error. An empty or valid number refreshes the
        // continue button instead; an invalid one does not.
        requireBinding().portugueseDocument.documentNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && requireBinding().portugueseDocument.documentNumber.text.toString().length > 0 &&
                !isDocumentNumberFormatValid(requireBinding().portugueseDocument.documentNumber.text.toString())
            ) {
                requireBinding().portugueseDocument.documentNumber.error = CydaBexApp.S
                    .withKey
                    .userProfile
                    .userData
                    .formUserData
                    .requiredData
                    .inputIdentityDocument
                    .error
            } else if (!hasFocus) {
                updateContinueButtonState()
            }
        }
    }

    /**
     * Tapping the issuing-entity field opens the country dialog. The chosen country's display name
     * goes into the field, and submitForm later maps that name back to a country code with
     * getCountryCodeByName.
     */
    private fun setupIssuingEntityPicker() {
        requireBinding().portugueseDocument.issuingEntity.setOnClickListener {
            val countries = CydaBexApp.S.withKey.userProfile.verifyPhone.selectCountryOrRegion

            val dialog = PhonePrefixDialog(
                kycActivity,
                countries,
                true,
            ) { telephoneCountry ->
                requireBinding().portugueseDocument.issuingEntity.setText(telephoneCountry.displayCountry)
                requireBinding().portugueseDocument.issuingEntity.setTextColor(Color.BLACK)
                updateContinueButtonState()
            }
            dialog.showDialog()
        }
    }

    /**
     * Set in setupIdentificationTypeSpinner; as a lateinit field it must not be read before that
     * runs.
     */
    private lateinit var adapterDocumentType: ArrayAdapter<String>
    /**
     * Starts unselected and is replaced from saved extra data or by spinner selections.
     */
    private var documentType: TipoDocumentoPT = TipoDocumentoPT.NO_SELECCIONADO

    /**
     * Replaces the number field's whole filter list, so earlier filters are dropped. The maximum
     * length comes from getMaxDocumentLength; for example, citizen card gives 12. Only the
     * identity card gets a numeric keyboard. Passport and foreign card show the issuing-entity
     * field. Citizen card and identity card set the viewModel's enabled flag. Only passport sets
     * the passport flag.
     */
    private fun applyDocumentType(tipoDocumento: TipoDocumentoPT) {
        val filterAllCaps = InputFilter.AllCaps()
        val filterLength = InputFilter.LengthFilter(getMaxDocumentLength(tipoDocumento))
        requireBinding().portugueseDocument.documentNumber.filters = arrayOf<InputFilter>(filterAllCaps, filterLength)

        when {
            tipoDocumento == TipoDocumentoPT.CEDULA_IDENTIDAD ->
                requireBinding().portugueseDocument.documentNumber.inputType = InputType.TYPE_CLASS_NUMBER

            else -> requireBinding().portugueseDocument.documentNumber.inputType = InputType.TYPE_CLASS_TEXT
        }

        if ((tipoDocumento == TipoDocumentoPT.PASAPORTE) ||
            (tipoDocumento == TipoDocumentoPT.TARJETA_EXTRANJERO)
        ) {
            setIssuingEntityVisibility(View.VISIBLE)
        } else {
            setIssuingEntityVisibility(View.GONE)
        }

        viewModel.setEnabled(tipoDocumento == TipoDocumentoPT.TARJETA_CUIDADANA || (tipoDocumento == TipoDocumentoPT.CEDULA_IDENTIDAD))
        viewModel.setUsesPassport(tipoDocumento == TipoDocumentoPT.PASAPORTE)

        viewModel.setDocumentType(tipoDocumento)
    }

    /**
     * Enables the primary button only when name, surname and birthday text are non-blank, and a
     * document value is present. The document rule is skipped for the USA endpoint. For Portugal a
     * non-blank document number counts, and elsewhere a non-blank identificationDocument counts.
     * The viewModel's isUploadAllowed must also return false for the identification text, and
     * isDocumentFormValid must hold.
     */
    private fun updateContinueButtonState() {
        val formValid = !requireBinding().name.text.isNullOrBlank() &&
                !requireBinding().surname.text.isNullOrBlank() &&
                !requireBinding().birthday.text.isNullOrBlank() &&
                (kycActivity.appEndPointConfigService.getEndPointInfo()?.isUsa == true ||
                        (kycActivity.appEndPointConfigService.getEndPointInfo()?.isPortugal == true &&
                                !requireBinding().portugueseDocument.documentNumber.text.isNullOrBlank()) ||
                        !requireBinding().identificationDocument.text.isNullOrBlank()) &&
                !viewModel.isUploadAllowed(requireBinding().identificationDocument.text.toString()) &&
                isDocumentFormValid()

        getPrimaryButton().isEnabled = formValid
    }

    /**
     * An issuing entity is required only for passport and foreign card, the two types that show
     * that field; every other type passes.
     */
    private fun isIssuingEntityValid(): Boolean {
        if (documentType == TipoDocumentoPT.PASAPORTE ||
            documentType == TipoDocumentoPT.TARJETA_EXTRANJERO
        ) {
            val text = requireBinding().portugueseDocument.issuingEntity.text
            return !(text == null || text.isEmpty())
        }
        return true
    }

    /**
     * Checks the Portuguese cif field rather than the document number. A blank value fails. With
     * the Portuguese option checked, exactly 9 characters are needed; with the foreign option, 5
     * to 20. With neither option checked, any value fails. For example, "12345678" with the
     * Portuguese option fails with 8 characters.
     */
    private fun isDocumentNumberValid(): Boolean {
        if (requireBinding().portugueseDocument.cif.text.isNullOrBlank()) {
            return false
        } else if (requireBinding().portugueseDocument.portugueseCifOption.isChecked) {
            if (requireBinding().portugueseDocument.cif.text?.length != 9) {
                return false
            }
        } else if (requireBinding().portugueseDocument.foreignCifOption.isChecked) {
            val documentNumber = requireBinding().portugueseDocument.cif.text
            if (!(documentNumber!!.length in 5..20)) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Applies only to the Portugal endpoint; elsewhere it always returns true. The expiration text
     * must be non-blank and must differ from the placeholder label used for the picker title. The
     * number must pass its regex, and the cif and issuing-entity checks must pass.
     */
    private fun isDocumentFormValid(): Boolean {
        if (kycActivity.appEndPointConfigService.isPortugal()) {
            if (requireBinding().portugueseDocument.documentNumber.text.isNullOrBlank() ||
                !isDocumentNumberFormatValid(requireBinding().portugueseDocument.documentNumber.text.toString()) ||
                requireBinding().portugueseDocument.expirationDate.text.isNullOrBlank() ||
                requireBinding().portugueseDocument.expirationDate.text.toString() == CydaBexApp.S.withKey.payments.creditCard.expirationDate ||
                !isDocumentNumberValid() ||
                !isIssuingEntityValid()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Validates the number against the current documentType. Citizen card needs 12 letters or
     * digits, identity card exactly 9 digits, resident card 9 letters or digits, and passport or
     * foreign card 5 to 20. With no type selected it is false. For example, "12345678A" fails as
     * an identity card but passes as a resident card.
     */
    private fun isDocumentNumberFormatValid(documento: String): Boolean {
        return when (documentType) {
            TipoDocumentoPT.TARJETA_CUIDADANA ->
                documento.matches(Regex("[a-zA-Z0-9]{12}"))
            TipoDocumentoPT.CEDULA_IDENTIDAD ->
                documento.matches(Regex("\\d{9}"))
            TipoDocumentoPT.TARJETA_RESIDENCIA ->
                documento.matches(Regex("[a-zA-Z0-9]{9}"))
            TipoDocumentoPT.PASAPORTE, TipoDocumentoPT.TARJETA_EXTRANJERO ->
                documento.matches(Regex("[a-zA-Z0-9]{5,20}"))
            else -> false
        }
    }

    /**
     * Checks every field and shows errors. Focus goes to the field of the last failed check that
     * sets a focus target, in this order: document, surname, name, missing birthday, issuing
     * entity, Portuguese cif. Only if nothing failed does it write the values into the saved
     * UserInfo and start the save.
     */
    private fun submitForm() {
        // A save is already in flight; a second tap does nothing.
        if (changeDataTask != null) {
            return
        }

        ViewUtils.hideKeyboard(activity)

        // Reset errors.
        requireBinding().name.error = null
        requireBinding().surname.error = null

        // Store values at the time of the submit.
        val name = requireBinding().name.text.toString()
        val secondName = requireBinding().middleName.text.toString()
        val surname = requireBinding().surname.text.toString()
        val cif = requireBinding().identificationDocument.text.toString()
        val documentNumber = requireBinding().portugueseDocument.documentNumber.text.toString()
        val ptCif = requireBinding().portugueseDocument.cif.text.toString()

        var cancel = false
        var focusView: View? = null

        val errorIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_error_text_view)
        errorIcon?.setBounds(0, 0, 50, 50)

        val isUsa = kycActivity.appEndPointConfigService.isUsa()
        val isSpain = kycActivity.appEndPointConfigService.isSpain()
        val isPortugal = kycActivity.appEndPointConfigService.isPortugal()

        // Check for a valid cif.
        if (requireBinding().identificationDocument.visibility == View.VISIBLE || (isPortugal && requireBinding().portugueseDocument.documentNumber.visibility == View.VISIBLE)) {
            if (TextUtils.isEmpty(cif) && requireBinding().identificationDocument.visibility == View.VISIBLE) {
                requireBinding().identificationDocument.error = CydaBexApp.S
                    .withKey
                    .userProfile
                    .userData
                    .formUserData
                    .validation
                    .fieldRequired
                focusView = requireBinding().identificationDocument
                cancel = true
            } else {
                // This local takes viewModel.isEnabled(), the flag the resident check sets, and
                // decides the length rules below.
                val isKycEnabled = viewModel.isEnabled()
                // Length rules: USA needs 6 to 30 characters. Other endpoints except Portugal need
                // 8 to 13 when the flag is set. Any endpoint allows at most 20 when the flag is
                // clear. For example, a 7-character value in Spain with the flag set fails.
                if ((isUsa && ((cif.length < 6) || cif.length > 30)) ||
                    (!isUsa && !isPortugal && isKycEnabled && ((cif.length < 8) || cif.length > 13)) ||
                    (!isKycEnabled && cif.length > 20)
                ) {
                    requireBinding().identificationDocument.error = CydaBexApp.S
                        .withKey
                        .userProfile
                        .userData
                        .formUserData
                        .validation
                        .fieldSize
                    focusView = requireBinding().identificationDocument
                    cancel = true
                }

                // For Spain with the flag set the value must also pass the DNI check. The
                // invalid-number error replaces nothing: it is shown and takes focus only when no
                // size error was already set.
                if (isSpain && isKycEnabled) {
                    if (!UserDataUtils.isValidDni(cif)) {
                        cancel = true
                        if (requireBinding().identificationDocument.error == null) {
                            requireBinding().identificationDocument.setError(
                                CydaBexApp.S
                                    .withKey
                                    .userProfile
                                    .userData
                                    .formUserData
                                    .requiredData
                                    .inputId
                                    .validation
                                    .invalidIdentificationNumber, errorIcon
                            )
                            focusView = requireBinding().identificationDocument
                        }
                    }
                }
                if (isPortugal) {
                    // Uses the document number read at submit time and the current documentType,
                    // so with no type selected this always fails.
                    if (!isDocumentNumberFormatValid(documentNumber)) {
                        cancel = true
                        requireBinding().portugueseDocument.documentNumber.error = CydaBexApp.S
                            .withKey
                            .userProfile
                            .userData
                            .formUserData
                            .requiredData
                            .inputIdentityDocument
                            .error
                        focusView = requireBinding().portugueseDocument.documentNumber
                    }
                }
            }
        }

        if (TextUtils.isEmpty(surname)) {
            requireBinding().surname.error = CydaBexApp.S
                .withKey
                .userProfile
                .userData
                .formUserData
                .validation
                .fieldRequired
            focusView = requireBinding().surname
            cancel = true
        } else if (surname.length >= 255) {
            requireBinding().surname.error =
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded
            focusView = requireBinding().surname
            cancel = true
        }

        if (TextUtils.isEmpty(name)) {
            requireBinding().name.error =
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = requireBinding().name
            cancel = true
        } else if (name.length >= 255) {
            requireBinding().name.error =
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded
            focusView = requireBinding().name
            cancel = true
        }

        // A null tag means no date was ever picked or loaded, so the field shows the legal-age
        // error even if it holds placeholder text.
        if (requireBinding().birthday.tag == null) {
            requireBinding().birthday.setError(
                CydaBexApp.S
                    .withKey
                    .userProfile
                    .userData
                    .formUserData
                    .requiredData
                    .inputBirthday
                    .validation
                    .legalAge,
                errorIcon,
            )
            focusView = requireBinding().birthday
            cancel = true
        } else {
            val birthday: Date = requireBinding().birthday.tag as Date
            // This age check does not set focusView, so a birthday under 18 does not by itself
            // move focus.
            if (Years.yearsBetween(DateTime(birthday), DateTime()).years < 18) {
                requireBinding().birthday.setError(
                    CydaBexApp.S
                        .withKey
                        .userProfile
                        .userData
                        .formUserData
                        .requiredData
                        .inputBirthday
                        .validation
                        .legalAge,
                    errorIcon,
                )
                cancel = true
            }
        }

        if (isPortugal && !isIssuingEntityValid()) {
            requireBinding().portugueseDocument.issuingEntity.error =
                CydaBexApp.S.withKey.userProfile.userData.formUserData.validation.fieldRequired
            focusView = requireBinding().portugueseDocument.issuingEntity
            cancel = true
        }

        if (isPortugal && !isDocumentNumberValid()) {
            requireBinding().portugueseDocument.cif.error = CydaBexApp.S
                .withKey
                .userProfile
                .userData
                .formUserData
                .requiredData
                .inputIdentityDocument
                .error
            focusView = requireBinding().portugueseDocument.cif
            cancel = true
        }

        if (cancel) {
            // There was an error; don't submit and focus a form field with an error.
            focusView?.requestFocus()
        } else {
            val allInfo = kycActivity.boletosService.allInfoSaved
            if (allInfo != null) {
                val userInfo = allInfo.userInfo
                if (userInfo != null) {
                    // Values are trimmed before saving, and they are written into the shared saved
                    // object that onResult and later steps read.
                    userInfo.nombre = name.trim()
                    userInfo.extra.setMiddleName(secondName.trim())
                    userInfo.apellidos = surname.trim()

                    // Position 0 is the empty entry added in setupSuffixSpinner, so it clears the
                    // suffix.
                    if (requireBinding().suffixSpinner.selectedItemPosition == 0) {
                        userInfo.extra.setSuffixName(null)
                    } else {
                        val selectedSuffix = requireBinding().suffixSpinner.selectedItem
                        userInfo.extra.setSuffixName((selectedSuffix as? String))
                    }

                    userInfo.cif = cif.trim()
                    // Saved in the ISO format from DateUtils, from the Date tag rather than the
                    // displayed text.
                    userInfo.fechaNacimientoString =
                        DateUtils.isoDateFormat.format(requireBinding().birthday.tag as Date)
                    // The three flags are reset each time, so values from an earlier submit do not
                    // carry over when the branch below sets only some of them.
                    userInfo.extra.residente = null
                    userInfo.extra.comunitario = null
                    userInfo.extra.pasaporte = null

                    // With KYC enabled, residence is always saved. The European Union flag is
                    // saved only when the cif needs the NIE check. Otherwise, for a non-resident,
                    // the passport flag is saved.
                    if (viewModel.isKycEnabled()) {
                        userInfo.extra.residente = viewModel.isEnabled()
                        if (viewModel.needsNieCheck(userInfo.cif)) {
                            userInfo.extra.comunitario = viewModel.isEuropeanUnion()
                        } else if (!viewModel.isEnabled()) {
                            userInfo.extra.pasaporte = viewModel.isUsingPassport()
                        }
                    }

                    if (isPortugal) {
                        // Matches the spinner's selected text against the personalData labels;
                        // when none match, extra.documentType keeps its earlier value.
                        val selectedDocumentType = requireBinding().portugueseDocument.documentTypeSpinner.selectedItem.toString()
                        if (selectedDocumentType == CydaBexApp.S.withKey.kyc.steps.personalData.citizenCard) {
                            userInfo.extra.documentType =
                                DocumentTypeToSendRequest.CARTAO_CIDADAO.name
                        } else if (selectedDocumentType == CydaBexApp.S.withKey.kyc.steps.personalData.identityCard) {
                            userInfo.extra.documentType =
                                DocumentTypeToSendRequest.BILHETE_IDENTIDADE.name
                        } else if (selectedDocumentType == CydaBexApp.S.withKey.kyc.steps.personalData.residentCard) {
                            userInfo.extra.documentType =
                                DocumentTypeToSendRequest.CARTAO_RESIDENTE.name
                        } else if (selectedDocumentType == CydaBexApp.S.withKey.kyc.steps.personalData.passport) {
                            userInfo.extra.documentType =
                                DocumentTypeToSendRequest.PASSAPORTE.name
                        } else if (selectedDocumentType == CydaBexApp.S.withKey.kyc.steps.personalData.foreignIdentificationCard) {
                            userInfo.extra.documentType =
                                DocumentTypeToSendRequest.CARTAO_IDENTIFICACAO_ESTRANGERIA.name
                        }
                        // Passport overrides the flag set above, both in extra and in the
                        // viewModel.
                        if (documentType == TipoDocumentoPT.PASAPORTE) {
                            userInfo.extra.pasaporte = true
                            viewModel.setUsesPassport(true)
                        }
                        // cifType is saved as "PORTUGUESE" or "FOREIGN". onViewCreated tests these
                        // with startsWith to restore the radio choice.
                        if (requireBinding().portugueseDocument.portugueseCifOption.isChecked) {
                            userInfo.extra.cifType = "PORTUGUESE"
                        } else if (requireBinding().portugueseDocument.foreignCifOption.isChecked) {
                            userInfo.extra.cifType = "FOREIGN"
                        }
                        userInfo.extra.documentNumber = documentNumber
                        // Saved as the displayed text, in DateUtils.dateFormat when it came from
                        // the picker or as loaded from extra otherwise.
                        userInfo.extra.documentExpirationDate =
                            requireBinding().portugueseDocument.expirationDate.text.toString()
                        // Citizen card and identity card save one fixed country string, and
                        // resident card saves the service string. Other types save the code of the
                        // country picked in the dialog, which is null when the displayed name
                        // matches no entry.
                        when (documentType) {
                            TipoDocumentoPT.TARJETA_CUIDADANA -> userInfo.extra.documentIssuingEntity =
                                CydaBexApp.S.withKey.kyc.steps.personalData.countryIssuingEntity

                            TipoDocumentoPT.CEDULA_IDENTIDAD -> userInfo.extra.documentIssuingEntity =
                                CydaBexApp.S.withKey.kyc.steps.personalData.countryIssuingEntity

                            TipoDocumentoPT.TARJETA_RESIDENCIA -> userInfo.extra.documentIssuingEntity =
                                CydaBexApp.S.withKey.kyc.steps.personalData.foreignServiceAndBorders

                            else -> userInfo.extra.documentIssuingEntity =
                                getCountryCodeByName(requireBinding().portugueseDocument.issuingEntity.text.toString())
                        }

                        // For Portugal the cif from the Portuguese cif field replaces the trimmed
                        // identificationDocument value set above.
                        userInfo.cif = ptCif
                    }

                    // Starts the save; the result is handled in ChangeDataTask.onResult.
                    startChangeDataTask(userInfo)
                }
            }
        }
    }

    /**
     * Maps the saved document type name back to TipoDocumentoPT. An unknown name keeps the current
     * documentType. Then it selects that position in the spinner and applies its filters and
     * flags. A null saved type changes nothing.
     */
    private fun applyDocumentTypeFromExtra(extra: UserInfoExtra) {
        if (extra.getDocumentType() != null) {
            val documentTypeString = extra.getDocumentType()
            documentType = if (documentTypeString == DocumentTypeToSendRequest.CARTAO_CIDADAO.name) {
                TipoDocumentoPT.TARJETA_CUIDADANA
            } else if (documentTypeString == DocumentTypeToSendRequest.BILHETE_IDENTIDADE.name) {
                TipoDocumentoPT.CEDULA_IDENTIDAD
            } else if (documentTypeString == DocumentTypeToSendRequest.CARTAO_RESIDENTE.name) {
                TipoDocumentoPT.TARJETA_RESIDENCIA
            } else if (documentTypeString == DocumentTypeToSendRequest.PASSAPORTE.name) {
                TipoDocumentoPT.PASAPORTE
            } else if (documentTypeString == DocumentTypeToSendRequest.CARTAO_IDENTIFICACAO_ESTRANGERIA.name) {
                TipoDocumentoPT.TARJETA_EXTRANJERO
            } else {
                documentType
            }
            requireBinding().portugueseDocument.documentTypeSpinner.setSelection(documentType.ordinal)
            applyDocumentType(documentType)
        }
    }

    /**
     * Hides or shows the issuing-entity field. Only on show does it set the hint and re-check the
     * continue button, because isIssuingEntityValid may now require a value.
     */
    private fun setIssuingEntityVisibility(visibilidad: Int) {
        requireBinding().portugueseDocument.issuingEntityContainer.visibility = visibilidad
        if (visibilidad == View.VISIBLE) {
            requireBinding().portugueseDocument.issuingEntity.setHint(CydaBexApp.S.withKey.kyc.steps.personalData.issuingEntityPlaceholder)
            updateContinueButtonState()
        }
    }

    /**
     * Linear scan over the country list; it returns the code of the first country whose display
     * name equals the text, or null for a null name or no match.
     */
    private fun getCountryCodeByName(stateName: String?): String? {
        if (TelephoneCountry.getCountriesOrderedByName() != null && stateName != null) {
            for (country in TelephoneCountry.getCountriesOrderedByName()) {
                if (stateName == country.displayCountry) {
                    return country.countryCode
                }
            }
        }
        return null
    }

    /**
     * Reverse of getCountryCodeByName: it turns a saved code into the display name for the
     * issuing-entity field, or null when none matches.
     */
    private fun getCountryNameByCode(stateCode: String?): String? {
        if (TelephoneCountry.getCountriesOrderedByName() != null && stateCode != null) {
            for (country in TelephoneCountry.getCountriesOrderedByName()) {
                if (stateCode == country.countryCode) {
                    return country.displayCountry
                }
            }
        }
        return null
    }

    /**
     * Portugal only: it swaps the generic identification field for the Portuguese document block.
     * The two cif options are kept mutually exclusive here by hand. Each switch clears the cif
     * text and replaces its filters. Portuguese allows 9 numeric characters, and foreign allows up
     * to 20 letters or digits.
     */
    private fun setupCifTypeListeners() {
        requireBinding().identificationDocument.visibility = View.GONE
        requireBinding().portugueseDocument.root.visibility = View.VISIBLE
        requireBinding().portugueseDocument.expirationDateButton.setOnClickListener { showDatePicker(false) }
        requireBinding().portugueseDocument.portugueseCifOption.setOnClickListener {
            requireBinding().portugueseDocument.cif.text?.clear()
            requireBinding().portugueseDocument.cif.isEnabled = true
            requireBinding().portugueseDocument.portugueseCifOption.isChecked = true
            requireBinding().portugueseDocument.foreignCifOption.isChecked = false
            requireBinding().portugueseDocument.cif.filters =
                arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(9))
            requireBinding().portugueseDocument.cif.inputType = InputType.TYPE_CLASS_NUMBER

            updateContinueButtonState()
        }

        requireBinding().portugueseDocument.foreignCifOption.setOnClickListener {
            requireBinding().portugueseDocument.cif.text?.clear()
            requireBinding().portugueseDocument.cif.isEnabled = true
            requireBinding().portugueseDocument.portugueseCifOption.isChecked = false
            requireBinding().portugueseDocument.foreignCifOption.isChecked = true
            requireBinding().portugueseDocument.cif.filters =
                arrayOf<InputFilter>(InputFilter.AllCaps(), createCharacterFilter(), InputFilter.LengthFilter(20))
            requireBinding().portugueseDocument.cif.inputType = InputType.TYPE_CLASS_TEXT

            updateContinueButtonState()
        }
    }

    /**
     * Rejects an entire insertion if any character in it is not a letter or digit; for example,
     * pasting "AB-12" inserts nothing. Returning null keeps the input unchanged.
     */
    private fun createCharacterFilter(): InputFilter {
        return InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                if (!Character.isLetterOrDigit(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }
    }

    /**
     * Matches the regex lengths in isDocumentNumberFormatValid: 12 for citizen card and 9 for
     * identity and resident cards. Every other type, including unselected, gets 20, the passport
     * and foreign-card maximum.
     */
    private fun getMaxDocumentLength(tipoDocumento: TipoDocumentoPT): Int {
        return when (tipoDocumento) {
            TipoDocumentoPT.TARJETA_CUIDADANA -> 12
            TipoDocumentoPT.CEDULA_IDENTIDAD -> 9
            TipoDocumentoPT.TARJETA_RESIDENCIA -> 9
            else -> 20
        }
    }

    /**
     * Start date for the birthday picker when none is stored; if parsing fails, the exception is
     * logged and today's date is used.
     */
    private fun getDefaultBirthday(): Date {
        try {
            val formatter1 = SimpleDateFormat("yyy-MM-dd", Locale.getDefault())
            return formatter1.parse("1970-01-01")!!
        } catch (e: ParseException) {
            LoggerService.logException("KycStepPersonalData", "Problem setting user birthday", e)
        }
        return Date()
    }

    /**
     * Shows loading and keeps the task in changeDataTask, so submitForm ignores further taps until
     * onResult clears it. The verification dialog's retry also comes through here.
     */
    private fun startChangeDataTask(userInfo: UserInfo) {
        setLoadingVisible(true)
        this.changeDataTask = ChangeDataTask(userInfo)
        changeDataTask!!.start(null)
    }

    /**
     * Mirrors the viewModel flags onto the paired checks. Resident and passport pairs are always
     * opposite. The European Union pair reads two separate flags, so both can be unchecked.
     */
    private fun updateCheckedOptions() {
        requireBinding().residentCheck.isChecked = viewModel.isEnabled()
        requireBinding().nonResidentCheck.isChecked = !viewModel.isEnabled()
        requireBinding().europeanUnionCheck.isChecked = viewModel.isEuropeanUnion()
        requireBinding().nonEuropeanUnionCheck.isChecked = viewModel.isNonEuropeanUnion()
        requireBinding().passportCheck.isChecked = viewModel.isUsingPassport()
        requireBinding().noPassportCheck.isChecked = !viewModel.isUsingPassport()
    }

    /**
     * Shows the chosen expiration date and keeps the Date in the tag; submitForm and
     * isDocumentFormValid read the text, not the tag.
     */
    private fun displayExpirationDate(date: Date?) {
        var expirationDateString = ""
        if (date != null) {
            expirationDateString += DateUtils.dateFormat.format(date)
        }
        requireBinding().portugueseDocument.expirationDate.setText(expirationDateString)
        requireBinding().portugueseDocument.expirationDate.setTextColor(Color.BLACK)
        requireBinding().portugueseDocument.expirationDate.tag = date
    }

    /**
     * Shows the community choice only when the identification text needs the NIE check. Otherwise
     * it clears both European Union flags so a hidden choice is not saved.
     */
    private fun updateDocumentFieldVisibility() {
        if (viewModel.needsNieCheck(requireBinding().identificationDocument.text.toString())) {
            requireBinding().communityContainer.visibility = View.VISIBLE
        } else {
            viewModel.setEuropeanUnion(false)
            viewModel.setNonEuropeanUnion(false)
            updateCheckedOptions()
            requireBinding().communityContainer.visibility = View.GONE
        }
    }

    /**
     * Hint priority: resident first, then passport, then non-resident; a resident who also has the
     * passport flag gets the resident label.
     */
    private fun updateIdentificationHint() {
        val hint = when {
            viewModel.isEnabled() -> {
                CydaBexApp.S
                    .withKey
                    .kyc
                    .steps
                    .personalData
                    .identificationDocumentLabelNoPassport
            }
            viewModel.isUsingPassport() -> {
                CydaBexApp.S
                    .withKey
                    .kyc
                    .steps
                    .personalData
                    .identificationDocumentLabelPassport
            }
            else -> {
                CydaBexApp.S
                    .withKey
                    .kyc
                    .steps
                    .personalData
                    .identificationDocumentLabelNonResident
            }
        }
        requireBinding().identificationDocument.hint = hint
    }

    /**
     * Passport options apply only to non-residents, so they are hidden while the resident flag is
     * set.
     */
    private fun updateCifVisibility() {
        val visibility = if (viewModel.isEnabled()) View.GONE else View.VISIBLE
        requireBinding().passportOptions.visibility = visibility
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): FragmentKycStepPersonalDataBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        LoggerService.logDebug("KycStepPersonalData", "onCreateView")

        binding = FragmentKycStepPersonalDataBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; after this, any callback that reaches requireBinding would
        // throw.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // viewModel is lateinit, so it is set before any method below reads it.
        viewModel = kycActivity.getKnowYourClientViewModel()
        super.onViewCreated(view, savedInstanceState)

        val actionTitle = kycActivity.findViewById<TextView?>(R.id.actionTitle)
        actionTitle?.text = CydaBexApp.S.withKey.kyc.steps.personalData.stepTitle
        val rightImagen = kycActivity.findViewById<View?>(R.id.rightImagen)
        rightImagen?.visibility = View.GONE

        // Re-checks the continue button after every edit to the fields it is attached to below.
        val formTextWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    updateContinueButtonState()
                }
            }

        // Recomputes whether the European Union choice is needed each time the identification text
        // changes.
        val documentNumberWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    updateDocumentFieldVisibility()
                }
            }

        val isUsa = kycActivity.appEndPointConfigService.isUsa()
        val isPortugal = kycActivity.appEndPointConfigService.isPortugal()

        val allInfo = kycActivity.boletosService.allInfoSaved
        if (allInfo != null) {
            val userInfo = allInfo.userInfo
            if (userInfo != null) {
                requireBinding().name.setText(userInfo.nombre)
                requireBinding().middleName.setText(userInfo.extra.middleName)
                requireBinding().surname.setText(userInfo.apellidos)
                // For USA the generic identification field is hidden and the saved cif is not
                // loaded into it.
                val isUsaNumeric = kycActivity.appEndPointConfigService.getEndPointInfo()?.isUsa == true
                if (isUsaNumeric) {
                    requireBinding().identificationDocument.visibility = View.GONE
                } else {
                    requireBinding().identificationDocument.setText(userInfo.cif)
                }

                if (userInfo.fechaNacimiento != null) {
                    displayBirthday(userInfo.fechaNacimiento)
                } else {
                    // Placeholder text only; the tag stays null, so submitForm still reports the
                    // birthday as missing.
                    requireBinding().birthday.setText(CydaBexApp.S.withKey.kyc.steps.verifyIdentity.barcode.skipBarcode.birthDate)
                }
                requireBinding().birthdayButton.setOnClickListener { showDatePicker(true) }

                // Restores the Portuguese document block from saved data.
                // applyDocumentTypeFromExtra must run before setupIdentificationTypeSpinner, which
                // selects documentType.ordinal.
                if (isPortugal) {
                    applyDocumentTypeFromExtra(userInfo.extra)
                    if (userInfo.cif != null && userInfo.cif.isNotEmpty()) {
                        requireBinding().portugueseDocument.cif.setText(userInfo.cif)
                        requireBinding().portugueseDocument.cif.isEnabled = true
                    }
                    setupIdentificationTypeSpinner()
                    setupIssuingEntityPicker()
                    // Marks the saved extra as passport already at load time, before any submit.
                    if (documentType == TipoDocumentoPT.PASAPORTE) {
                        userInfo.extra.pasaporte = true
                    }
                    // Restores the cif option with the same filters and keyboard type that its
                    // click listener in setupCifTypeListeners would set.
                    if (userInfo.extra.cifType.startsWith("PORTUGUESE")) {
                        requireBinding().portugueseDocument.portugueseCifOption.isChecked = true
                        requireBinding().portugueseDocument.cif.isEnabled = true
                        requireBinding().portugueseDocument.cif.inputType = InputType.TYPE_CLASS_NUMBER
                        requireBinding().portugueseDocument.cif.filters =
                            arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(9))
                    } else if (userInfo.extra.cifType.startsWith("FOREIGN")) {
                        requireBinding().portugueseDocument.cif.inputType = InputType.TYPE_CLASS_TEXT
                        requireBinding().portugueseDocument.cif.filters =
                            arrayOf<InputFilter>(InputFilter.AllCaps(), createCharacterFilter(), InputFilter.LengthFilter(20))
                        requireBinding().portugueseDocument.foreignCifOption.isChecked = true
                        requireBinding().portugueseDocument.cif.isEnabled = true
                    }
                    requireBinding().portugueseDocument.documentNumber.setText(userInfo.extra.getDocumentNumber())
                    if (userInfo.extra.getDocumentExpirationDate() != null) {
                        requireBinding().portugueseDocument.expirationDate.setText(userInfo.extra.getDocumentExpirationDate())
                        requireBinding().portugueseDocument.expirationDate.setTextColor(Color.BLACK)
                    }
                    // The saved value is a country code; it is shown as the matching display name,
                    // which getCountryCodeByName turns back into a code on submit.
                    if (userInfo.extra.getDocumentIssuingEntity() != null && userInfo.extra.getDocumentIssuingEntity()!!.isNotEmpty()) {
                        requireBinding().portugueseDocument.issuingEntity.setText(getCountryNameByCode(userInfo.extra.getDocumentIssuingEntity()))
                        requireBinding().portugueseDocument.issuingEntity.setTextColor(Color.BLACK)
                    }
                    // Repeats the name-to-type mapping and re-selects the spinner, but unlike
                    // applyDocumentTypeFromExtra it does not call applyDocumentType.
                    if (userInfo.extra.getDocumentType() != null && userInfo.extra.getDocumentType()!!.isNotEmpty()) {
                        if (userInfo.extra.getDocumentType() == DocumentTypeToSendRequest.CARTAO_CIDADAO.name) {
                            documentType = TipoDocumentoPT.TARJETA_CUIDADANA
                        } else if (userInfo.extra.getDocumentType() == DocumentTypeToSendRequest.BILHETE_IDENTIDADE.name) {
                            documentType = TipoDocumentoPT.CEDULA_IDENTIDAD
                        } else if (userInfo.extra.getDocumentType() == DocumentTypeToSendRequest.CARTAO_RESIDENTE.name) {
                            documentType = TipoDocumentoPT.TARJETA_RESIDENCIA
                        } else if (userInfo.extra.getDocumentType() == DocumentTypeToSendRequest.PASSAPORTE.name) {
                            documentType = TipoDocumentoPT.PASAPORTE
                        } else if (userInfo.extra.getDocumentType() == DocumentTypeToSendRequest.CARTAO_IDENTIFICACAO_ESTRANGERIA.name) {
                            documentType = TipoDocumentoPT.TARJETA_EXTRANJERO
                        }
                        requireBinding().portugueseDocument.documentTypeSpinner.setSelection(documentType.ordinal)
                    }
                    // Sets the button state once after all prefilled values are in place.
                    updateContinueButtonState()
                }
            } else {
                LoggerService.logError("KycStepPersonalData", "UserInfo is null")
                showUserDataUnavailable()
            }
        } else {
            LoggerService.logError("KycStepPersonalData", "AllInfo is null")
            showUserDataUnavailable()
        }

        // USA and non-USA containers are exclusive; the middle name is shown only for USA.
        requireBinding().nonUsaContainer.visibility = if (isUsa) View.GONE else View.VISIBLE
        requireBinding().usaContainer.visibility = if (isUsa) View.VISIBLE else View.GONE
        requireBinding().middleName.visibility = if (isUsa) View.VISIBLE else View.GONE

        when (kycActivity.appEndPointConfigService.getEndPointInfo()?.isUsa == true) {
            true -> {
                requireBinding().passportInfoText.setText(CydaBexApp.S.withKey.kyc.steps.personalData.textPassport)
                requireBinding().name.hint =
                    CydaBexApp.S.withKey.kyc.steps.personalData.firstName
                setupSuffixSpinner()
                requireBinding().surname.hint =
                    CydaBexApp.S.withKey.kyc.steps.personalData.lastName
                requireBinding().identificationDocument.hint =
                    CydaBexApp.S
                        .withKey
                        .kyc
                        .steps
                        .personalData
                        .identificationDocumentLabelPassport
                // The text loaded above was set before the AllCaps filters are installed below, so
                // it is uppercased here explicitly.
                requireBinding().name.setText(requireBinding().name.text.toString().uppercase(Locale.ROOT))
                requireBinding().middleName.setText(requireBinding().middleName.text.toString().uppercase(Locale.ROOT))
                requireBinding().surname.setText(requireBinding().surname.text.toString().uppercase(Locale.ROOT))
                requireBinding().name.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                requireBinding().middleName.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                requireBinding().surname.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                // The USA identification field takes uppercase input capped at 15 characters;
                // other endpoints only force uppercase.
                requireBinding().identificationDocument.filters =
                    arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(15))
            }

            false -> {
                requireBinding().identificationDocument.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            }
        }

        // Watchers are added after the prefill, so loading the saved values did not trigger them.
        requireBinding().name.addTextChangedListener(formTextWatcher)
        requireBinding().surname.addTextChangedListener(formTextWatcher)
        requireBinding().birthday.addTextChangedListener(formTextWatcher)
        requireBinding().identificationDocument.addTextChangedListener(formTextWatcher)
        requireBinding().identificationDocument.addTextChangedListener(documentNumberWatcher)
        requireBinding().portugueseDocument.cif.addTextChangedListener(formTextWatcher)
        requireBinding().portugueseDocument.expirationDate.addTextChangedListener(formTextWatcher)

        // Each residence choice updates the viewModel, the checks, the hint, the passport options
        // and the community container together so they stay consistent.
        requireBinding().residentCheck.setOnClickListener {
            viewModel.setEnabled(true)
            updateCheckedOptions()
            updateIdentificationHint()
            updateCifVisibility()
            updateDocumentFieldVisibility()
        }
        requireBinding().nonResidentCheck.setOnClickListener {
            viewModel.setEnabled(false)
            // Switching to non-resident clears the identification text, which through the watchers
            // also re-runs the button and community checks.
            requireBinding().identificationDocument.text?.clear()
            updateCheckedOptions()
            updateIdentificationHint()
            updateCifVisibility()
            updateDocumentFieldVisibility()
        }
        requireBinding().europeanUnionCheck.setOnClickListener {
            viewModel.setEuropeanUnion(true)
            viewModel.setNonEuropeanUnion(false)
            updateCheckedOptions()
            updateContinueButtonState()
        }
        requireBinding().nonEuropeanUnionCheck.setOnClickListener {
            viewModel.setEuropeanUnion(false)
            viewModel.setNonEuropeanUnion(true)
            updateCheckedOptions()
            updateContinueButtonState()
        }
        requireBinding().passportCheck.setOnClickListener {
            viewModel.setUsesPassport(true)
            updateCheckedOptions()
            updateIdentificationHint()
        }
        requireBinding().noPassportCheck.setOnClickListener {
            viewModel.setUsesPassport(false)
            updateCheckedOptions()
            updateIdentificationHint()
        }

        // The residence section is shown only with KYC enabled, and its checks and hint start from
        // the current viewModel flags.
        if (viewModel.isKycEnabled()) {
            requireBinding().residenceContainer.visibility = View.VISIBLE
            updateCheckedOptions()
            updateIdentificationHint()
            updateCifVisibility()
        } else {
            requireBinding().residenceContainer.visibility = View.GONE
        }

        updateDocumentFieldVisibility()

        // Overrides the viewModel flags with the values saved in extra. It restores the European
        // Union choice when the NIE check applies. Otherwise, for a non-resident, it restores
        // passport use. It runs only when a residence value was saved.
        if (viewModel.isKycEnabled()) {
            val allInfo = kycActivity.boletosService.allInfoSaved
            if (allInfo != null) {
                val userInfo = allInfo.userInfo
                if (userInfo != null) {
                    val extra = userInfo.extra
                    if (extra != null) {
                        val residente = extra.residente
                        if (residente != null) {
                            viewModel.setEnabled(residente)
                            if (viewModel.needsNieCheck()) {
                                val isEuropeanUnionDocument = extra.comunitario
                                if (isEuropeanUnionDocument != null) {
                                    viewModel.setEuropeanUnion(isEuropeanUnionDocument)
                                    viewModel.setNonEuropeanUnion(!isEuropeanUnionDocument)
                                }
                            } else if (!residente) {
                                val pasaporte = extra.pasaporte
                                if (pasaporte != null) {
                                    viewModel.setUsesPassport(pasaporte)
                                }
                            }
                            updateCheckedOptions()
                            updateIdentificationHint()
                            updateCifVisibility()
                            updateContinueButtonState()
                        }
                    }
                }
            }
        }

        requireBinding().continueButton.setOnClickListener { submitForm() }

        // Keeps an insertion only if isValidUserName accepts the whole inserted text; otherwise
        // the insertion is dropped.
        val nameFilter = object : InputFilter {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int,
            ): CharSequence {
                return if (UserDataUtils.isValidUserName(source.toString())) {
                    source
                } else {
                    ""
                }
            }
        }

        // Appended with +=, so filters set above, such as AllCaps for USA, are kept.
        requireBinding().name.filters += nameFilter
        requireBinding().middleName.filters += nameFilter
        // The surname takes the name field's current filters plus the name filter
        requireBinding().surname.filters = requireBinding().name.filters + nameFilter

        // Runs last, so its hiding of the identification field takes effect after the visibility
        // set during prefill.
        if (kycActivity.appEndPointConfigService.isPortugal()) {
            setupCifTypeListeners()
        }
    }

    /**
     * This step has no back button of its own.
     */
    override fun getBackButton(): View? {
        return null
    }

    /**
     * updateContinueButtonState enables or disables this view.
     */
    override fun getPrimaryButton(): View {
        return requireBinding().continueButton
    }

}
