/*
 * Wraps a Kotlin function as a LiveData observer and passes each changed value to it. Equality and
 * hash code follow the wrapped function, so two wrappers of the same function compare equal.
 */
package com.cydabex.knowYourClient

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class KycActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
