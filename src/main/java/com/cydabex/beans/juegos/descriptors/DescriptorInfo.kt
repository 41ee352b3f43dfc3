/*
 * Holds a descriptor entry (an id, a type string and a list of untyped values) and carries it
 * through Android Parcels. readFromParcel must read the fields in the order writeToParcel writes
 * them: typeId, type, then the value list. descriptorValues wraps each raw value with the shared
 * type, and obtainValueAsBool reads only the first value.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.DescriptorValue

class DescriptorInfo() : AbstractParcelable() {
    var value: List<Any> = ArrayList()

    lateinit var typeId: String
    lateinit var type: String


    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    constructor(typeId: String, type: String, value: List<Any>) : this() {
        this.typeId = typeId
        this.type = type
        this.value = value
    }

    val descriptorValues: List<DescriptorValue>
        get() = value.map { DescriptorValue(this.type, it) }

    /**
     * An empty list gives false. A first element that is not a Boolean throws instead of being
     * coerced, so listOf(1) fails rather than becoming true.
     */
    fun obtainValueAsBool(): Boolean =
        if (value.isEmpty()) false
        else when (val value = value.first()) {
            is Boolean -> value
            else -> throw RuntimeException("El tipo $typeId no es de tipo bool, es $value")
        }

    override fun readFromParcel(parcel: Parcel) {
        typeId = readStringFromParcel(parcel)
        type = readStringFromParcel(parcel)
        // The list is replaced before readList so that values from an earlier read are not kept
        // alongside the new ones.
        value = mutableListOf()
        parcel.readList(value, DescriptorInfo::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, typeId)
        writeStringToParcel(dest, type)
        dest.writeList(value)
    }

    companion object CREATOR : Parcelable.Creator<DescriptorInfo> {
        override fun createFromParcel(parcel: Parcel): DescriptorInfo {
            return DescriptorInfo(parcel)
        }

        override fun newArray(size: Int): Array<DescriptorInfo?> {
            return arrayOfNulls(size)
        }
    }


}
