/*
 * Holds a type id, a type name and a list of untyped values, and moves them through a Parcel. The
 * values are written with writeList and read with readList. Two accessors interpret the values:
 * one as a single boolean, one as DescriptorValue objects that each pair a value with the shared
 * type name.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.DescriptorValue;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class DescriptorInfo extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR();
    public String typeId;
    public String type;
    /**
     * Starts empty so the two value accessors work on a new instance; setValue and the
     * three-argument constructor must not pass null, or both accessors fail.
     */
    private List<Object> value = new ArrayList<>();

    public DescriptorInfo() {}

    public DescriptorInfo(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public DescriptorInfo(String typeId, String type, List<Object> value) {
        this();
        this.typeId = typeId;
        this.type = type;
        this.value = value;
    }

    public final String getTypeId() {
        return typeId;
    }

    public final void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<Object> getValue() {
        return value;
    }

    public final void setValue(List<Object> value) {
        this.value = value;
    }

    public final boolean obtainValueAsBool() {
        // An empty list reads as false rather than failing.
        if (value.isEmpty()) {
            return false;
        }
        // Only the last element counts: [true, false] gives false. A non-boolean last element,
        // such as a string, throws with a message naming the typeId.
        Object o = CollectionsKt.last(value);
        if (o instanceof Boolean) {
            return (Boolean) o;
        }
        throw new RuntimeException("El tipo " + typeId + " no es de tipo bool, es " + o);
    }

    public final List<DescriptorValue> getDescriptorValues() {
        // Presizes the result to the value count; each element becomes one DescriptorValue
        // carrying this object's type name.
        List<DescriptorValue> descriptorValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (Object o : value) {
            descriptorValues.add(new DescriptorValue(type, o));
        }
        return descriptorValues;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        typeId = readStringFromParcel(parcel);
        type = readStringFromParcel(parcel);
        value = new ArrayList<>();
        // readList with a null class loader fills the fresh list with whatever writeList stored.
        // The elements must be kinds Parcel can marshal by itself, since writeList rejects other
        // values.
        parcel.readList(value, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeStringToParcel(parcel, typeId);
        writeStringToParcel(parcel, type);
        // Written after the two strings to match the read order above.
        parcel.writeList(value);
    }

    public static final class CREATOR implements Parcelable.Creator<DescriptorInfo> {
        private CREATOR() {}

        @Override
        public DescriptorInfo createFromParcel(Parcel parcel) {
            return new DescriptorInfo(parcel);
        }

        @Override
        public DescriptorInfo[] newArray(int size) {
            return new DescriptorInfo[size];
        }
    }
}
