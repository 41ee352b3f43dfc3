package com.cydabex.utils

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/** An [Observer]:
 *  - Ignores initial sticky data
 *  - Dispatches only new data after registering to an observable
 */
internal class ObserverWrapper<T>(
    private var currentSeq: AtomicInteger,
    private val observer: Observer<in T>
) : Observer<T> {

    /**
     * Values are dropped until the shared counter differs from this snapshot; then the real
     * observer replaces the check for good.
     */
    private val initialSeq: Int = currentSeq.get()
    private var delegate: Observer<in T> =
        Observer<T> { t -> if (currentSeq.get() != initialSeq) {
            delegate = observer
            delegate.onChanged(t)
        } }

    override fun onChanged(value: T) = delegate.onChanged(value)
}
