/*
 * Next attempt date and remaining days, both nullable and null until set.
 */
package com.cydabex.services.dto

class ObjectNextAttemptTest {
    var nextAttemptDate: Long? = null
    var remainingDays: Int? = null
}
