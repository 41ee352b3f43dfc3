package com.obrelia.sdk

/**
 * This will have all error type and it's details for response on failure.
 */
enum class SDKErrorCode {

    /**
     * On destroying sdk (by clicking close icon/link etc in sdk), the thread performing any operation will have this exception.
     */
    SDK_INSTANCE_DESTROYED,

    /**
     * The Property files/configuration file is missing or token parsing issue for json.
     */
    CONFIGURATION_MISSING,

    /**
     * The server sent a response that is not understood by page
     */
    PAGE_JSON_MISMATCH,

    /**
     * User cancelled the operation
     */
    USER_CANCELLED,

    /**
     * User not connected to Internet.
     */
    NETWORK_ERROR
}
