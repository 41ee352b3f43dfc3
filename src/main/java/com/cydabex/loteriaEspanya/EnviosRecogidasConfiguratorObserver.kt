package com.cydabex.loteriaEspanya

import androidx.lifecycle.Observer

/**
 * Observer that forwards every change to the given function; two instances are
 * equal when they wrap the same function.
 */
internal class EnviosRecogidasConfiguratorObserver(private val block: (t: Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        block(t)
    }

    /**
     * Equality and hash follow the block, so two wrappers of one block count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is EnviosRecogidasConfiguratorObserver && block == other.block

    override fun hashCode(): Int = block.hashCode()
}
