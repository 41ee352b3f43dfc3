package com.obrelia.sdk

internal object Constant {

    // SDK Internal Request code, not to be confused with pageIndex
    // Must be a value between (0-65535)
    const val SDK_REQUEST_CODE = 1080

    /**
     * Sentinel: an ALT string equal to this value counts as deleted by the user.
     */
    const val ALT_STRING_USER_DELETED = "2147483647"

    const val BANK_OAUTH_IDENTIFIER = "cpsdk://bank.oauth"
}
