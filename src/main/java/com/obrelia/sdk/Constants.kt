package com.obrelia.sdk

const val SKIP_SUCCESS = "skipSuccess"

const val AUTO_INVOKE = "autoInvoke"
const val PRIVACY_POLICY_LABEL = "Privacy Policy"
const val PRIVACY_POLICY_WIDGET_NAME = "CPPrivacyPolicyWidget"
const val PRIVACY_POLICY_LINK = "privacyPolicyLink"

var DISABLE_ACTION_BAR = false

/**
 * Replace the content of current map with that of another map
 *
 * @param dataMap Map to replace the content
 */
internal fun MutableMap<String, String>.clearAndAdd(dataMap: Map<String, String>?) {
    // Clears first, so a null map leaves this map empty rather than unchanged.
    clear()
    if (dataMap != null) {
        putAll(dataMap)
    }
}
