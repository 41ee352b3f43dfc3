/*
 * Contract for adding, removing, resetting and counting selected DecimoInfo entries.
 */
package app.decimos

import com.cydabex.beans.DecimoInfo

interface DecimoSelection {
    fun reset(infoDecimo: DecimoInfo)
    fun remove(infoDecimo: DecimoInfo)
    fun add(infoDecimo: DecimoInfo)
    fun countOf(infoDecimo: DecimoInfo): Int
    fun isEmpty(): Boolean
}
