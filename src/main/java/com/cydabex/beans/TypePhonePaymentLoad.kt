/*
 * Serializable holder that pairs an HTML payload with NativeAppInfo. It also defines the status
 * values for a phone payment movement.
 */
package com.cydabex.beans

import java.io.Serializable

class TypePhonePaymentLoad(html: String, nativeAppInfo: NativeAppInfo) : Serializable{
    var html: String? = html
    var nativeAppInfo: NativeAppInfo? = nativeAppInfo

    /**
     * Each constant's value string equals its name.
     */
    enum class StatusMovimientoPhonePayment(val value: String) {
        OK("OK"),
        ERROR_PSP("ERROR_PSP"),
        ERROR("ERROR"),
        PENDING("PENDING"),
        IGNORE("IGNORE"),
        DENIED("DENIED"),
        OK_HIDDEN("OK_HIDDEN")
    }

    /**
     * All fields start null and are set after construction.
     */
    class NativeAppInfo : Serializable{
        var appWindowTitle: String? = null
        var appWindowIconUrl: String? = null
        var movimientoId: Long? = null
        var secondsToQueryMovimientoStatus: Long? = null
        var secondsToWait: Long? = null
    }
}
