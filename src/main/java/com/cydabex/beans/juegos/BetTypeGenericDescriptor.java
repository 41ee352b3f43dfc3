/*
 * Groups the type-id entries of one bet type with its minimum and maximum column counts and
 * carries them across a Parcel. BetGenericDescriptor keeps a list of these groups and searches
 * their typeIds to resolve a type id. It also reads the column limits for getNumMaxBets and
 * getNumMinBets.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public final class BetTypeGenericDescriptor extends AbstractParcelable {

    public static final CREATOR CREATOR = new CREATOR();

    private int numMaxColumns;
    private int numMinColumns;
    /**
     * Non-null by default so readFromParcel can read into it. The three-argument constructor and
     * setTypeIds store the list they are given, which may be null.
     */
    private List<BetTypeIdGenericDescriptor> typeIds = new ArrayList<>();

    public BetTypeGenericDescriptor() {
    }

    public BetTypeGenericDescriptor(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public BetTypeGenericDescriptor(int numMaxColumns, int numMinColumns, List<BetTypeIdGenericDescriptor> typeIds) {
        this();
        this.numMaxColumns = numMaxColumns;
        this.numMinColumns = numMinColumns;
        this.typeIds = typeIds;
    }

    public final int getNumMaxColumns() {
        return numMaxColumns;
    }

    public final void setNumMaxColumns(int numMaxColumns) {
        this.numMaxColumns = numMaxColumns;
    }

    public final int getNumMinColumns() {
        return numMinColumns;
    }

    public final void setNumMinColumns(int numMinColumns) {
        this.numMinColumns = numMinColumns;
    }

    public final List<BetTypeIdGenericDescriptor> getTypeIds() {
        return this.typeIds;
    }

    public final void setTypeIds(List<BetTypeIdGenericDescriptor> typeIds) {
        this.typeIds = typeIds;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        writeIntegerToParcel(parcel, numMaxColumns);
        writeIntegerToParcel(parcel, numMinColumns);
        parcel.writeTypedList(typeIds);
    }

    @Override
    public void readFromParcel(final Parcel parcel) {
        // Null column counts read back as 0.
        Integer numMaxColumnsObj = readIntegerFromParcel(parcel);
        numMaxColumns = numMaxColumnsObj == null ? 0 : numMaxColumnsObj;
        Integer numMinColumnsObj = readIntegerFromParcel(parcel);
        numMinColumns = numMinColumnsObj == null ? 0 : numMinColumnsObj;
        // Entries are built with BetTypeIdGenericDescriptor.CREATOR into the existing list, so
        // typeIds must not be null here.
        parcel.readTypedList(typeIds, BetTypeIdGenericDescriptor.CREATOR);
    }

    public static final class CREATOR implements Parcelable.Creator<BetTypeGenericDescriptor> {
        private CREATOR() {
        }

        @Override
        public BetTypeGenericDescriptor createFromParcel(Parcel parcel) {
            return new BetTypeGenericDescriptor(parcel);
        }

        @Override
        public BetTypeGenericDescriptor[] newArray(int size) {
            return new BetTypeGenericDescriptor[size];
        }

    }
}
