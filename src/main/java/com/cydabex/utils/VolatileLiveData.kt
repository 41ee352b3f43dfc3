/*
 * Extends MutableLiveData by wrapping every observer in an ObserverWrapper, and all wrappers share
 * one version counter that is incremented on each setValue. The observers map links each caller's
 * observer to its wrapper, so callers can pass their own object to removeObserver.
 */
package com.cydabex.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

open class VolatileLiveData<T> : MutableLiveData<T>() {
    private val version = AtomicInteger(0)
    private val observers = HashMap<Observer<in T>, ObserverWrapper<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper<T>(version, observer)
        // Registering the same observer again unregisters the previous wrapper.
        observers.put(observer, wrapper)?.let { super.removeObserver(it) }
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper<T>(version, observer)
        observers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The first branch handles the caller's own observer. The second handles a wrapper passed
        // in directly, for example when LiveData removes it after its owner is destroyed; that
        // wrapper is found by identity among the map values.
        observers[observer]?.let {
            observers.remove(observer)
            super.removeObserver(it)
            return
        }
        observers.entries.firstOrNull { it.value === observer }?.let {
            observers.remove(it.key)
            super.removeObserver(observer)
        }
    }

    override fun setValue(value: T?) {
        // Incremented before super.setValue, so the shared counter already holds the new version
        // when the wrappers are notified; postValue also ends in setValue on the main thread.
        version.incrementAndGet()
        super.setValue(value)
    }
}
