/*
 * Describes one typed, configurable field: id, type, label, numeric range, allowed selections, UI
 * info, dependency and default value. It is sent between Android components through a Parcel.
 * Instances come from the full constructor, the short four-argument one, or the parcel
 * constructor, which delegates to readFromParcel. readFromParcel and writeToParcel must keep
 * exactly the same field order, so any new field needs a matching read and write at the same
 * position. Small helpers resolve the effective play type, look up an allowed value and interpret
 * the default as a boolean.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable

/**
 * The empty constructor leaves typeId and type unset, so reading them, or calling writeToParcel,
 * before they are assigned throws UninitializedPropertyAccessException.
 */
class TypeGenericDescriptor() : AbstractParcelable() {
    lateinit var typeId: String
    lateinit var type: String
    var label: String = ""
    var allowedValues: MutableList<SelectionTypeDesciptor> = mutableListOf()
    var maxValue: Int = 0
    var minValue: Int = 0
    var resultNumNumbers: Int = 0

    var playType: String? = null //Si es null, obtainPlayType usa type
    var extraPrice: Double = 0.0

    var uiInfo: UiInfoTypeGenericDescriptor? = null
    var dependsOn: String? = null
    var required: Int = 0
    var resultPattern: String? = null
    var defaultValue: String? = null
    var optional = false
    var global = false
    var multBet = 0

    /**
     * JvmOverloads gives Java callers overloads that drop trailing parameters from the end, using
     * these defaults.
     */
    @JvmOverloads
    constructor(id: String,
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
                required:Int = 0,
                resultPattern: String? = null,
                defaultValue: String? = null,
                optional: Boolean = false,
                global: Boolean = false,
                multBet: Int = 0) : this()
    {
        this.typeId = id
        this.type = type
        this.label = label
        // The caller's list is stored as is, not copied, so later changes made through either
        // reference show in both.
        this.allowedValues = allowedValues
        this.maxValue = maxValue
        this.minValue = minValue
        this.resultNumNumbers = resultNumNumbers
        this.playType = playType
        this.extraPrice = extraPrice
        this.uiInfo = uiInfo
        this.dependsOn = dependsOn
        this.required = required
        this.resultPattern = resultPattern
        this.defaultValue = defaultValue
        this.optional = optional
        this.global = global
        this.multBet = multBet
    }

    /**
     * Positional call: allowedValues and required fill the eleventh and twelfth slots, and every
     * other parameter keeps its default.
     */
    constructor(id: String, type: String, allowedValues: MutableList<SelectionTypeDesciptor>, required: Int) :
            this(id, type, "", 0, 0, 0, null, 0.0, null, null, allowedValues, required)

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    fun getAllowedValueByValue(value: String): SelectionTypeDesciptor? {
        // Linear scan where the first match wins, so with duplicate values later entries are never
        // returned; no match gives null.
        return allowedValues.firstOrNull { it.value.equals(value) }
    }

    fun obtainPlayType() : String {
        // For example, playType null and type "simple" gives "SIMPLE". uppercase() ignores the
        // device locale, so the result does not change between locales.
        return (this.playType ?: this.type).uppercase()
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

        // uiInfo is rebuilt only when the presence check passes; otherwise it keeps its current
        // value, which is null on a freshly built instance.
        if (this.isObjectPresent(parcel)) {
            this.uiInfo = UiInfoTypeGenericDescriptor(parcel)
        }

        // A fresh list is created so this instance never fills or shares a list that was assigned
        // earlier.
        this.allowedValues = mutableListOf()
        parcel.readTypedList(this.allowedValues, SelectionTypeDesciptor.CREATOR)
        this.defaultValue = readStringFromParcel(parcel)
        this.optional = readBooleanFromParcel(parcel)
        this.global = readBooleanFromParcel(parcel)
        this.multBet = readIntegerFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, this.typeId)
        writeStringToParcel(parcel, this.type)
        writeStringToParcel(parcel, this.label)
        writeIntegerToParcel(parcel, this.maxValue)
        writeIntegerToParcel(parcel, this.minValue)
        writeIntegerToParcel(parcel, this.resultNumNumbers)
        writeStringToParcel(parcel, this.playType)
        writeDoubleToParcel(parcel, this.extraPrice)
        writeStringToParcel(parcel, this.dependsOn)
        writeIntegerToParcel(parcel, this.required)
        writeStringToParcel(parcel, this.resultPattern)
        // uiInfo may be null, so it is written through the object helper that the read side checks
        // with isObjectPresent.
        writeObjectToParcel(parcel, this.uiInfo, flags)
        parcel.writeTypedList(this.allowedValues)
        writeStringToParcel(parcel, this.defaultValue)
        writeBooleanToParcel(parcel, this.optional)
        writeBooleanToParcel(parcel, this.global)
        writeIntegerToParcel(parcel, this.multBet)
    }

    fun getIconInfo(): Icon? {
        return uiInfo?.icon
    }

    /**
     * Naming the companion CREATOR exposes it to Java as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TypeGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): TypeGenericDescriptor {
            return TypeGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<TypeGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }

    fun obtainDefaultValueAsBool(): Boolean {
        // Only a case-insensitive "true" gives true; for example "TRUE" is true, while "yes", "1"
        // or a null default give false.
        return defaultValue?.toBoolean() ?: false
    }
}
