/*
 * Binds one text-entry form field to an METextHolder. The constructor applies the mask rule when
 * masking is on, writes the configured default and then any prepopulated value, tags the edit text
 * with the field id, and passes the configuration to the holder. setupValidationAndListeners is
 * called afterwards to install validators, a display transformation and a text watcher that
 * notifies the other holders after each edit. getFieldData writes the holder's data under the
 * field id, and validate skips the check while the holder is GONE.
 */
package com.obrelia.sdk.viewholder

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obrelia.sdk.cardNumberMasker
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.widget.METextHolder

class ValidatedEditTextFieldViewHolder(val materialEditTextHolder: METextHolder, formData: Map<String, String>, otherFormFieldViewHolders: List<FormFieldViewHolder>, constantsConfiguration: ConstantsConfiguration, fieldConfiguration: FieldConfiguration) : FormFieldViewHolder(materialEditTextHolder, constantsConfiguration, otherFormFieldViewHolders, fieldConfiguration) {

    /**
     * The default is written before formData, so a non-empty prepopulated value for the same id
     * overwrites it, while a missing, null or empty value leaves the default in place.
     */
    init {
        // enableMasking runs only when isMasked is exactly true and maskRule is non-null.
        if (isMaskingEnabled) fieldConfiguration.maskRule?.let { materialEditTextHolder.enableMasking(it) }
        //initializing
        setFieldData(mapOf(fieldConfiguration.id.orEmpty() to fieldConfiguration.defaultValue))
        //setting prepopulated data
        setFieldData(formData)
        materialEditTextHolder.materialEditText?.tag = fieldConfiguration.id.orEmpty()
        materialEditTextHolder.populateWithFormField(fieldConfiguration)
    }

    private val isMaskingEnabled: Boolean get() = fieldConfiguration.isMasked == true

    override val stringValue: String
        get() = materialEditTextHolder.getData()

    /**
     * Nothing is written when the id is null or shouldUseValue() returns false; otherwise put
     * replaces any earlier value stored under the same key.
     */
    override fun getFieldData(formData: MutableMap<String, String>) {
        fieldConfiguration.id?.let { key ->
            if (shouldUseValue()) {
                formData.put(key, materialEditTextHolder.getData()).also {
                    FDLogger.d("TEMP_DEBUG", key)
                }
            }
        }
    }

    override fun invalidateDependent() {
        if (isMaskingEnabled) materialEditTextHolder.invalidateDependent()
    }

    override fun isFieldEmpty(): Boolean = materialEditTextHolder.getEditTextString().isNullOrEmpty()

    /**
     * A null id, an absent key, a null value or an empty string all leave the current text
     * unchanged, so this method can set the field but never clear it.
     */
    override fun setFieldData(formData: Map<String, String?>) {
        fieldConfiguration.id?.let { key ->
            formData[key]?.let { data ->
                data.takeIf { it.isNotEmpty() }?.let {
                    materialEditTextHolder.setText(it)
                }
            }
        }
    }

    override fun setupValidationAndListeners() {
        materialEditTextHolder.context.let { context ->
            materialEditTextHolder.setupValidators(getValidationData(context))
        }
        //turn credit card number masker on if there's not going to be a real mask installed
        if (isMaskingEnabled && fieldConfiguration.maskRule.isNullOrEmpty()) {
            materialEditTextHolder.materialEditText?.transformationMethod = cardNumberMasker
        }
        // This check runs after the card masker is set, so a field flagged as both masked and
        // password ends up with the password transformation.
        if (fieldConfiguration.isPassword == true) {
            materialEditTextHolder.materialEditText?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Each edit triggers notifyOtherFormFieldViewHolders after the text changes; the before
        // and on callbacks do nothing.
        materialEditTextHolder.materialEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                notifyOtherFormFieldViewHolders()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        refreshVisibility()
    }

    override fun validate(): Boolean {
        // A hidden holder counts as valid whatever its content, so only visible fields are
        // checked.
        return if (materialEditTextHolder.visibility == View.GONE) true
        else materialEditTextHolder.validate()
    }

}
