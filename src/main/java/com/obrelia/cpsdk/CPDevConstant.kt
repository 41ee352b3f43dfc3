/*
 * Process-wide boolean flags: two fixed compile-time constants and two vars changeable at runtime.
 */
package com.obrelia.cpsdk

object CPDevConstant {
    const val IS_DEVELOPMENT = false
    var IS_TEST_ENV = false
    var IS_PWMB_SANDBOX = false
    const val DISABLE_CERTIFICATE_PINNING = false
}
