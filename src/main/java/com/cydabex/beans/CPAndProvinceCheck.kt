/*
 * Holds a nullable correct flag next to nullable cp and province strings.
 */
package com.cydabex.beans

class CPAndProvinceCheck {
    var correct: Boolean? = null
    var cp: String? = null
    var province: String? = null
}
