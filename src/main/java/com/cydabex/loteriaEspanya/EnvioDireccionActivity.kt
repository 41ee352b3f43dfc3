/*
 * Lets the user edit a postal delivery address: onCreate starts loading the stored address, and
 * when it arrives restoreAddressFields prepares the province input and fillAddressFields fills the
 * form. The province comes either from a spinner or, when the endpoint selects states by postal
 * code and has a state list, from a read-only field that PostalCodeWatcher fills from the typed
 * code. Text watchers set formChanged and re-evaluate the save button, and every postal code edit
 * starts a server check whose answer is stored in postalCodeValid. The save button and the back
 * handler both read the form into a DireccionPostal, validate it and hand it to
 * saveAddressAndFinish, which uploads it and returns it as the activity result.
 */
package com.cydabex.loteriaEspanya

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.StateInfo
import com.cydabex.beans.TelephoneCountry
import com.cydabex.beans.envios.DireccionPostal
import com.cydabex.utils.ToastHelper
import com.cydabex.utils.customViews.HintSpinnerAdapter
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.library.databinding.ActivityEnvioDireccionBinding
import dialogs2.PhonePrefixDialog
import com.cydabex.services.http.HttpNoContentException
import com.cydabex.services.http.HttpServerException
import java.io.InputStream
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.Dispatchers
import validation.IdentityNumberValidator

class EnvioDireccionActivity : BaseActivity() {
    private lateinit var binding: ActivityEnvioDireccionBinding
    private val logTag: String = "ENVIO_DIRECCION"

    /**
     * Country whose code prefixes the phone field; set by getPhoneNumberWithoutPrefix or the
     * prefix dialog, and when null showCountryFlag clears the prefix field.
     */
    private var selectedCountry: TelephoneCountry? = null
    /**
     * Spinner position used when the restored address has no province; it stays 0 here, which is
     * the placeholder row on Mexico and Spain endpoints.
     */
    private var defaultProvinceIndex: Int = 0

    /**
     * Created only by setupProvinceSpinner, so it stays uninitialized in postal-code mode, which
     * is why getSelectedProvince checks isInitialized.
     */
    private lateinit var adapter: ArrayAdapter<String>

    private val countries = TelephoneCountry.getCountriesOrderedByName()

    /**
     * Starts false and changes only when a server check answers for the code still in the field,
     * so the save button stays disabled until a check succeeds.
     */
    private var postalCodeValid: Boolean = false
    /**
     * Baseline for hasFormChanged and the values fillAddressFields writes into the form.
     */
    private var postalAddress: DireccionPostal? = null
    /**
     * Set to true by the text watchers and never reset in this class; updateSaveButton requires
     * it.
     */
    private var formChanged: Boolean = false

    /**
     * Enabled from construction. When the form differs from postalAddress it goes through
     * saveAddress's validation and confirmation; otherwise it just closes.
     */
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasFormChanged()) {
                    saveAddress()
                } else {
                    finish()
                }
            }
        }

    /**
     * Writes "+code" into the prefix field and loads the flag from assets, for country code "ES"
     * the file flags/es.png. setCompoundDrawables uses the drawable's bounds, so they are set to
     * 64x64 first.
     */
    private fun showCountryFlag() {
        selectedCountry?.let { country ->
            binding.mobilePrefix.setText("+${country.telephoneCode}")
            try {
                val ims: InputStream =
                    assets.open("flags/${country.countryCode.lowercase()}.png")
                val d: Drawable? = ims.use { Drawable.createFromStream(it, null) }
                d?.setBounds(0, 0, 64, 64)
                binding.mobilePrefix.setCompoundDrawables(d, null, null, null)
                binding.mobilePrefix.compoundDrawablePadding = 10
            } catch (e: Exception) {
                Logger.info(
                    logTag,
                    "No se ha podido cargar la imagen de la bandera del pais ${country.countryCode}",
                )
                Logger.exception(logTag, e)
            }
            // The let block returns the non-null Unit, so the elvis branch runs only when
            // selectedCountry is null.
            Unit
        } ?: binding.mobilePrefix.setText("")
    }

    private fun setupProvinceSpinner() {
        val data =
            mutableListOf<String>().apply {
                // The placeholder is added at index 0 only for Mexico and Spain.
                // isProvinceSelected treats index 0 as not selected only when it holds this placeholder.
                if (moneyFormatter.getEndPointInfo()!!.isMexico()) {
                    add(CydaBexApp.S.withKey.games.play.selectState)
                } else if (moneyFormatter.getEndPointInfo()!!.isSpain()) {
                    add(
                        CydaBexApp.S.withKey.userProfile.userData.formUserData.optionalData.inputProvince.placeholder,
                    )
                }

                // States follow the placeholder. If any link of the chain is null, the list holds
                // only the placeholder, or nothing on other endpoints.
                boletosService
                    .getAllInfo()
                    ?.endPoint
                    ?.allStates
                    ?.let { addAll(it) }
            }

        // Overriding onItemSelected lets a province change re-evaluate the save button after the
        // base adapter handles the selection.
        adapter =
            object : HintSpinnerAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                data,
            ) {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    super.onItemSelected(parent, view, position, id)
                    updateSaveButton()
                }
            }

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.region.adapter = adapter
    }

    /**
     * Back path for a changed form. If validation, completeness or the postal code check fails, it
     * shows a toast and closes without saving. Otherwise it asks through a confirmation dialog
     * whose buttons are relabelled Save and Discard.
     */
    private fun saveAddress() {
        val address = readAddress()
        val isAddressValid = validateAddress(address)

        if (!isAddressValid || !isFormComplete() || !postalCodeValid) {
            ToastHelper
                .makeToast(
                    this,
                    CydaBexApp.S.withKey.localDeliveryInfo.addressError,
                    Toast.LENGTH_SHORT,
                )?.show()
            finish()
            return
        }
        // The ok callback only sets this flag. The dismiss listener reads it, so the decision
        // happens once, whichever way the dialog closes.
        var save = false
        val dialog =
            createConfirmDialog(
                CydaBexApp.S.withKey.global.confirmLosingChanges,
                null,
                null,
                false,
                { save = true },
                null,
            )
        dialog.okButton?.setText(CydaBexApp.S.withKey.games.play.buttonSave)
        dialog.cancelButton?.setText(CydaBexApp.S.withKey.games.play.buttonDiscard)
        dialog.closeButton?.visibility = View.GONE

        dialog.setOnDismissListener {
            if (save) {
                if (isAddressValid) {
                    saveAddressAndFinish(address)
                    finish()
                }
            } else {
                finish()
            }
        }
        dialog.show()
    }

    /**
     * The phone is the prefix text followed by the number, so "+34" and "612345678" give
     * "+34612345678". The province comes from getSelectedProvince, which depends on the input
     * mode.
     */
    private fun readAddress(): DireccionPostal =
        DireccionPostal(
            binding.nombre.text.toString(),
            binding.address.text.toString(),
            binding.postalCode.text.toString(),
            binding.location.text.toString(),
            getSelectedProvince(),
            binding.mobilePrefix.text.toString() + binding.addresseePhone.text.toString(),
        )

    /**
     * Checks in a fixed order and reports only the first failure: a postal code format error goes
     * on the field and takes focus, a general address error shows a toast, and a failed server
     * match opens a dialog.
     */
    private fun validateAddress(address: DireccionPostal): Boolean {
        if (!address.isCpValid) {
            binding.postalCode.error = CydaBexApp.S.withKey.localDeliveryInfo.postalCodeError
            binding.postalCode.requestFocus()
            return false
        }
        if (!address.isValid) {
            ToastHelper
                .makeToast(
                    this,
                    CydaBexApp.S.withKey.localDeliveryInfo.addressError,
                    Toast.LENGTH_SHORT,
                )?.show()
            return false
        }
        if (!postalCodeValid) {
            createMessageDialog(CydaBexApp.S.withKey.localDeliveryInfo.postalCodeMatchAddressError).show()
            return false
        }
        return true
    }

    /**
     * Save button path. Unlike the back path it shows no confirmation dialog.
     */
    private fun confirmChanges(address: DireccionPostal) {
        if (validateAddress(address)) {
            saveAddressAndFinish(address)
        }
    }

    /**
     * Enabled only when the form is complete, the postal code matched on the server and something
     * was edited. When disabled, the button keeps a no-op listener, so taps do nothing.
     */
    private fun updateSaveButton() {
        if (isFormComplete() && postalCodeValid && formChanged) {
            binding.saveButton.setBackgroundResource(R.color.green_jugar_fondo)
            binding.saveButton.setOnClickListener { confirmChanges(readAddress()) }
        } else {
            binding.saveButton.setBackgroundResource(R.color.black)
            binding.saveButton.setOnClickListener { }
        }
    }

    /**
     * The province may be an empty string when the spinner adapter has not been created yet.
     */
    private fun checkPostalCode() {
        val cp = binding.postalCode.text.toString()
        val province = getSelectedProvince()
        checkPostalCodeOnServer(cp, province)
    }

    private fun checkPostalCodeOnServer(
        cp: String,
        province: String,
    ) {
        // Runs the request on the IO dispatcher within the activity's lifecycle scope. UI changes
        // are posted back with runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val mes = boletosService.checkProvinciaAndCP(cp, province)
                runOnUiThread {
                    // Drops stale answers: if the field now reads "28001" but the answer is for
                    // "2800", postalCodeValid keeps its previous value.
                    if (cp == binding.postalCode.text.toString()) {
                        // A missing correct flag counts as not matching.
                        postalCodeValid = mes.correct ?: false
                        updateSaveButton()
                    }
                }
            } catch (e: Exception) {
                // Server errors get the server message and all others the connection message.
                // postalCodeValid is left unchanged in both cases.
                val mgs =
                    if (e is HttpServerException) {
                        CydaBexApp.S.withKey.error.server.response
                    } else {
                        CydaBexApp.S.withKey.global.errorConnection
                    }
                runOnUiThread {
                    ToastHelper
                        .makeToast(
                            this@EnvioDireccionActivity,
                            mgs,
                            Toast.LENGTH_SHORT,
                        )?.show()
                }
                Logger.warning(logTag, e.toString())
            }
        }
    }

    /**
     * When the loaded address is missing or not valid, it builds one from the profile data, using
     * empty strings for missing values. The postal code and province are shown only when the
     * endpoint config says they belong together; otherwise both are cleared and the spinner goes
     * back to 0.
     */
    private fun fillAddressFields() {
        if (postalAddress?.isValid != true) {
            val userInfo = boletosService.getAllInfo()?.userInfo
            postalAddress =
                DireccionPostal(
                    userInfo?.nombreYApellidos ?: "",
                    userInfo?.direccion ?: "",
                    userInfo?.cp ?: "",
                    userInfo?.poblacion ?: "",
                    userInfo?.provincia ?: "",
                    userInfo?.telefono ?: "",
                )
        }
        if (endPointConfigService.isPostalCodeInState(
                postalAddress?.codPostal,
                postalAddress?.provincia,
            )
        ) {
            binding.postalCode.setText(postalAddress?.codPostal)
            binding.regionSpain.setText(postalAddress?.provincia)
            // In postal-code mode the province text set above is enough, and the spinner is left
            // alone.
            if (!endPointConfigService.isStateSelectionByPostalCode()) {
                // ArrayAdapter.getPosition returns -1 for a value not in the list, so unknown
                // provinces fall back to position 0.
                val spinnerPosition = adapter.getPosition(postalAddress?.provincia)
                binding.region.setSelection(if (spinnerPosition >= 0) spinnerPosition else 0)
            }
        } else {
            binding.postalCode.setText("")
            binding.regionSpain.setText("")
            binding.region.setSelection(0)
        }
        binding.nombre.setText(postalAddress?.nombre)
        binding.address.setText(postalAddress?.direccion)
        binding.location.setText(postalAddress?.poblacion)
        binding.addresseePhone.setText(getPhoneNumberWithoutPrefix())
        binding.observations.setText(getDeliveryInstructions())
    }

    /**
     * Compares the form field by field with postalAddress. The phone counts only when a stored
     * phone exists, and the observations field is not compared. With a null postalAddress every
     * comparison is false, so the form counts as changed.
     */
    private fun hasFormChanged(): Boolean =
        !(
            postalAddress?.nombre == binding.nombre.text.toString() &&
                postalAddress?.direccion == binding.address.text.toString() &&
                postalAddress?.poblacion == binding.location.text.toString() &&
                postalAddress?.codPostal == binding.postalCode.text.toString() &&
                postalAddress?.provincia == getSelectedProvince() &&
                (
                    postalAddress?.telefono.isNullOrBlank() ||
                        postalAddress?.telefono == binding.mobilePrefix.text.toString() + binding.addresseePhone.text.toString()
                )
        )

    /**
     * Chooses the province input mode. With a non-empty state list in postal-code mode the spinner
     * is hidden and a read-only field is shown; otherwise the spinner is built and positioned on
     * the address's province.
     */
    private fun restoreAddressFields(address: DireccionPostal?) {
        var states: List<StateInfo>? = null
        if (endPointConfigService.isStateSelectionByPostalCode()) {
            states = moneyFormatter.getEndPointInfo()?.states
        }
        if (!states.isNullOrEmpty()) {
            binding.region.visibility = View.GONE
            binding.regionSpain.apply {
                hint = CydaBexApp.S.withKey.userProfile.userData.formUserData.optionalData.inputProvince.placeholderAutocomplete
                // A null key listener blocks typing, so only PostalCodeWatcher changes this field.
                keyListener = null
                visibility = View.VISIBLE
                setText(address?.provincia)
            }
            // Limits the postal code to 5 characters in this mode.
            binding.postalCode.filters = arrayOf(InputFilter.LengthFilter(5))
            binding.postalCode.addTextChangedListener(
                PostalCodeWatcher(
                    binding,
                    this@EnvioDireccionActivity,
                ),
            )
            // This watcher only refreshes the save button. The code check itself comes from the
            // watcher registered in onCreate.
            binding.postalCode.addTextChangedListener(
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
                        updateSaveButton()
                    }
                },
            )
        } else {
            setupProvinceSpinner()
            binding.region.setSelection(adapter.getPosition(address?.provincia))
            // An empty province uses the default index; otherwise the adapter position of the
            // stored province is used.
            if (address?.provincia.isNullOrEmpty()) {
                binding.region.setSelection(defaultProvinceIndex)
            } else {
                binding.region.setSelection(adapter.getPosition(address?.provincia))
            }
            // The cast requires the adapter to implement the listener; the onItemSelected override
            // above is what runs.
            binding.region.onItemSelectedListener = adapter as AdapterView.OnItemSelectedListener
        }

        binding.nombre.setText(address?.nombre)
        binding.address.setText(address?.direccion)
        binding.location.setText(address?.poblacion)
        // The PostalCodeWatcher added above reacts to this setText and fills the province from the
        // code.
        binding.postalCode.setText(address?.codPostal)
        binding.addresseePhone.setText(getPhoneNumberWithoutPrefix())
        binding.observations.setText(getDeliveryInstructions())
    }

    /**
     * Uses the saved observations only when preferences mark them as saved; otherwise returns an
     * empty string.
     */
    private fun getDeliveryInstructions(): String =
        if (preferences.isObservacionesSaved()) {
            preferences.getObservacionesForDelivery()
        } else {
            ""
        }

    /**
     * Takes the phone from the loaded address, or from the profile when that is empty. It picks
     * the matching country with the highest code and returns the number without that prefix, or
     * null when there is no phone.
     */
    private fun getPhoneNumberWithoutPrefix(): String? {
        val telefono =
            if (postalAddress?.telefono.isNullOrEmpty()) {
                boletosService.getAllInfo()?.userInfo?.telefono
            } else {
                postalAddress?.telefono
            }
        // Keeps the matching country with the longest (highest) telephone code
        for (c in countries) {
            if (telefono
                    ?.replace("+", "")
                    ?.replace(" ", "")
                    ?.startsWith(c.telephoneCode.toString()) == true
            ) {
                if (selectedCountry == null) {
                    selectedCountry = c
                } else if (c.telephoneCode > selectedCountry!!.telephoneCode) {
                    selectedCountry = c
                }
            }
        }

        // With no match, the app's default country is used, so the prefix field is never left
        // empty here.
        if (selectedCountry == null) {
            selectedCountry =
                TelephoneCountry(
                    CydaBexApp.getDefaultCountry().initials,
                    CydaBexApp.getDefaultCountry().phonePrefix,
                )
        }
        showCountryFlag()
        // Removes "+" and drops as many leading characters as the code has digits, so
        // "+34612345678" with code 34 gives "612345678".
        return telefono
            ?.replace("+", "")
            ?.substring(selectedCountry?.telephoneCode.toString().length)
    }

    /**
     * Postal-code mode reads the read-only field. Spinner mode returns the selected item, which
     * may be the placeholder, or "" before the adapter exists.
     */
    private fun getSelectedProvince(): String {
        var states: List<StateInfo>? = null
        if (endPointConfigService.isStateSelectionByPostalCode()) {
            states = moneyFormatter.getEndPointInfo()?.states
        }
        return if (!states.isNullOrEmpty()) {
            binding.regionSpain.text.toString()
        } else if (!::adapter.isInitialized) {
            ""
        } else {
            adapter.getItem(binding.region.selectedItemPosition) ?: ""
        }
    }

    /**
     * In postal-code mode any text counts as selected. For Mexico and Spain the selected item must
     * differ from item 0, the placeholder; every other endpoint accepts any position.
     */
    private fun isProvinceSelected(): Boolean {
        var states: List<StateInfo>? = null
        if (endPointConfigService.isStateSelectionByPostalCode()) {
            states = moneyFormatter.getEndPointInfo()?.states
        }
        return if (!states.isNullOrEmpty()) {
            !binding.regionSpain.text.isNullOrEmpty()
        } else {
            !(moneyFormatter.getEndPointInfo()?.isMexico() == true || moneyFormatter.getEndPointInfo()?.isSpain() == true) ||
                adapter.getItem(binding.region.selectedItemPosition) != adapter.getItem(
                    0,
                ) // index 0 holds the placeholder
        }
    }

    /**
     * Requires non-blank name, address, location and postal code, a selected province, and a phone
     * number that passes IdentityNumberValidator and has exactly 9 characters.
     */
    private fun isFormComplete(): Boolean =
        !(
            binding.nombre.text.isNullOrBlank() ||
                binding.address.text.isNullOrBlank() ||
                binding.location.text.isNullOrBlank() ||
                binding.postalCode.text.isNullOrBlank() ||
                !isProvinceSelected() ||
                !IdentityNumberValidator.isValid(binding.addresseePhone.text) ||
                binding.addresseePhone.text?.length != 9
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug(logTag, "onCreate")
        binding = ActivityEnvioDireccionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering with this activity as owner ties the callback to its lifecycle.
        onBackPressedDispatcher.addCallback(this, backCallback)
        val appBarHeader =
            initActionBar(
                CydaBexApp.S.withKey.localDeliveryInfo.editAddress,
                null,
                true,
                binding.actionbarCustomviewCompartir.root,
            )
        appBarHeader?.findViewById<View>(R.id.rightImagen)?.visibility =
            View.GONE
        // The toolbar back button runs the same callback, so both back routes behave alike.
        backButton.setOnClickListener {
            backCallback.handleOnBackPressed()
        }
        // A null result, returned on the error path, is ignored. restoreAddressFields runs first
        // because it creates the spinner adapter that fillAddressFields uses in spinner mode.
        val addressObserver: RxErrorObserver<DireccionPostal?> =
            object : RxErrorObserver<DireccionPostal?>(this) {
                override fun onSuccess2(t: DireccionPostal?) {
                    t?.let {
                        postalAddress = t
                        restoreAddressFields(postalAddress)
                        fillAddressFields()
                    }
                }
            }
        // When no address is stored, an empty DireccionPostal is returned, and fillAddressFields
        // replaces it with profile data unless it is valid. Other errors are passed to the
        // observer on the UI thread, and null is returned.
        executeAsync({
            try {
                userService.getAddressToSend()
            } catch (e: HttpNoContentException) {
                DireccionPostal()
            } catch (e2: Exception) {
                Logger.error(
                    logTag,
                    "Problem getting address from server: $e2",
                )
                runOnUiThread { addressObserver.onError2(e2) }
                null
            }
        }, addressObserver)
        // Shared by the name, address, location, phone and observations fields: any edit marks the
        // form changed and re-evaluates the button.
        val textWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    formChanged = true
                    updateSaveButton()
                }
            }

        // Every postal code edit starts a server check; the text comparison in
        // checkPostalCodeOnServer drops answers for older text.
        val cpTextWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    formChanged = true
                    checkPostalCode()
                }
            }

        // Checks the phone against the selected prefix only when the field loses focus. It only
        // sets or clears the field error and does not affect the save button.
        val phoneFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val phone = binding.addresseePhone.text.toString()
                    if (!isValidPhoneNumber(phone, binding.mobilePrefix.text.toString(), false)) {
                        binding.addresseePhone.error =
                            CydaBexApp.S.withKey.global.fields.phone.valdation.format
                    } else {
                        binding.addresseePhone.error = null
                    }
                }
            }

        binding.nombre.addTextChangedListener(textWatcher)
        binding.address.addTextChangedListener(textWatcher)
        binding.location.addTextChangedListener(textWatcher)
        binding.postalCode.addTextChangedListener(cpTextWatcher)
        binding.addresseePhone.addTextChangedListener(textWatcher)
        binding.addresseePhone.onFocusChangeListener = phoneFocusChangeListener
        binding.observations.addTextChangedListener(textWatcher)
        binding.addresseePhone.setCompoundDrawables(null, null, null, null)

        // Choosing a country updates the prefix and flag and re-evaluates the button. The typed
        // number is kept unchanged.
        binding.mobilePrefix.setOnClickListener {
            PhonePrefixDialog(
                this,
                CydaBexApp.S.withKey.userProfile.verifyPhone.selectPrefixOrCountry,
                false,
                { country: TelephoneCountry ->
                    selectedCountry = country
                    showCountryFlag()
                    updateSaveButton()
                },
            ).show()
        }

        binding.region.setSelection(0)

        // formChanged and postalCodeValid are still false here, so the button starts disabled.
        updateSaveButton()
    }

    /**
     * Observations are stored only when non-empty, so clearing the field keeps the previously
     * saved text. The result is set without waiting for the upload's outcome.
     */
    private fun saveAddressAndFinish(address: DireccionPostal) {
        if (hasDeliveryInstructions()) {
            preferences.setObservacionesForDelivery(binding.observations.text.toString())
        }

        executeAsync({
            try {
                userService.saveAddressToSend(address)
                Unit
            } catch (e: HttpNoContentException) {
                DireccionPostal()
            } catch (e2: Exception) {
                Logger.error(
                    logTag,
                    "Problem getting address from server: $e2",
                )
                null
            }
        }, object : RxErrorObserver<Any?>(this) {})
        val data = Intent(this, BaseActivity::class.java)
        data.putExtra("direccionPostal", address)
        // The caller receives result code 102 with the address under the "direccionPostal" extra.
        setResult(102, data)
        finish()
    }

    private fun hasDeliveryInstructions(): Boolean =
        !binding.observations.text.isNullOrEmpty()

    /**
     * Nested rather than inner, so it receives the binding and the activity explicitly to reach
     * the province field and endPointConfigService.
     */
    class PostalCodeWatcher internal constructor(
        private val binding: ActivityEnvioDireccionBinding,
        private val activity: EnvioDireccionActivity,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Runs on each change: an empty code clears the province, and any other text is looked
            // up as a state and shown in black.
            if (s.toString().isEmpty()) {
                binding.regionSpain.setText("")
            } else {
                binding.regionSpain.setText(
                    activity.endPointConfigService.getStateByPostalCode(s.toString()).name,
                )
                binding.regionSpain.setTextColor(ContextCompat.getColor(activity, R.color.black))
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
