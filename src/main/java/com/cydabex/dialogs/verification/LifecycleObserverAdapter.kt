/*
 * Forwards each onChanged value to the wrapped function, and bases equality and hashing on that
 * function, so two adapters around one function compare equal.
 */
package com.cydabex.dialogs.verification

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapta un lambda Kotlin al contrato [Observer] de AndroidX Lifecycle.
 */
internal class LifecycleObserverAdapter<T>(
    private val delegate: (T) -> Unit,
) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) = delegate(value)

    override fun getFunctionDelegate(): kotlin.Function<*> = delegate

    /**
     * Any other Observer that is also a FunctionAdapter matches when its delegate is equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
