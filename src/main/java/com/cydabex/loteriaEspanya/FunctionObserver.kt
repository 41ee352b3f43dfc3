/*
 * Adapts a Kotlin lambda into a lifecycle Observer, forwarding each onChanged value, which may be
 * null, to the lambda. It also exposes the lambda as its function delegate, so two wrappers around
 * the same lambda count as equal.
 */
package com.cydabex.loteriaEspanya

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hashCode both go through getFunctionDelegate(), so wrappers of one function match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
