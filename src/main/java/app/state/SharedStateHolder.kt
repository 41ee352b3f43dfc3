/*
 * Keeps process-wide state: a set whose entries are held weakly, and a one-way released flag.
 */
package app.state

import java.util.Collections
import java.util.WeakHashMap

object SharedStateHolder {

    private val registeredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    private var released = false

    @JvmStatic
    fun markReleased() {
        released = true
    }
}
