/*
 * Wraps a list of SelectionValue entries so the whole list can cross Android parcels. The list
 * starts empty, and setSelections or the list constructor replaces it. readFromParcel swaps in a
 * new list filled from the parcel.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.List;

public final class SelectionValuesContainer extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * The getter returns this list itself, so callers that mutate the returned list change the
     * container's contents.
     */
    private List<SelectionValue> selections = new ArrayList<>();

    public SelectionValuesContainer() {
    }

    public final List<SelectionValue> getSelections() {
        return this.selections;
    }

    public final void setSelections(List<SelectionValue> list) {
        k.c(list, "<set-?>");
        this.selections = list;
    }

    public SelectionValuesContainer(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public SelectionValuesContainer(List<SelectionValue> list) {
        k.c(list, "selections");
        this.selections = list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        // Each entry is written by SelectionValue.writeToParcel, value first and then highlighted.
        parcel.writeTypedList(this.selections);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        // A new list is used, so earlier entries are discarded rather than appended to.
        this.selections = new ArrayList<>();
        parcel.readTypedList(this.selections, SelectionValue.CREATOR);
    }

    public static final class CREATOR implements Parcelable.Creator<SelectionValuesContainer> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override
        public SelectionValuesContainer createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new SelectionValuesContainer(parcel);
        }

        @Override
        public SelectionValuesContainer[] newArray(int size) {
            return new SelectionValuesContainer[size];
        }
    }
}
