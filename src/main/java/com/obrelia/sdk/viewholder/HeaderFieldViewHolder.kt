/*
 * Shows a read-only header row in a form: the label, sub-label and hint text from the field
 * configuration are rendered as HTML, and each view whose text is null or empty is hidden. The row
 * takes no input. It adds nothing to form data and ignores incoming data. It always reports itself
 * as empty and valid, and its listener setup only refreshes visibility.
 */
package com.obrelia.sdk.viewholder

import android.view.View
import com.cydabex.R
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.ui.AppTextView

class HeaderFieldViewHolder(val view: View, otherFormFieldViewHolders: List<FormFieldViewHolder>, constantsConfiguration: ConstantsConfiguration, fieldConfiguration: FieldConfiguration) : FormFieldViewHolder(view, constantsConfiguration, otherFormFieldViewHolders, fieldConfiguration) {

    /**
     * A header holds no value, so its string form is always empty.
     */
    override val stringValue: String
        get() = ""

    init {
        (fieldConfiguration.label?.let { if (it.isNotEmpty()) it else null }).let {
            if (it != null) {
                view.findViewById<AppTextView>(R.id.labelTextView).setHtmlText(it)
                view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.VISIBLE
            } else view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.GONE
        }

        (fieldConfiguration.subLabel?.let { if (it.isNotEmpty()) it else null }).let {
            if (it != null) {
                view.findViewById<AppTextView>(R.id.subLabelTextView).setHtmlText(it)
                view.findViewById<AppTextView>(R.id.subLabelTextView).visibility = View.VISIBLE
            } else view.findViewById<AppTextView>(R.id.subLabelTextView).visibility = View.GONE
        }

        (fieldConfiguration.hint?.let { if (it.isNotEmpty()) it else null }).let {
            if (it != null) {
                view.findViewById<AppTextView>(R.id.hintTextView).setHtmlText(it)
                view.findViewById<AppTextView>(R.id.hintTextView).visibility = View.VISIBLE
            } else view.findViewById<AppTextView>(R.id.hintTextView).visibility = View.GONE
        }
    }

    override fun getFieldData(formData: MutableMap<String, String>) {
    }

    override fun setFieldData(formData: Map<String, String?>) {
    }

    /**
     * No input views exist, so there are no validators or text watchers to install.
     */
    override fun setupValidationAndListeners() {
        refreshVisibility()
    }

    override fun isFieldEmpty(): Boolean {
        return true
    }

    /**
     * Always valid, so a header never stops the form from validating.
     */
    override fun validate(): Boolean {
        return true
    }

}
