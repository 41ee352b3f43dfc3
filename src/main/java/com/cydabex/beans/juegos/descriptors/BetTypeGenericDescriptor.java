/*
 * Groups several BetTypeIdGenericDescriptor entries under shared column limits, which
 * BetGenericDescriptor reads from whichever group holds the main type id. The group travels
 * through an Android Parcel as the two limits followed by the typed list of entries, and
 * readFromParcel must read them in that same order.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.List;

public final class BetTypeGenericDescriptor extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Both limits default to 0, and a null from the parcel also becomes 0. BetGenericDescriptor
     * falls back to 1 only when no group matches, not when a matching group holds 0.
     */
    private int numMaxColumns;
    private int numMinColumns;
    private List<BetTypeIdGenericDescriptor> typeIds = new ArrayList();

    public static final class CREATOR implements Parcelable.Creator<BetTypeGenericDescriptor> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public BetTypeGenericDescriptor createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new BetTypeGenericDescriptor(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BetTypeGenericDescriptor[] newArray(int size) {
            return new BetTypeGenericDescriptor[size];
        }
    }

    public final int getNumMaxColumns() {
        return this.numMaxColumns;
    }

    public final void setNumMaxColumns(int numMaxColumns) {
        this.numMaxColumns = numMaxColumns;
    }

    public final int getNumMinColumns() {
        return this.numMinColumns;
    }

    public final void setNumMinColumns(int numMinColumns) {
        this.numMinColumns = numMinColumns;
    }

    public final List<BetTypeIdGenericDescriptor> getTypeIds() {
        return this.typeIds;
    }

    public final void setTypeIds(List<BetTypeIdGenericDescriptor> typeIds) {
        k.c(typeIds, "<set-?>");
        this.typeIds = typeIds;
    }

    /**
     * Reads into the typeIds list created by the field initializer, since readFromParcel fills
     * that list instead of assigning a new one.
     */
    public BetTypeGenericDescriptor(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public BetTypeGenericDescriptor() {
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show up in this group.
     */
    public BetTypeGenericDescriptor(int numMaxColumns, int numMinColumns, List<BetTypeIdGenericDescriptor> typeIds) {
        k.c(typeIds, "typeIds");
        this.numMaxColumns = numMaxColumns;
        this.numMinColumns = numMinColumns;
        this.typeIds = typeIds;
    }

    /**
     * Write order is numMaxColumns, numMinColumns, then the typed entry list, and it must match
     * readFromParcel.
     */
    @Override // com.cydabex.beans.AbstractParcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        writeIntegerToParcel(parcel, this.numMaxColumns);
        writeIntegerToParcel(parcel, this.numMinColumns);
        parcel.writeTypedList(this.typeIds);
    }

    @Override // com.cydabex.beans.AbstractParcelable
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        Integer readIntegerFromParcel = readIntegerFromParcel(parcel);
        this.numMaxColumns = readIntegerFromParcel != null ? readIntegerFromParcel.intValue() : 0;
        Integer readIntegerFromParcel2 = readIntegerFromParcel(parcel);
        this.numMinColumns = readIntegerFromParcel2 != null ? readIntegerFromParcel2.intValue() : 0;
        parcel.readTypedList(this.typeIds, BetTypeIdGenericDescriptor.CREATOR);
    }
}
