/*
 * Binds one boolean form field to a CompoundButton. The checked state is set from the configured
 * default and then from saved form data. It is read back as "true" or "false" under the field id.
 * Any toggle notifies the other field holders.
 */
package com.obrelia.sdk.viewholder

import android.widget.CompoundButton
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.util.utils.FDLogger

internal class CompoundButtonFieldViewHolder(
    private val view: CompoundButton,
    formData: Map<String, String>,
    otherFormFieldViewHolders: List<FormFieldViewHolder>,
    constantsConfiguration: ConstantsConfiguration,
    fieldConfiguration: FieldConfiguration
) : FormFieldViewHolder(
    view = view,
    otherFormFieldViewHolders = otherFormFieldViewHolders,
    fieldConfiguration = fieldConfiguration,
    constantsConfiguration = constantsConfiguration
) {

    init {
        val defaultDataMap =
            hashMapOf((fieldConfiguration.id ?: "") to fieldConfiguration.defaultValue)
        // The default is applied first so that a saved entry for this id, if present, overrides
        // it. A missing or null entry leaves the default in place.
        setFieldData(defaultDataMap)
        setFieldData(formData)
        view.tag = fieldConfiguration.id ?: ""
        view.setHtmlText(fieldConfiguration.label)
    }

    override fun getFieldData(formData: MutableMap<String, String>) {
        fieldConfiguration.id?.let {
            if (shouldUseValue()) {
                formData[it] = stringValue
                FDLogger.d("TEMP_DEBUG", "$id ${formData[id]}")
            }
        }
    }

    override val stringValue: String get() {
        return view.isChecked.toString()
    }

    override fun isFieldEmpty(): Boolean {
        return view.isChecked.not()
    }

    override fun setFieldData(formData: Map<String, String?>) {
        fieldConfiguration.id?.let {
            // toBoolean gives true only for "true" ignoring case, so any other non-null text such
            // as "yes" or "1" unchecks the box. Only an absent or null value leaves the state
            // unchanged.
            val value = formData[it]?.toBoolean()
            if (value != null)
                view.isChecked = value
        }
    }

    override fun setupValidationAndListeners() {
        view.setOnCheckedChangeListener { _, _ -> notifyOtherFormFieldViewHolders() }
        refreshVisibility()
    }

    override fun validate(): Boolean {
        return true
    }

}
