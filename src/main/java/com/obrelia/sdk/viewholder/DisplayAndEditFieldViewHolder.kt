/*
 * A form field row that shows one value as text and edits it in a dialog opened by tapping the
 * row. Values arrive in form data as ids or API-format dates; setFieldData turns them into a shown
 * label with idToDisplayValue and keeps it in displayValue, and getFieldData maps it back with
 * displayValueToId. Non-dropdown fields open a text dialog with the field's validators, while
 * dropdown fields open a date spinner for DateOfBirth and CreditCardExpiry, or a single-choice
 * list built by getItemsList. Every pick goes through setValueAndNotify, which updates the text
 * and notifies the other holders, so a linked State field can rebuild its list from the current
 * country.
 */
package com.obrelia.sdk.viewholder

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.cydabex.R
import com.obrelia.sdk.model.ConstantsConfiguration
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.model.ValueType
import com.obrelia.sdk.setHtmlText
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.utility.convertDate
import com.obrelia.sdk.utility.getValidDisplayDate
import com.obrelia.sdk.utility.getValidDisplayDateStr
import com.obrelia.util.utils.FDLogger
import com.obrelia.util.utils.MaterialDialogDataCallback
import com.obrelia.util.utils.isNotNullAndNotEmpty
import com.obrelia.util.utils.showMaterialEditTextHolderDialog
import com.obrelia.util.widget.MaterialEditTextHolder
import com.obrelia.util.widget.datepicker.SpinnerDatePickerDialogBuilder
import org.joda.time.DateTime
import java.util.Locale

class DisplayAndEditFieldViewHolder(
    val view: View,
    formData: Map<String, String>,
    otherFormFieldViewHolders: List<FormFieldViewHolder>,
    constantsConfiguration: ConstantsConfiguration,
    fieldConfiguration: FieldConfiguration
) : FormFieldViewHolder(view, constantsConfiguration, otherFormFieldViewHolders, fieldConfiguration) {

    /**
     * Holds the shown label or the date in inputFormat, not the id; it stays null until a
     * non-empty value is set, and stringValue, isFieldEmpty and getFieldData all read it.
     */
    var displayValue: String? = null

    init {
        // set default form data for the field
        val fieldData = mapOf((fieldConfiguration.id ?: "") to fieldConfiguration.defaultValue)

        // The default is applied before formData; setFieldData skips missing or empty entries, so
        // a form value replaces the default only when it is non-empty.
        setFieldData(fieldData)

        setFieldData(formData)
        view.tag = fieldConfiguration.id ?: ""
        // The label stays hidden unless the configuration gives a non-empty label.
        view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.INVISIBLE
        fieldConfiguration.label?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<AppTextView>(R.id.labelTextView).setHtmlText(it)
            view.findViewById<AppTextView>(R.id.labelTextView).visibility = View.VISIBLE
            view.findViewById<AppTextView>(R.id.labelTextView).contentDescription =
                String.format(view.context.getString(R.string.content_des_choose), it)
        }
        fieldConfiguration.inputFormat?.let {
            // The hint shows the input format in upper case, so a format "dd/mm/yyyy" appears as
            // "DD/MM/YYYY".
            view.findViewById<AppTextView>(R.id.valueTextView).hint = it.uppercase(Locale.getDefault())
        }
        view.findViewById<AppTextView>(R.id.errorTextView).visibility = View.INVISIBLE
        view.setOnClickListener {
            // Tapping clears any error left by validate.
            view.findViewById<AppTextView>(R.id.errorTextView).visibility = View.INVISIBLE
            if (fieldConfiguration.inputType != InputType.Dropdown) {
                view.context.showMaterialEditTextHolderDialog(
                    view.findViewById<AppTextView>(R.id.labelTextView).text.toString(),
                    object : MaterialDialogDataCallback {
                        override fun setupMaterialEditTextHolder(materialEditTextHolder: MaterialEditTextHolder) {
                            materialEditTextHolder.populateWithFormField(fieldConfiguration)

                            materialEditTextHolder.setupValidators(
                                getValidationData(view.context)
                            )
                        }

                        override fun onDataCaptured(data: String) {
                            // Empty text is ignored, so this dialog cannot clear an existing
                            // value.
                            data.takeIf { it.isNotEmpty() }?.let { setValueAndNotify(it) }
                        }
                    }

                )
            } else {
                when (fieldConfiguration.valueType) {
                    ValueType.DateOfBirth -> {
                        val value = displayValue?.takeIf { it.isNotEmpty() }
                        // With no parsable value the picker opens at 1 January 1990; month is
                        // zero-based for the picker, so a stored March (monthOfYear 3) becomes 2.
                        var year = 1990
                        var day = 1
                        var month = 0
                        value?.let { dateStr ->

                            getValidDisplayDate(fieldConfiguration.inputFormat, dateStr)?.let {
                                year = it.year
                                day = it.dayOfMonth
                                month = it.monthOfYear - 1
                            }
                        }

                        // The picker reports a zero-based month, so 1 is added back before
                        // formatting: choosing March gives 2 and formats as 3.
                        SpinnerDatePickerDialogBuilder()
                            .context(view.context)
                            .callback { _, year, month, day ->
                                setValueAndNotify(
                                    getValidDisplayDateStr(
                                        fieldConfiguration.inputFormat,
                                        year,
                                        month + 1,
                                        day
                                    )
                                )
                            }
                            .showTitle(true)
                            .dialogTheme(R.style.FD_Theme_NumberPickerStyle)
                            .defaultDate(
                                year, month, day
                            )
                            .maxDate(2010, 0, 1)
                            .minDate(1900, 0, 1)
                            .build()
                            .show()
                    }
                    ValueType.CreditCardExpiry -> {
                        // With no stored value the picker opens at January of the current year.
                        val now = DateTime.now()
                        var year = now.year
                        var month = 0
                        val value = displayValue?.takeIf { it.isNotEmpty() }

                        value?.let { dateStr ->

                            getValidDisplayDate(fieldConfiguration.inputFormat, dateStr)?.let {
                                // A parsed value moves year, and the min and max dates below
                                // follow it: a stored 2020 date limits the picker to 2020 through
                                // 2030.
                                year = it.year
                                month = it.monthOfYear - 1
                            }
                        }

                        SpinnerDatePickerDialogBuilder()
                            .context(view.context)
                            .showDaySpinner(false)
                            .callback { _, year, month, day ->
                                setValueAndNotify(
                                    getValidDisplayDateStr(
                                        fieldConfiguration.inputFormat,
                                        year,
                                        month + 1,
                                        day
                                    )
                                )
                            }
                            .showTitle(true)
                            .dialogTheme(R.style.FD_Theme_NumberPickerStyle)
                            .defaultDate(
                                year, month, 1
                            )
                            .maxDate(year + 10, 0, 1)
                            .minDate(year, 0, 1)
                            .build()
                            .show()
                    }
                    else -> {
                        val itemsList = getItemsList()
                        // The list shows only labels; ids stay in itemsList.
                        val values = ArrayList(itemsList.map { it.second })
                        val dialog = MaterialDialog.Builder(view.context)
                            .title(view.findViewById<AppTextView>(R.id.labelTextView).text)
                            .items(values)
                            .itemsCallbackSingleChoice(values.indexOf(stringValue)) { _, itemView, _, sequence ->

                                itemView.requestFocusFromTouch()
                                // The chosen label, not its id, becomes the display value, and
                                // returning true accepts the choice.
                                sequence?.toString()?.takeIf { it.isNotEmpty() }
                                    ?.let { setValueAndNotify(it) }
                                true
                            }
                            .alwaysCallSingleChoiceCallback()
                            .positiveText(R.string.button_ok)
                            .build()

                        // Only the title's top padding is changed.
                        dialog?.titleView?.setPadding(0, 8, 0, 0)
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Builds id-label pairs for the dropdown; any null link in the chain yields an empty list.
     */
    private fun getItemsList(): List<Pair<String, String>> {
        return when (fieldConfiguration.valueType) {
            ValueType.State -> {
                // states of the country chosen in the linked field
                val countryData = otherFormFieldViewHolders.firstOrNull {
                    // The linked holder is the one whose id equals dropDownValues.fieldId.
                    fieldConfiguration.dropDownValues?.fieldId?.equals(it.id) == true
                }

                countryData?.stringValue?.let { countryId ->

                    constantsConfiguration.supportedCountries?.firstOrNull { it.id == countryId || it.label == countryId }
                        ?.states?.filter {
                            // States without both id and label are dropped, so the !! below only
                            // see non-null values.
                            it.id.isNotNullAndNotEmpty() && it.label.isNotNullAndNotEmpty()
                        }
                        ?.map { Pair(it.id!!, it.label!!) }
                }
            }

            ValueType.Country -> {
                // Keeps supported countries whose id is listed in dropDownValues, in the order of
                // supportedCountries, then drops those without both id and label.
                constantsConfiguration.supportedCountries?.asSequence()?.filter {
                    fieldConfiguration.dropDownValues?.values?.asSequence()?.map { it.id }
                        ?.contains(it.id) == true
                }?.mapNotNull {
                    if (it.id.isNotNullAndNotEmpty() && it.label.isNotNullAndNotEmpty()) Pair(
                        it.id!!,
                        it.label!!
                    )
                    else null
                }?.toList()
            }
            else -> {
                // Other types take the configured dropdown values directly, keeping only entries
                // with both id and label.
                fieldConfiguration.dropDownValues?.values?.filter {
                    it.id.isNotNullAndNotEmpty() && it.label.isNotNullAndNotEmpty()
                }?.map { Pair(it.id!!, it.label!!) }
            }
        } ?: listOf()
    }


    /**
     * Returns empty and non-dropdown values unchanged, otherwise the label or date for the stored
     * id, or null when none matches.
     */
    private fun idToDisplayValue(value: String): String? {
        if (value.isEmpty() || (fieldConfiguration.inputType != InputType.Dropdown)) {
            return value
        }
        return when (fieldConfiguration.valueType) {

            ValueType.DateOfBirth, ValueType.CreditCardExpiry -> {
                // Dates go from the API valueFormat into the user-facing inputFormat.
                convertDate(
                    fieldConfiguration.apiMetadata?.valueFormat,
                    fieldConfiguration.inputFormat,
                    value
                )
            }

            ValueType.State -> {
                // the last country with a matching state id wins
                var stateLabel: String? = null
                // Searches the states of every supported country, not just the one chosen in the
                // linked field.
                constantsConfiguration.supportedCountries?.let { countries ->
                    countries.forEach {

                        it.states?.firstOrNull {
                            it.id.equals(value)
                        }?.label?.let { label -> stateLabel = label }
                    }

                }
                stateLabel
            }

            else -> {
                getItemsList().find {
                    it.first == value
                }?.second
            }
        }
    }

    /**
     * Reverses idToDisplayValue: finds the item whose label equals value and returns its id, or
     * null when no label matches.
     */
    fun displayValueToId(value: String): String? {
        if (value.isEmpty() || (fieldConfiguration.inputType != InputType.Dropdown)) {
            return value
        }
        return when (fieldConfiguration.valueType) {

            ValueType.DateOfBirth, ValueType.CreditCardExpiry -> {
                // The opposite direction from idToDisplayValue: inputFormat into the API
                // valueFormat.
                convertDate(
                    fieldConfiguration.inputFormat,
                    fieldConfiguration.apiMetadata?.valueFormat,
                    value
                )
            }

            else -> {
                getItemsList().find {
                    it.second == value
                }?.first
            }
        }
    }

    override fun getFieldData(formData: MutableMap<String, String>) {
        // Nothing is written when the field has no id or shouldUseValue returns false.
        fieldConfiguration.id?.takeIf { shouldUseValue() }?.let {
            // With useValue the label is stored unchanged; otherwise it is mapped back to its id,
            // and a label with no match leaves no value under the key.
            val value = if (fieldConfiguration.dropDownValues?.useValue == true)
                displayValue
            else displayValueToId(displayValue ?: "")
            // Removing the key on null keeps a stale value from staying in the form data.
            if (value != null) formData[it] = value else formData.remove(it)
            FDLogger.d("TEMP_DEBUG", it + " " + formData[it])
        }
    }

    override val stringValue: String get() {
        // An unset value reads as an empty string.
        return displayValue ?: ""
    }

    override fun isFieldEmpty(): Boolean {
        return displayValue == null || (displayValue?.length == 0)
    }

    override fun setFieldData(formData: Map<String, String?>) {
        fieldConfiguration.id?.let { id ->
            formData[id]?.takeIf { it.isNotEmpty() }?.let { value ->

                displayValue = idToDisplayValue(value) ?: value
            }
        }
        // The text is refreshed even when no entry applied, so it always matches displayValue.
        view.findViewById<AppTextView>(R.id.valueTextView).setHtmlText(displayValue)
    }

    fun setValueAndNotify(value: String) {
        displayValue = value
        view.findViewById<AppTextView>(R.id.valueTextView).setHtmlText(value)
        // Notification comes after storing, so other holders read the new stringValue.
        notifyOtherFormFieldViewHolders()
    }

    override fun setupValidationAndListeners() {
        // Only visibility is refreshed here; the click listener is set in init.
        refreshVisibility()
    }

    override fun validate(): Boolean {
        // A GONE field always passes; a visible one shows its errors until the next tap clears
        // them.
        if (view.visibility != View.GONE) {
            val errors = getErrorsOrNull(view.context)
            if (errors != null) {
                view.findViewById<AppTextView>(R.id.errorTextView).setHtmlText(errors)
                view.findViewById<AppTextView>(R.id.errorTextView).visibility = View.VISIBLE
                return false
            }

        }
        return true
    }

}
