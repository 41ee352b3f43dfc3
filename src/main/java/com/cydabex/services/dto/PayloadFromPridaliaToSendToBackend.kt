/*
 * Keeps a mail string and a CPSDKResponse in private vals that no getter exposes.
 */
package com.cydabex.services.dto

import com.obrelia.cpsdk.CPSDKResponse

class PayloadFromPridaliaToSendToBackend(
    private val mail: String,
    private val callbackResponse: CPSDKResponse
)
