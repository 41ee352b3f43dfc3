/*
 * Holds an SDK response and an SDK error, either of which may be null.
 */
package com.obrelia.cpsdk.external

import com.obrelia.cpsdk.CPSDKResponse

data class CPSDKResult(
    val result: CPSDKResponse?,
    val error : CPSDKError?
)
