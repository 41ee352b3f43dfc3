package com.obrelia.sdk

/**
 * Internal Keys used for intent or bundle exchange
 */
object BundleKey {
    /**
     * ActivityResult (setResult, onActivityResult)
     */
    const val RESULT = "RESULT"

    /**
     * Checked before RESULT when parsing; its string still lands in SDKResult.result.
     */
    const val ERROR = "ERROR"

    internal const val WIDGET_ID = "WIDGET_ID"
}
