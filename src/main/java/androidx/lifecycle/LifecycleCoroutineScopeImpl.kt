/*
 * Ties a coroutine scope to a Lifecycle and cancels its context once that lifecycle reaches
 * DESTROYED. A scope built for an already destroyed lifecycle is cancelled in init. Otherwise
 * register() subscribes it as an observer, and each later state change checks for DESTROYED to
 * unsubscribe and cancel.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LifecycleCoroutineScopeImpl(
    override val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleEventObserver {

    init {
        // A scope created for an already destroyed lifecycle is cancelled right away
        if (lifecycle.currentState == Lifecycle.State.DESTROYED)
            coroutineContext.cancel()
    }

    fun register() {
        // Immediate main dispatch adds the observer on the main thread without a redispatch when
        // the caller is already there.
        launch(Dispatchers.Main.immediate) {
            if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
            } else {
                // Lifecycle already destroyed: cancel this coroutine
                coroutineContext.cancel()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // DESTROYED is the lowest state, so this holds only for DESTROYED; removing the observer
        // first stops further callbacks.
        if (lifecycle.currentState.compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
