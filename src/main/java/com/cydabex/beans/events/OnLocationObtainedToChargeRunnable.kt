/*
 * Single-method callback with no result that declares the same four network exceptions.
 */
package com.cydabex.beans.events

import app.network.ApiException2
import app.network.LoginIncorrectException
import app.network.MessageException
import app.network.VerificationRequiredException

interface OnLocationObtainedToChargeRunnable {
    @Throws(
        ApiException2::class,
        VerificationRequiredException::class,
        MessageException::class,
        LoginIncorrectException::class
    )
    fun run()
}
