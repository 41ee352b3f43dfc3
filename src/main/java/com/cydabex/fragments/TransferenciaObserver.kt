/*
 * Wraps a one-argument lambda as a LiveData Observer that passes each emitted value to it, and
 * makes equality and hash code follow the wrapped lambda, so two wrappers around the same lambda
 * compare equal.
 */
package com.cydabex.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class TransferenciaObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality needs another Observer that is also a FunctionAdapter, and then compares only their
     * delegates.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(data: Any?) {
        function.invoke(data)
    }

}
