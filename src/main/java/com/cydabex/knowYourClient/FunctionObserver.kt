package com.cydabex.knowYourClient

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to a function; equal to any other such adapter wrapping an equal function. */
internal class FunctionObserver<T>(private val function: Function1<T, kotlin.Unit>) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the same function that equals compares, so adapters that are equal also hash alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
