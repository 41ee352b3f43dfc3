/*
 * A RestOperation carrying extra info, from which the retry delay in seconds is taken.
 */
package com.cydabex.beans

class VerificationRequiredRestOperation:RestOperation() {
    var info: InfoRestOperation? = null

    fun getTimeInSec(): Long? {
        return if(info != null && info?.secondsToRetry != null) {
            info?.secondsToRetry
        } else null
    }
}
