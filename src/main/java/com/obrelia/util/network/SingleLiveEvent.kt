/*
 * Makes LiveData deliver each set value once: setValue raises a pending flag, and wrapped
 * observers forward a value only after clearing it.
 */
package com.obrelia.util.network

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    fun call() {

        this.value = null

    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        super.observe(owner, Observer<T> {

            // Clearing atomically lets only one observer receive each value; replays on
            // resubscribe are dropped.
            if (mPending.compareAndSet(true, false)) {

                observer.onChanged(it)

            }

        })

    }

    @MainThread
    override fun setValue(t: T?) {

        mPending.set(true)

        super.setValue(t)

    }

}
