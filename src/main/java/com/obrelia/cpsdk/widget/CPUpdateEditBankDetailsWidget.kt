/*
 * Reuses the bank details flow with three changes. Group labels get the title style on top of the
 * inherited styling. The active widget list is narrowed to this widget's own type. The opt-in text
 * read by the parent's warning field comes from this widget's own resource key.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.sdk.ui.WidgetType

@SuppressLint("ViewConstructor")
class CPUpdateEditBankDetailsWidget(private val sdkActivity: SDKActivity) : CPUpdateBankDetailsWidgetView(sdkActivity) {

	/**
	 * The parent styling runs first, so the title style set afterwards takes precedence where both
	 * set the same property.
	 */
	override fun applyStyleToFieldGroup(fieldGroup: FieldGroup, labelTextView: AppTextView) {
		super.applyStyleToFieldGroup(fieldGroup, labelTextView)
		labelTextView.setWidgetStyle(WidgetType.TITLE)
	}

	/**
	 * Yields exactly one entry; its value is null when the main screen configuration or its
	 * widgets has no entry for this type.
	 */
	override fun getActiveWidgetList(): Map<String, WidgetConfiguration?> = mapOf(widgetConfiguration.type to configurationManager.mainScreenConfiguration?.widgets?.get(widgetConfiguration.type))

	/**
	 * Only the resource key differs from the parent.
	 */
	override val optInText: String? get() {
		val mainScreenConfiguration = configurationManager.mainScreenConfiguration
		val localizedResources = mainScreenConfiguration?.localizedResources
		return localizedResources!![0].strings["CPUpdateEditBankDetailsWidget.optInText"]
	}
}
