/*
 * Declares a landing widget that takes all its behavior from BaseLandingWidgetView.
 */
package com.obrelia.cpsdk.widget

import com.obrelia.sdk.ui.SDKActivity

internal class CPRelinkWidgetView(override val activity: SDKActivity) : BaseLandingWidgetView(activity)
