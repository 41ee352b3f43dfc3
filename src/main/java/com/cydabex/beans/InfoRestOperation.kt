/*
 * Plain holder for retry timing and SMS attempt flags; every field starts null.
 */
package com.cydabex.beans

class InfoRestOperation {
    var secondsToRetry: Long? = null
    var smsSentOnThisRequest: Boolean? = null
    var maxAttemptsReached: Boolean? = null

}
