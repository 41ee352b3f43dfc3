package com.cydabex.services.dto

import com.cydabex.beans.RestOperation
import java.util.Date

/**
 * When the user may next change the self-control limits: the date, and the days left until then
 * (negative when no wait applies).
 */
class NextAttemptTestElroRoRestOperation : RestOperation() {
    var nextAttemptDate: Date? = null
    var daysToNextAttempt: Int = 0
}
