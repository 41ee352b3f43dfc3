package com.obrelia.sdk.singleton

import com.obrelia.sdk.utility.SkipGenerated

//Actually an array with a SparseArray interface.
@SkipGenerated
class FakeSparseArray(size: Int) {
    /**
     * put past the end grows the array and valueAt past the end gives null; size() also counts empty slots.
     */
    private var dataBacking = Array<Any?>(size, { null })
    fun put(index: Int, any: Any?) {
        if (index >= dataBacking.size) dataBacking = dataBacking.copyOf(index + 1)
        dataBacking.set(index, any)
    }

    fun size(): Int {
        return dataBacking.size
    }

    fun valueAt(index: Int): Any? {
        return dataBacking.getOrNull(index)
    }


}
