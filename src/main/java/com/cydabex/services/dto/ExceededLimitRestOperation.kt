package com.cydabex.services.dto

import com.cydabex.beans.ExceededLimit
import com.cydabex.beans.RestOperation

/**
 * The answer to an operation the user's own spending limits stopped (status SELF_LIMIT_EXCEEDED):
 * which limit, in exceededLimit.
 */
class ExceededLimitRestOperation : RestOperation() {
    var exceededLimit: ExceededLimit? = null
}
