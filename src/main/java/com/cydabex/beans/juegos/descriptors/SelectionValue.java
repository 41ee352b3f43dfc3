/*
 * Pairs a selection string with a highlighted flag and carries both through Android parcels.
 * Equality and hashing depend on value alone, so two instances that differ only in highlighted
 * land in the same hash bucket and are treated alike by lookups.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

public final class SelectionValue extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private boolean highlighted;
    /**
     * Starts as an empty string rather than null; readFromParcel also stores an empty string when
     * readStringFromParcel returns null.
     */
    private String value = "";

    public SelectionValue() {
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        k.c(value, "<set-?>");
        this.value = value;
    }

    public SelectionValue(String value, boolean highlighted) {
        k.c(value, "value");
        this.value = value;
        this.highlighted = highlighted;
    }

    // Default-arguments constructor: bit 2 in mask makes highlighted default to false.
    public SelectionValue(String value, boolean highlighted, int mask, g marker) {
        // Example: mask 2 forces false whatever highlighted was; mask 0 keeps the argument.
        this(value, (mask & 2) != 0 ? false : highlighted);
    }

    public final boolean getHighlighted() {
        return this.highlighted;
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public SelectionValue(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public SelectionValue(String value) {
        // Passes mask 2, so highlighted is false.
        this(value, false, 2, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        writeStringToParcel(parcel, this.value);
        // value precedes highlighted, the order in which readFromParcel reads them back.
        writeBooleanToParcel(parcel, this.highlighted);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        String readStringFromParcel = readStringFromParcel(parcel);
        if (readStringFromParcel == null) {
            readStringFromParcel = "";
        }
        this.value = readStringFromParcel;
        Boolean readBooleanFromParcel = readBooleanFromParcel(parcel);
        k.a((Object) readBooleanFromParcel, "readBooleanFromParcel(parcel)");
        this.highlighted = readBooleanFromParcel.booleanValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only value is compared, through k.a; highlighted is never read, and an instance is
        // always equal to itself.
        boolean equal = true;
        if (this != obj) {
            if (!(obj instanceof SelectionValue) || !k.a((Object) this.value, (Object) ((SelectionValue) obj).value)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes value alone, matching equals, which also ignores highlighted.
        return this.value.hashCode();
    }

    public static final class CREATOR implements Parcelable.Creator<SelectionValue> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override
        public SelectionValue createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new SelectionValue(parcel);
        }

        @Override
        public SelectionValue[] newArray(int size) {
            return new SelectionValue[size];
        }
    }
}
