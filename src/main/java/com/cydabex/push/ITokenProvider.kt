/*
 * A push token source: it delivers tokens to a callback and reports its DeviceType.
 */
package com.cydabex.push

interface ITokenProvider {
    fun registerTokenListener(tokenSave:(token:String) -> Unit)
    fun getDeviceType(): DeviceType
}
