/*
 * Wraps a () -> Unit and forwards each invoke to the wrapped function.
 */
package com.cydabex.utils.security

internal class InvokeFunctionAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}
