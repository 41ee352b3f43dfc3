/*
 * Reuses BaseCPWidgetView unchanged, except that every field-group label gets the default widget
 * style and is centred.
 */
package com.obrelia.cpsdk.widget

import android.annotation.SuppressLint
import android.view.Gravity
import com.obrelia.sdk.model.FieldGroup
import com.obrelia.sdk.ui.AppTextView
import com.obrelia.sdk.ui.SDKActivity
import com.obrelia.sdk.ui.WidgetType

@SuppressLint("ViewConstructor")
class CPCommonWidgetView(val activity: SDKActivity) : BaseCPWidgetView(activity) {
    override fun applyStyleToFieldGroup(fieldGroup: FieldGroup, labelTextView: AppTextView) {
        // The base styling runs first, so the default style and centring set after it are the ones
        // that stay.
        super.applyStyleToFieldGroup(fieldGroup, labelTextView)
        labelTextView.setWidgetStyle(WidgetType.DEFAULT)
        labelTextView.gravity = Gravity.CENTER
    }
}
