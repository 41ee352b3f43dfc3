/*
 * Shows one form field as read-only text. A label view is hidden when the label is null or empty.
 * A value view is filled as HTML from the default or the saved form data, and its text is what the
 * holder reports back under the field id. The view's content description puts a read-only string
 * and the label before the value, and numeric values pass through splitNumberIntoDigits.
 */
package com.obrelia.sdk.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import com.cydabex.R
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.util.splitNumberIntoDigits
import com.obrelia.util.utils.FDLogger

internal class DisplayOnlyFieldViewHolder(
    val view: View,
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

    /**
     * Built once: the read-only resource string directly followed by the label, then a space
     * before the value.
     */
    private val contentDes: String = "${view.context.getString(R.string.content_des_read_only)}${fieldConfiguration.label.orEmpty()} "

    init {
        setFieldData(hashMapOf((fieldConfiguration.id ?: "") to fieldConfiguration.defaultValue))
        // As in the checkbox holder, formData without this id leaves the default in place.
        if (formData[fieldConfiguration.id] != null) {
            setFieldData(formData)
        }
        view.tag = fieldConfiguration.id ?: ""
        fieldConfiguration.label?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<AppTextView>(R.id.labelTextView).setHtmlText(it)
            view.findViewById<AppTextView>(R.id.labelTextView).movementMethod = LinkMovementMethod.getInstance()
            view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.VISIBLE
        } ?: run {
            view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.GONE
        }

        // Recomputed from formData alone, so when formData lacks the id the description is just
        // the prefix, even though the default text is on screen.
        setContentDes(formData)
    }

    private fun setContentDes(formData: Map<String, String?>) {
        val value = formData[fieldConfiguration.id].orEmpty()
        // A value counts as numeric when the field's input type is Number or the whole value is
        // digits. For example, "1234" in a text field goes through splitNumberIntoDigits, while
        // "12a" or "" is appended as is.
        val des = value.takeIf { value.isNotEmpty() && (inputType == InputType.Number || value.matches(Regex("\\d+"))) }

        view.contentDescription = des?.let {
            "$contentDes${it.splitNumberIntoDigits()}"
        } ?: run {
            "$contentDes$value"
        }
    }

    override fun getFieldData(formData: MutableMap<String, String>) {
        fieldConfiguration.id?.let {
            if (shouldUseValue()) {
                formData[it] = view.findViewById<AppTextView>(R.id.valueTextView).text.toString()
                FDLogger.d("TEMP_DEBUG", "$id ${formData[id]}")
            }
        }
    }

    override val stringValue: String get() {
        return view.findViewById<AppTextView>(R.id.valueTextView).text.toString()
    }

    override fun isFieldEmpty(): Boolean {
        return view.findViewById<AppTextView>(R.id.valueTextView).text.toString().isEmpty()
    }

    override fun setFieldData(formData: Map<String, String?>) {
        fieldConfiguration.id?.let {
            view.findViewById<AppTextView>(R.id.valueTextView).setHtmlText(formData[it])
            // Rebuilt from the same map so the description stays in step with the value text.
            setContentDes(formData)
        }
    }

    override fun setupValidationAndListeners() {
        refreshVisibility()
    }

    override fun validate(): Boolean {
        return true
    }

}
