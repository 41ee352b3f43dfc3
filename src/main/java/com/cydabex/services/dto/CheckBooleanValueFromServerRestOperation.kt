package com.cydabex.services.dto

import com.cydabex.beans.RestOperation

/** A RestOperation carrying a yes/no answer of the server in `result`. */
class CheckBooleanValueFromServerRestOperation : RestOperation() {
    var result: Boolean? = null
}
