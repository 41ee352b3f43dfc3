/*
 * Holds the settings of one typed entry (identifier, type, bounds, extra price, UI info, allowed
 * selections, default value) and moves them between Android components through a Parcel. An
 * instance starts empty and is filled either by the full constructor or by readFromParcel.
 * readFromParcel must read fields in exactly the order writeToParcel writes them. The helper
 * methods derive an uppercase play type, find an allowed selection by its value and read the
 * default value as a boolean.
 */
package com.cydabex.beans.juegos

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

import java.util.Locale

class TypeGenericDescriptor : AbstractParcelable {
    /**
     * typeId and type are lateinit, so reading either before a constructor or readFromParcel sets
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var typeId: String
    lateinit var type: String
    var label: String = ""
    var maxValue: Int = 0
    var minValue: Int = 0
    var resultNumNumbers: Int = 0
    var playType: String? = null
    var extraPrice: Double = 0.0
    var uiInfo: UiInfoTypeGenericDescriptor? = null
    var allowedValues = mutableListOf<SelectionTypeDesciptor>()
    var required: Int = 0
    var dependsOn: String? = null
    var resultPattern: String? = null
    var defaultValue: String? = null

    constructor() : super()

    /**
     * CREATOR uses this constructor: it starts from the defaults and then overwrites every field
     * from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    @JvmOverloads
    constructor(
        id: String,
        type: String,
        label: String = "",
        maxValue: Int = 0,
        minValue: Int = 0,
        resultNumNumbers: Int = 0,
        playType: String? = null,
        extraPrice: Double = 0.0,
        uiInfo: UiInfoTypeGenericDescriptor? = null,
        dependsOn: String? = null,
        allowedValues: MutableList<SelectionTypeDesciptor> = mutableListOf(),
        required: Int = 0,
        resultPattern: String? = null,
        defaultValue: String? = null
    ) : this() {
        this.typeId = id
        this.type = type
        this.label = label
        this.maxValue = maxValue
        this.minValue = minValue
        this.resultNumNumbers = resultNumNumbers
        this.playType = playType
        this.extraPrice = extraPrice
        this.uiInfo = uiInfo
        this.dependsOn = dependsOn
        // The caller's list reference is stored, not copied, so later changes the caller makes to
        // that list show up here.
        this.allowedValues = allowedValues
        this.required = required
        this.resultPattern = resultPattern
        this.defaultValue = defaultValue
    }


    /**
     * A shortcut that gives every other field the same defaults the full constructor uses.
     */
    constructor(id: String, type: String, allowedValues: MutableList<SelectionTypeDesciptor>, required: Int) :
            this(id, type, "", 0, 0, 0, null, 0.0, null, null, allowedValues, required, null, null)

    /**
     * playType in uppercase, or type in uppercase when there is no playType
     */
    fun obtainPlayType(): String {
        // Example: playType "simple" gives "SIMPLE"; a null playType with type "extra" gives
        // "EXTRA". Uppercasing follows the device's default locale.
        return playType?.uppercase(Locale.getDefault()) ?: type.uppercase(Locale.getDefault())
    }

    /**
     * Obtain the AllowedValue by its value
     */
    fun getAllowedValueByValue(value: String): SelectionTypeDesciptor? {
        // Returns the first matching entry, or null when nothing matches or the list is empty.
        return allowedValues.find { it.value == value }
    }

    fun obtainDefaultValueAsBool(): Boolean {
        // toBoolean yields true only for "true" in any letter case; any other text, or a null
        // default, gives false.
        return defaultValue?.toBoolean() ?: false
    }

    /**
     * This write order is the parcel layout. uiInfo goes through writeObjectToParcel, which pairs
     * with the isObjectPresent check on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, this.typeId)
        writeStringToParcel(dest, this.type)
        writeStringToParcel(dest, this.label)
        writeIntegerToParcel(dest, this.maxValue)
        writeIntegerToParcel(dest, this.minValue)
        writeIntegerToParcel(dest, this.resultNumNumbers)
        writeStringToParcel(dest, this.playType)
        writeDoubleToParcel(dest, this.extraPrice)
        writeStringToParcel(dest, this.dependsOn)
        writeIntegerToParcel(dest, this.required)
        writeStringToParcel(dest, this.resultPattern)
        writeObjectToParcel(dest, this.uiInfo, flags)
        dest.writeTypedList(this.allowedValues)
        writeStringToParcel(dest, this.defaultValue)
    }

    override fun readFromParcel(parcel: Parcel) {
        this.typeId = readStringFromParcel(parcel)
        this.type = readStringFromParcel(parcel)
        this.label = readStringFromParcel(parcel)
        this.maxValue = readIntegerFromParcel(parcel)
        this.minValue = readIntegerFromParcel(parcel)
        this.resultNumNumbers = readIntegerFromParcel(parcel)
        this.playType = readStringFromParcel(parcel)
        this.extraPrice = readDoubleFromParcel(parcel)
        this.dependsOn = readStringFromParcel(parcel)
        this.required = readIntegerFromParcel(parcel)
        this.resultPattern = readStringFromParcel(parcel)
        // uiInfo is read only when it is marked present; otherwise it keeps its current value,
        // which is null on a fresh instance.
        if (isObjectPresent(parcel)) {
            this.uiInfo = UiInfoTypeGenericDescriptor(parcel)
        }
        // readTypedList fills the list it is given, so a new empty list is created first to stop
        // parcel items being added to an existing list.
        this.allowedValues = mutableListOf()
        parcel.readTypedList(this.allowedValues, SelectionTypeDesciptor.CREATOR)
        this.defaultValue = readStringFromParcel(parcel)
    }

    /**
     * Parcelable looks up this companion, named CREATOR, to rebuild single instances and to
     * allocate arrays.
     */
    companion object CREATOR : Parcelable.Creator<TypeGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): TypeGenericDescriptor {
            return TypeGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<TypeGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }
}
