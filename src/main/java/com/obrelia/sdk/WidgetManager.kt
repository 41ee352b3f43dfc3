package com.obrelia.sdk

import com.obrelia.sdk.model.WidgetConfiguration
import com.obrelia.sdk.ui.configurationManager

/**
 * Overwrites any earlier entry under PRIVACY_POLICY_WIDGET_NAME; does nothing when
 * mainScreenConfiguration or widgets is null.
 */
fun injectPrivacyPolicyWidget(parentWidgetConfiguration: WidgetConfiguration) {
    val actionParamMap: MutableMap<String, Any> = mutableMapOf()
    val extraConfig: Map<String, Any?>? = parentWidgetConfiguration.extraConfig
    // Throws NullPointerException if extraConfig lacks a String privacyPolicyLink.
    actionParamMap[PRIVACY_POLICY_LINK] = (extraConfig?.get(PRIVACY_POLICY_LINK) as? String)!!

    // Inject privacy policy widget configuration in remote configurations
    configurationManager.mainScreenConfiguration?.widgets?.put(
        PRIVACY_POLICY_WIDGET_NAME,
        WidgetConfiguration(
            // privacy policy widget tag name
            PRIVACY_POLICY_WIDGET_NAME,
            // privacy policy title string label
            parentWidgetConfiguration.otherResourcesMap?.get("privacyPolicy.label"),
            // privacy policy link taken from the parent widget's extra config
            extraConfig = actionParamMap
        )
    )
}
