/*
 * Wraps a lambda as a LiveData Observer that invokes it on every change. Identity comes from the
 * wrapped function: equals compares delegates of any Observer that is also a FunctionAdapter, and
 * hashCode uses the function's hash, so both stay consistent.
 */
package com.cydabex.loteriaEspanya

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// A generic class for receiving value from a LiveData
internal class CarritoEnvioActivityObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
