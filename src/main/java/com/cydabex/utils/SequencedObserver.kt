package com.cydabex.utils

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

// Forwards values to the observer only once the sequence has changed since this observer was created
internal class SequencedObserver<T>(currentSeq: AtomicInteger, observer: Observer<in T>) : Observer<T> {
    private var seq: AtomicInteger = currentSeq
    private val observer: Observer<in T> = observer
    private val startSeq: Int = currentSeq.get()
    private var guard: Observer<in T>

    init {
        // Values are dropped until the shared sequence moves away from its value at construction.
        guard = Observer {
            if (seq.get() != startSeq) {
                // After the first change the real observer replaces the guard, so later values
                // pass without checking.
                guard = this.observer
                guard.onChanged(it)
            }
        }
    }

    override fun onChanged(t: T) { guard.onChanged(t) }

}
