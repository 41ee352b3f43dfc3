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

    override val functionDelegate: kotlin.Function<*>
        get() = delegate

    /**
     * Two adapters wrapping the same lambda compare equal, so removing an observer with a fresh
     * adapter still finds the registered one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
