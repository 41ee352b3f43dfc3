/*
 * Collects and saves the personal, phone and address data the user must have before a bank account
 * can be added, then opens the add-bank-account screen. onCreate wires listeners, pre-fills the
 * form from the session's saved UserInfo and hides sections that are already complete. Every edit
 * re-runs updateContinueButton, which gates the continue button. The continue click copies visible
 * fields back into the same UserInfo object and saves it in the background. On success it launches
 * the next screen, whose result this activity forwards before finishing.
 */
package com.cydabex.paymentMethod.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.FillNeededDataForBankAccountBinding
import app.fragments.BirthDatePicker
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Kyc
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.UserInfo
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.DebouncedClickListener
import com.cydabex.utils.customViews.HintSpinnerAdapter
import com.cydabex.utils.rx.RxErrorObserver
import dialogs2.PhonePrefixDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Years
import org.apache.commons.lang3.StringUtils

class FillNeededDataForBankAccountActivity : AbstractActivity() {
    /**
     * Names of all states from the session endpoint; set by setupStates and used by selectProvince
     * to test membership before selecting.
     */
    private var stateNames: MutableList<String>? = null
    /**
     * Dialing country shown in mobilePrefix; chosen in setupPhone, replaceable through the prefix
     * dialog, and its code is prepended to the number on save.
     */
    private var selectedTelephoneCountry: TelephoneCountry? = null
    private var stateAdapter: HintSpinnerAdapter<String>? = null
    private lateinit var binding: FillNeededDataForBankAccountBinding
    /**
     * Must be registered as a field initializer, before the activity is started, so it can be
     * launched after a successful save.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result codes 60 and 61 are passed back to the caller
            if (result.resultCode in listOf(60, 61)) {
                setResult(result.resultCode)
            }
            // Finishes for every result code, so returning from the next screen always closes this
            // form; other codes leave the default cancelled result.
            finish()
        }


    /**
     * Linear scan over the ordered country list; the first exact display-name match wins and null
     * means no match. Used in USA mode, where the country field shows names but a code is saved.
     */
    private fun findCountryCodeByName(countryName: String?): String? {
        val countries = TelephoneCountry.getCountriesOrderedByName()

        for (t in countries) {
            if (countryName == t.displayCountry) return t.countryCode
        }

        return null
    }

    private fun findCountryNameByCode(countryCode: String?): String? {
        val countries = TelephoneCountry.getCountriesOrderedByName()

        for (t in countries) {
            if (countryCode == t.countryCode) return t.displayCountry
        }

        return null
    }

    /**
     * Resolves a state name to its code via the session endpoint; allInfoSaved!! throws if the
     * session holds no saved info.
     */
    private fun findStateCodeByName(stateName: String?): String? {
        val u = session.allInfoSaved!!
        val endPointCloudResponse = u.endPoint
        val states = endPointCloudResponse.states
        for (state in states) {
            if (stateName == state.name) return state.code
        }
        return null
    }

    private fun findStateNameByCode(stateCode: String?): String? {
        val u = session.allInfoSaved!!
        val endPointCloudResponse = u.endPoint
        val states = endPointCloudResponse.states
        for (state in states) {
            if (stateCode == state.code) return state.name
        }
        return null
    }

    /**
     * Shared by every text field so any edit re-evaluates the continue button; only
     * afterTextChanged does work.
     */
    private val formTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            updateContinueButton()
        }
    }

    /**
     * Starting date offered by the birthday picker when no birthday has been chosen yet; a parse
     * failure is logged and falls back to the current time.
     */
    private fun defaultBirthday(): Date {
        try {
            return SimpleDateFormat("yyy-MM-dd", Locale.getDefault()).parse("1970-01-01")!!
        } catch (e: ParseException) {
            Logger.LoggerInstance.error("FillNeededDataForBank", "Problem setting user birthday", e)
            return Date()
        }
    }

    /**
     * Order matters: setupStates must build the state adapter before selectProvince looks up
     * positions in it.
     */
    private fun fillFromUserInfo(u: UserInfo) {
        binding.name.setText(u.nombre)
        binding.middleName.setText(u.extra.middleName)
        binding.lastName.setText(u.apellidos)
        setupSuffixes()
        setupPhone(u)
        u.fechaNacimiento?.let { setBirthday(it) }
        binding.address.setText(u.direccion)
        binding.zipCode.setText(u.cp)
        binding.city.setText(u.poblacion)
        setupStates()
        selectProvince(u)
        // In USA mode pais holds a country code, so it is shown as its display name and converted
        // back on save.
        if (moneyFormatter.isUsa) {
            binding.country.setText(findCountryNameByCode(u.pais))
        } else {
            binding.country.setText(u.pais)
        }
        setupPhoneCountryClick()
    }

    /**
     * The chosen Date is kept in the view's tag, which updateContinueButton and the save step
     * read; a null date clears the text and the tag, disabling continue.
     */
    private fun setBirthday(d: Date?) {
        var text = ""
        if (d != null) {
            text += DateTextUtils.dayMonthYearFormat.format(d)

            // Whole years between the date and now, e.g. a date 17 years and 11 months ago gives
            // 17, which appends the under-18 warning; the warning does not clear the tag, so
            // continue is not blocked by it.
            val y = Years.yearsBetween(DateTime(d), DateTime()).years
            if (y < 18) {
                text += " " + CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.eighteenYearsRequired
            }
        }
        binding.birthday.text = text
        binding.birthday.setTextColor(Color.BLACK)
        binding.birthday.tag = d
        binding.birthday.error = null
    }

    @SuppressLint("SetTextI18n")
    private fun updateFlag() {
        if (selectedTelephoneCountry != null) {
            binding.mobilePrefix.setText("+" + selectedTelephoneCountry!!.telephoneCode)
            try {
                val file = selectedTelephoneCountry!!.countryCode.lowercase()
                val ims = assets.open("flags/$file.png")
                val d = ims.use { Drawable.createFromStream(it, null) }
                d?.setBounds(0, 0, 64, 64)
                binding.mobilePrefix.setCompoundDrawables(d, null, null, null)
                binding.mobilePrefix.compoundDrawablePadding = 10
            } catch (e: Exception) {
                Logger.LoggerInstance.error(
                    "FillNeededDataForBank",
                    "No se ha podido cargar la imagen de la bandera del pais " + selectedTelephoneCountry!!.countryCode,
                    e
                )
            }
        } else {
            // An empty prefix keeps the continue button disabled, since mobilePrefix text is
            // required.
            binding.mobilePrefix.setText("")
        }
    }

    /**
     * The saved province code is mapped to a name and then to an adapter position; the adapter's
     * hint at position 0 keeps these positions aligned with the spinner. Unknown or missing codes
     * select the hint.
     */
    private fun selectProvince(u: UserInfo) {
        var provinceSelected = false
        val provinceName: String? = findStateNameByCode(u.provincia)
        if (stateNames?.contains(provinceName) == true) {
            binding.stateSpinner.setSelection(stateAdapter?.getPosition(provinceName) ?: 0)
            provinceSelected = true
        }
        if (!provinceSelected) {
            binding.stateSpinner.setSelection(0)
        }
    }

    @SuppressLint("HardwareIds")
    private fun setupPhone(u: UserInfo) {
        val countries: MutableList<TelephoneCountry> = TelephoneCountry.getCountriesOrderedByName()

        if (StringUtils.isNotBlank(u.telefono)) {
            // Keep the matching dialing prefix with the highest code
            for (t in countries) {
                if (u.telefono.replace("+", "").replace(" ", "")
                        .startsWith(t.telephoneCode.toString())) {
                    if (selectedTelephoneCountry == null || t.telephoneCode > selectedTelephoneCountry!!.telephoneCode) {
                        selectedTelephoneCountry = t
                    }
                }
            }
        }

        if (selectedTelephoneCountry == null) {
            selectedTelephoneCountry = TelephoneCountry(
                CydaBexApp.getDefaultCountry().initials,
                CydaBexApp.getDefaultCountry().phonePrefix
            )
        }

        updateFlag()

        var phoneNumber = u.telefono
        // With no saved phone, the device's own line number is read only below Android Q and only
        // when the phone-number permission is granted; otherwise the field stays empty.
        if (phoneNumber.isNullOrEmpty()) {
            val hasPermission: Boolean = ContextCompat.checkSelfPermission(
                this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    Manifest.permission.READ_PHONE_NUMBERS
                else
                    Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val tMgr = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                phoneNumber = tMgr.line1Number?.replace("+", "") ?: ""
            } else {
                phoneNumber = ""
            }
        }
        if (moneyFormatter.isUsa) {
            binding.mobile.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        }
        val selectedCountry = selectedTelephoneCountry
        if (StringUtils.isNotBlank(phoneNumber) && selectedCountry != null) {
            phoneNumber = phoneNumber.replace("+", "")
            // Drops as many leading characters as the selected code has digits, e.g. "34600111222"
            // with code 34 becomes "600111222".
            binding.mobile.setText(
                phoneNumber.substring(
                    selectedCountry.telephoneCode.toString().length
                )
            )
        }
    }

    /**
     * Only shown when the endpoint provides suffixes; otherwise the spinner wrapper keeps its
     * layout visibility and returns early.
     */
    private fun setupSuffixes() {
        val endPoint = moneyFormatter.getEndPointInfo()
        if (endPoint == null) return
        val suffixes = endPoint.suffixesForName
        if (suffixes == null) return
        // A leading empty entry shifts each suffix one position down, so spinner position equals
        // list index plus one.
        val suffixesWithEmpty = mutableListOf(CydaBexApp.strings.withKey.kyc.steps.personalData.emptySuffix)
        suffixesWithEmpty.addAll(suffixes)
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            suffixesWithEmpty,
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.nameSuffix.adapter = adapter
        binding.nameSuffixWrapper.visibility = View.VISIBLE
        binding.nameSuffix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val tv = view as TextView
                val greyText =
                    ContextCompat.getColor(this@FillNeededDataForBankAccountActivity, R.color.grey_text)
                val blackText =
                    ContextCompat.getColor(this@FillNeededDataForBankAccountActivity, R.color.black)
                // Position 0 acts as a hint: its view is greyed and relabelled with the suffix
                // caption instead of the empty entry.
                tv.setTextColor(if (position == 0) greyText else blackText)
                if (position == 0) {
                    tv.text = CydaBexApp.strings.withKey.kyc.steps.personalData.suffix
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val suffix = session.allInfoSaved?.userInfo?.let { it.extra.suffixName }
        if (suffix != null) {
            // indexOf returns -1 for an unknown suffix, so the +1 lands on position 0, the hint
            // entry.
            binding.nameSuffix.setSelection(suffixes.indexOf(suffix) + 1)
        }
    }

    private fun setupStates() {
        val u = session.allInfoSaved!!
        stateNames = u.endPoint.allStates.toMutableList()
        // The select-state hint is prepended, which is why position 0 means no state chosen
        // throughout this class.
        val information =
            mutableListOf(CydaBexApp.strings.withKey.games.play.selectState)
        information.addAll(stateNames!!)
        stateAdapter =
            HintSpinnerAdapter(
                this,
                android.R.layout.simple_spinner_item,
                information
            )
        stateAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.stateSpinner.adapter = stateAdapter
        binding.stateSpinner.visibility = View.VISIBLE
    }

    private fun showBirthdayPicker() {
        val maxDate = Date()
        // Reopens at the previously chosen date if the tag holds one, otherwise at
        // defaultBirthday; the current time is passed as the upper limit.
        val defaultDate = if (binding.birthday.tag != null) binding.birthday.tag as Date else defaultBirthday()
        val title =
            CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder
        BirthDatePicker.create(this, title, defaultDate, maxDate) { year, month, day ->
            val dateTime = DateTime()
                .withYear(day)
                .withMonthOfYear(month)
                .withDayOfMonth(year)
            setBirthday(dateTime.toDate())
            updateContinueButton()
        }
    }

    private fun showPhoneCountryPicker() {
        val title: String = CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountry
        // Changing the country only updates the prefix and flag; the typed number is left
        // untouched.
        val dialog = PhonePrefixDialog(this, title, true) { selected ->
            selectedTelephoneCountry = selected
            updateFlag()
        }
        dialog.show()
    }

    /**
     * Phone number is optional when KYC is already OK, because the personal section is then
     * hidden; every other listed field must be non-blank, the birthday tag must be a Date and a
     * real state must be selected.
     */
    private fun updateContinueButton() {
        binding.continueButton.isEnabled =
            !binding.name.text.isNullOrBlank() &&
                    !binding.lastName.text.isNullOrBlank() &&
                    (
                            session.allInfoSaved?.userInfo?.kyc?.status == Kyc.Status.OK ||
                                    !binding.mobile.text.isNullOrBlank()
                            ) &&
                    !binding.mobilePrefix.text.isNullOrBlank() &&
                    binding.birthday.tag is Date &&
                    !binding.address.text.isNullOrBlank() &&
                    !binding.zipCode.text.isNullOrBlank() &&
                    !binding.city.text.isNullOrBlank() &&
                    binding.stateSpinner.selectedItemPosition != 0 &&
                    !binding.country.text.isNullOrBlank()
    }

    /**
     * Hides the button while the request runs so it cannot be pressed twice; errors restore it,
     * success moves on to the bank account screen.
     */
    private fun saveUserInfo(u: UserInfo) {
        binding.continueButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        launchInBackground({
            // A copy of the user info is sent, so the request gets its own object.
            agendaRepository.changeData2(u.copy())
        }, object : RxErrorObserver<Any?>(this) {
            public override fun onError2(e: Throwable) {
                super.onError2(e)
                binding.continueButton.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }

            public override fun onSuccess2(o: Any?) {
                super.onSuccess2(o)
                goToAddBankAccount()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("FillNeededDataForBank", "onCreate")
        super.onCreate(savedInstanceState)
        binding = FillNeededDataForBankAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupDefaultToolbar(
            CydaBexApp.strings.withKey.payments.load.addMethod.trustly.title,
            binding.actionBar.root
        )
        binding.actionBar.actionIcon.visibility = View.GONE
        // Listeners are attached before fillFromUserInfo so that pre-filled text also triggers the
        // button check.
        binding.name.addTextChangedListener(formTextWatcher)
        binding.lastName.addTextChangedListener(formTextWatcher)
        binding.mobilePrefix.addTextChangedListener(formTextWatcher)
        binding.mobile.addTextChangedListener(formTextWatcher)
        binding.birthday.addTextChangedListener(formTextWatcher)
        binding.address.addTextChangedListener(formTextWatcher)
        binding.zipCode.addTextChangedListener(formTextWatcher)
        binding.city.addTextChangedListener(formTextWatcher)
        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                updateContinueButton()
                // Forwards selection to the hint adapter so it can style the selected view;
                // onNothingSelected passes the root view with position 0.
                stateAdapter?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                updateContinueButton()
                stateAdapter?.onItemSelected(parent, binding.root, 0, 0)
            }
        }
        binding.country.addTextChangedListener(formTextWatcher)

        binding.birthday.text =
            CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.barcode.skipBarcode.birthDate
        // Name fields are forced to upper case as the user types.
        binding.name.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.middleName.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.lastName.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        binding.birthdayWrapper.setOnClickListener { showBirthdayPicker() }
        binding.mobilePrefix.setOnClickListener { showPhoneCountryPicker() }

        val u = session.allInfoSaved?.userInfo
        if (u != null) {
            // Set up only when saved user info exists; without it the button stays disabled
            // because the final check finds empty fields.
            binding.continueButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Personal fields are written back only while their section is visible; it is
                    // hidden when KYC is OK, leaving those values unchanged.
                    if (binding.personalInformation.visibility == View.VISIBLE) {
                        u.apply {
                            nombre = binding.name.text.toString().trim()
                            extra.middleName = binding.middleName.text.toString().trim()
                            apellidos = binding.lastName.text.toString().trim()
                            extra.suffixName = binding.nameSuffix.selectedItem as? String
                            val code = selectedTelephoneCountry?.telephoneCode?.toString() ?: ""
                            telefono = code + binding.mobile.text
                            // The cast is expected to hold because the button is enabled only when
                            // the birthday tag is a Date.
                            fechaNacimientoString = DateTextUtils.isoDateFormat.format(
                                binding.birthday.tag as Date
                            )
                            shouldValidateMandatoryFields = false
                        }
                    }
                    // Address fields are always written, even when hidden; hidden fields still
                    // hold the values pre-filled from the same UserInfo.
                    u.apply {
                        direccion = binding.address.text.toString().trim()
                        cp = binding.zipCode.text.toString().trim()
                        poblacion = binding.city.text.toString().trim()
                        // Position 0 is the hint, so provincia keeps its previous value unless a
                        // real state is selected.
                        if (binding.stateSpinner.selectedItemPosition != 0) {
                            val stateName: String? =
                                stateAdapter!!.getItem(binding.stateSpinner.selectedItemPosition)
                            if (stateName != null) {
                                provincia = findStateCodeByName(stateName.trim { it <= ' ' })
                            }
                        }
                        if (moneyFormatter.isUsa) {
                            pais = findCountryCodeByName(binding.country.text.toString().trim())
                        } else {
                            pais = binding.country.text.toString().trim()
                        }
                    }
                    saveUserInfo(u)
                }
            })

            fillFromUserInfo(u)

            // Visibility is adjusted after the fields are filled, so hidden fields still carry the
            // saved values used on save.
            if (u.kyc?.status == Kyc.Status.OK) {
                binding.personalInformation.visibility = View.GONE
                binding.addressTitle.visibility = View.GONE
            }
            if (u.isTelefonoVerificado) {
                binding.phoneBlock.visibility = View.GONE
            }
            // The whole address block is hidden only when all five address values are present.
            if (!u.direccion.isNullOrBlank() && !u.cp.isNullOrBlank() && !u.poblacion.isNullOrBlank()
                && !u.provincia.isNullOrBlank() && !u.pais.isNullOrBlank()
            ) {
                binding.addressTitle.visibility = View.GONE
                binding.address.visibility = View.GONE
                binding.zipCode.visibility = View.GONE
                binding.city.visibility = View.GONE
                binding.stateSpinner.visibility = View.GONE
                binding.country.visibility = View.GONE
            }
        }
        // Runs once more after setup, covering the case where no user info exists or no field
        // changed text.
        updateContinueButton()
    }

    private fun goToAddBankAccount() {
        resultLauncher.launch(
            Intent(this, AddPaymentMethodNewBankAccountActivity::class.java)
        )
    }

    /**
     * The prefix dialog is reused as a country picker and only its display name is kept; in USA
     * mode the name is turned back into a code on save.
     */
    private fun setupPhoneCountryClick() {
        binding.country.setOnClickListener {
            val title: String =
                CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountryOrRegion
            val dialog = PhonePrefixDialog(this, title, true) { selected ->
                binding.country.setText(selected.displayCountry)
            }
            dialog.show()
        }
    }
}
