/*
 * Holds a list of client ID strings, empty until assigned.
 */
package com.cydabex.beans

import androidx.annotation.Keep

@Keep
class GoogleLoginInfo {
    var clientIds: List<String> = listOf()
}
