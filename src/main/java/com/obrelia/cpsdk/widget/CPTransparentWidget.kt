/*
 * Runs the base widget setup and then calls next() right away, so this widget moves on without
 * waiting for user input.
 */
package com.obrelia.cpsdk.widget

import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.SDKActivity

class CPTransparentWidget(val activity: SDKActivity) : BaseCPWidgetView(activity) {
	override fun initializeFromConfiguration(widgetConfiguration: WidgetConfiguration) {
		super.initializeFromConfiguration(widgetConfiguration)
		next()
	}
}
