package com.obrelia.sdk.singleton

import com.obrelia.sdk.utility.SkipGenerated

//Actually an array with a SparseArray interface.
@SkipGenerated
class FakeSparseArray(size: Int) {
    /**
     * Fixed length: put outside 0 until size throws, and size() also counts empty slots.
     */
    private val dataBacking = Array<Any?>(size, { null })
    fun put(index: Int, any: Any?) {
        dataBacking.set(index, any)
    }

    fun size(): Int {
        return dataBacking.size
    }

    fun valueAt(index: Int): Any? {
        return dataBacking[index]
    }


}
