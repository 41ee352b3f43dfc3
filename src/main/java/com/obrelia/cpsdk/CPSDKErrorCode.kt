/*
 * Enumerates SDK failures, each pairing a numeric code with a display message; the codes run
 * consecutively from 991000 for UNKNOWN to 991014.
 */
package com.obrelia.cpsdk

/**
 * Every errorCode is distinct, so a received code maps back to at most one constant when searching
 * values().
 */
enum class CPSDKErrorCode(val errorCode: Int, val errorMessage: String) {
    UNKNOWN(991000, "Unknown SDK Error"),
    API_KEY_MISSING(991001, "API Key is missing"),
    ACCESS_TOKEN_MISSING(991002, "Access Token is missing"),
    MISSING_PAGE_CONFIGURATION_ID(991003, "Page Configuration Id is missing"),
    POST_URL_MISSING(991004, "Post URL is missing"),
    FD_CUSTOMER_ID_MISSING(991005, "FD Customer Id is missing"),
    USER_CANCELLED(991006, "User Cancelled"),
    NETWORK_ERROR(991007, "Network Error"),
    POST_URL_DOWN(991008, "Post URL is Down"),
    NO_NETWORK_ERROR(991009, "Network not available, Please check the internet connection!"),
    SESSION_TIMEOUT(991010, "Session time out"),
    SDK_INSTANCE_DESTROYED(991011, "CP-SDK Destroyed. Please Initiate the flow from the beginning!"),
    PAGE_JSON_MISMATCH(991012, "Page json missing"),
    GET_CUSTOMER_INFO_FAILED(991013,"Failed to retrieve customer information!"),
    ALLDATA_WIDGET_FAILED(991014,"Failed to integrate with AllData Widget!")
}
