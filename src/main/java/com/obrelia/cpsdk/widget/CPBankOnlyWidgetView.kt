/*
 * A landing widget that takes all of its behaviour unchanged from BaseLandingWidgetView.
 */
package com.obrelia.cpsdk.widget

import com.obrelia.sdk.ui.SDKActivity

class CPBankOnlyWidgetView(override val activity: SDKActivity) : BaseLandingWidgetView(activity)
