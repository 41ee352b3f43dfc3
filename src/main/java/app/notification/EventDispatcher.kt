/*
 * Holds one replaceable Long-to-Boolean callback; dispatch forwards each value to the last
 * listener set, and returns false before any is set or after resetListener.
 */
package app.notification

class EventDispatcher {

    private var listener: (Long) -> Boolean = {
        false
    }

    fun setListener(event: (Long) -> Boolean) {
        this.listener = event
    }

    fun resetListener() {
        this.listener = { _ ->
            false
        }
    }

    fun dispatch(value: Long): Boolean {
        return this.listener.invoke(value)
    }
}
