/*
 * Adapts a one-argument function to a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package app.observers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, *>).invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
