package com.obrelia.cpsdk.external

import com.obrelia.cpsdk.getOBLWidget
import com.obrelia.cpsdk.WidgetType
import com.obrelia.sdk.model.MainScreenConfiguration

/**
 * Changes the welcome group's widget id in place and returns this same instance.
 */
fun MainScreenConfiguration.skipWelcomeWidget(): MainScreenConfiguration {
    //when the first group holds a single auto-invoked widget, replace it with the widget it leads to
    if(this.widgets.keys.size > 1) {
        val widgetsInWelcomeGroup = this.displayWidgetGroups.get(0).widgets
        if (widgetsInWelcomeGroup != null && widgetsInWelcomeGroup.size == 1) {
            val id = widgetsInWelcomeGroup[0]?.id
            // Only an autoInvoke value of Boolean true triggers the swap, so a string "true" does
            // not.
            if(this.widgets.containsKey(id)
                && this.widgets[id]?.extraConfig?.get("autoInvoke") == true) {
                // Bank-only widgets go to getOBLWidget(). Streamlined enrollment and relink go to
                // CPAllDataWidget. Other ids are left unchanged.
                when (id) {
                    WidgetType.CPBankOnlyWidget.name, WidgetType.CPNewBankOnlyWidget.name -> widgetsInWelcomeGroup[0]?.id = getOBLWidget()
                    WidgetType.CPStreamlinedEnrollmentWidget.name -> widgetsInWelcomeGroup[0]?.id = WidgetType.CPAllDataWidget.name
                    WidgetType.CPRelinkWidget.name -> widgetsInWelcomeGroup[0]?.id = WidgetType.CPAllDataWidget.name
                }
            }
        }
    }
    return this
}
