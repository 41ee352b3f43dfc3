package com.cydabex.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * MutableLiveData that wraps each observer together with a version counter
 * which is incremented on every setValue().
 */
open class VersionedLiveData<T> : MutableLiveData<T>() {
    private val version: AtomicInteger = AtomicInteger(0)
    /**
     * Maps each caller's observer to the wrapper LiveData actually holds, so removeObserver can
     * find it.
     */
    private val wrappers: HashMap<Observer<in T?>, Observer<T?>> = HashMap<Observer<in T?>, Observer<T?>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        val wrapper: Observer<T?> = SequencedObserver<T?>(version, observer)
        // Registering the same observer again replaces its entry and unregisters the previous
        // wrapper.
        val previous = wrappers.put(observer, wrapper)
        if (previous != null) super.removeObserver(previous)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T?>) {
        val wrapper: Observer<T?> = SequencedObserver<T?>(version, observer)
        wrappers.put(observer, wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T?>) {
        // The framework passes the wrapper itself when its owner is destroyed.
        if (wrappers.values.removeAll { it === observer }) super.removeObserver(observer)
        val wrapper = wrappers[observer]
            ?: return
        wrappers.remove(observer)
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        // Incremented before super.setValue, so the counter already reflects this value when
        // observers are notified.
        version.incrementAndGet()
        super.setValue(value)
    }
}
