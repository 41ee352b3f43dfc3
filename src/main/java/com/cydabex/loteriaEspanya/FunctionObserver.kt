package com.cydabex.loteriaEspanya

import androidx.lifecycle.Observer
import fj.g_2
import ui.c_2

internal class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T>,
    g_2 {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun a(): c_2<*> {
        return function
    }

    /**
     * Equality and hashCode both go through a(), so wrappers of one function match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is g_2) {
            return a() == other.a()
        }
        return false
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }
}
