/*
 * Adapts a plain function to an `Observer`: `onChanged` hands each value straight to the function.
 * Equality and hash code come from the wrapped function, so two adapters wrapping the same
 * function compare equal.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.edition

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DescriptionsEditObserverAdapter(
    private val function: (Any?) -> Unit
) : FunctionAdapter, Observer<Any?>{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
