/*
 * Declares a two-argument callback that hands the caller the source object and an accompanying
 * value.
 */
package com.obrelia.cpsdk.widget

interface AllDataCallback<T, V> {

    fun handle(t: T, v: V)

}
