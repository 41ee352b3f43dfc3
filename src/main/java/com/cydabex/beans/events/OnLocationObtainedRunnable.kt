/*
 * Single-method callback contract whose run returns an optional JugadaInfo and may throw four
 * network exceptions.
 */
package com.cydabex.beans.events

import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.VerificationRequiredException
import com.cydabex.beans.JugadaInfo

interface OnLocationObtainedRunnable {
    @Throws(
        ApiException2::class,
        VerificationRequiredException::class,
        MessageException::class,
        LoginIncorrectException::class
    )
    fun run(): JugadaInfo?
}
