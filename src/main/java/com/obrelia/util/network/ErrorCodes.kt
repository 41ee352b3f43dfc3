package com.obrelia.util.network

/**
 * Codes starting with C are produced on the client; codes starting with S come from the server.
 */
object ErrorCodes {
    //Client side generated error codes
    const val CLIENT_ERROR_IO_EXCEPTION = "C001"
    const val CLIENT_ERROR_EXPECTED_NON_NULL_BODY = "C002"
    const val CLIENT_ERROR_JSON_PARSING = "C003"
    const val CLIENT_ERROR_NO_INTERNET = "C004"
    //Server error code
    const val SERVER_500 = "S500"
}
