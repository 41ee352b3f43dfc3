/*
 * Callback interface held by EventGeolocationRequiredToAbono; its single run method declares HTTP,
 * login, maintenance and verification exceptions so Java callers must handle them.
 */
package com.cydabex.beans.events

import com.cydabex.services.http.HttpException
import com.cydabex.services.http.HttpLoginException
import com.cydabex.services.http.CydaBexMaintenanceException
import com.cydabex.services.http.VerificationRequiredException

interface OnLocationObtainedToAbonoRunnable {
    @Throws(
        HttpException::class,
        VerificationRequiredException::class,
        CydaBexMaintenanceException::class,
        HttpLoginException::class
    )
    fun run()
}
