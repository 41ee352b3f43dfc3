/*
 * Edits the widget configuration and form data, then hands them to the base widget setup, which
 * must run last because it builds from the edited configuration. When the bank details group has
 * both confirm fields, masked account and routing values in formData are reset to empty. When that
 * group has at least one field row, a display-only opt-in group is added whose required field
 * shows optInText. Subclasses change only the opt-in text by overriding optInText.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import com.obrelia.cpsdk.utils.getFieldGroupByName
import com.obrelia.cpsdk.utils.hasFieldWithID
import com.obrelia.sdk.model.FieldConfiguration
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.FieldType
import com.obrelia.sdk.model.InputType
import com.obrelia.sdk.model.ValidationRule
import com.obrelia.sdk.model.ValidationRuleType
import com.obrelia.sdk.model.ValueType
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.util.utils.isNotNullAndNotEmpty

@SuppressLint("ViewConstructor")
open class CPUpdateBankDetailsWidgetView(val activity: SDKActivity) : BaseCPWidgetView(activity) {

	override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
		// Field row count of the last bank details group, -1 when missing
		val size = widgetConfiguration.fieldGroups?.asSequence()?.filter { it.id.isNotNullAndNotEmpty() && it.id == "bankDetailsGroup" }
			?.let { sequence -> var a: Int? = -1; sequence.forEach { a = it.fields?.size }; a } ?: -1
		val built = getFieldGroupByName(widgetConfiguration, "bankDetailsGroup")
		// Both confirm fields must be present; one alone leaves formData untouched.
		if (hasFieldWithID(built, "confirmAccountNumber") && hasFieldWithID(built, "confirmRoutingNumber")) {
			// Walks group, then row, then field; only masked fields are cleared, and unmasked
			// account or routing values keep whatever formData holds.
			built?.forEach { it.fields?.forEach { field -> field.forEach { fieldConfiguration ->
				if (fieldConfiguration.id == "accountNumber" && fieldConfiguration.isMasked == true) {
					formData["accountNumber"] = ""
				}
				if (fieldConfiguration.id == "routingNumber" && fieldConfiguration.isMasked == true) {
					formData["routingNumber"] = ""
				}
				} } }
		}
		// A group with zero rows gives 0, and a missing group gives -1, so neither adds the opt-in
		// field.
		if (size > 0) {
			// A single display-only opt-in field whose shown text comes from optInText, with an
			// IsRequired rule attached.
			val fieldConfiguration = FieldConfiguration(
				id = "tc_warning",
				valueType = ValueType.Generic,
				fieldType = FieldType.DisplayOnlyOptIn,
				inputType = InputType.String,
				label = null,
				subLabel = null,
				hint = "",
				inputFormat = null,
				defaultValue = optInText,
				displayWeight = 1f,
				isVisible = true,
				isPassword = null,
				isMasked = false,
				maskRule = null,
				ignoreValue = null,
				apiMetadata = null,
				dropDownValues = null,
				validationRules = listOf(ValidationRule(null, ValidationRuleType.IsRequired)),
				filterRules = null,
				extraConfig = null
			)
			// The group holds one row containing only the opt-in field.
			val warningField = FieldGroup("tc_warning_group", null, listOf<List<FieldConfiguration>>(listOf(fieldConfiguration)))
			// Adding is skipped when the list already holds an equal group, so a repeated setup
			// with the same configuration does not stack a second opt-in group.
			if (!widgetConfiguration.fieldGroups!!.contains(warningField)) {
				widgetConfiguration.fieldGroups!!.add(warningField)
			}
		}
		super.initializeFromConfiguration(widgetConfiguration)
	}

	/**
	 * Reads the opt-in string from the first localized resource set only; subclasses swap in a
	 * different key.
	 */
	open val optInText: String? get() {
		val mainScreenConfiguration = configurationManager.mainScreenConfiguration
		val localizedResources = mainScreenConfiguration?.localizedResources
		return localizedResources!![0].strings["CPUpdateBankDetailsWidget.optInText"]
	}
}
