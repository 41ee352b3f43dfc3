package app.fragments

import androidx.lifecycle.Observer
import fj.g_2
import ui.c_2

internal class FunctionObserver2(private val function: Function1<Any?, Unit>) : Observer<Any?>, g_2 {
    override fun a(): c_2<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hash use only the wrapped function, so two wrappers of one function are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is g_2 && a() == other.a()
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }
}
