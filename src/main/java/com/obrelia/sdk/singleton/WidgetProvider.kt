/*
 * Creates a View for a given widget type string, using the SDKActivity passed in.
 */
package com.obrelia.sdk.singleton

import android.view.View
import com.obrelia.sdk.ui.SDKActivity

interface WidgetProvider {
    fun getWidget(type: String, sdkActivity: SDKActivity): View
}
