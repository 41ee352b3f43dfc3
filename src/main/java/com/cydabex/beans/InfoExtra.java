/*
 * Parcelable holder of a description, a type and a value. The type enum is flattened to its
 * constant name for parceling and restored with valueOf. The Parcel constructor runs the no-arg
 * constructor and then readFromParcel, and CREATOR uses it to rebuild instances.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import d.f.b.g;
import d.f.b.k;

public final class InfoExtra extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String description;
    private InfoExtraType type;
    private String value;

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final InfoExtraType getType() {
        return this.type;
    }

    public final void setType(InfoExtraType type) {
        this.type = type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings in a fixed order: description, type name, then value. readFromParcel
     * must read them back in the same order. A null type is written as a null string rather than
     * skipped, which keeps the three slots aligned.
     */
    public void writeToParcel(Parcel parcel, int flags) {
       k.c(parcel, "parcel");
        writeStringToParcel(parcel, this.description);
        InfoExtraType type = this.type;
        writeStringToParcel(parcel, type != null ? type.name() : null);
        writeStringToParcel(parcel, this.value);
    }

    public void readFromParcel(Parcel parcel) {
       k.c(parcel, "parcel");
        this.description = this.readStringFromParcel(parcel);
        String typeName = this.readStringFromParcel(parcel);
        // A null name restores a null type. A name that matches neither IMAGE nor TEXT makes
        // valueOf throw, so renaming a constant breaks reading data written under the old name.
        this.type = typeName != null ? InfoExtraType.valueOf(typeName) : null;
        this.value = this.readStringFromParcel(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<InfoExtra> {
        public InfoExtra createFromParcel(Parcel parcel) {
           k.c(parcel, "parcel");
            return new InfoExtra(parcel);
        }
        public InfoExtra[] newArray(int size) {
            return new InfoExtra[size];
        }

        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }
    }

    public static enum InfoExtraType {
        IMAGE,
        TEXT;
    }

    public InfoExtra() {
    }

    public InfoExtra(Parcel parcel) {
        this();
        k.c(parcel, "parcel");
        this.readFromParcel(parcel);
    }
}
