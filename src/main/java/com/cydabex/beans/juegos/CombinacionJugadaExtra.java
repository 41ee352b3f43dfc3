/*
 * Wraps one string identifier as an Android Parcelable, written to and read from a Parcel through
 * helpers inherited from AbstractParcelable. Equality and hashing use only that identifier, so
 * separately built instances with the same id are equal. The nested enum holds one predefined
 * instance per constant.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Objects;

public final class CombinacionJugadaExtra extends AbstractParcelable {

    private String id;

    public String getId() {
        return this.id;
    }

    public CombinacionJugadaExtra() {
    }

    /**
     * CREATOR rebuilds instances through this constructor.
     */
    public CombinacionJugadaExtra(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public CombinacionJugadaExtra(String id) {
        this();

        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the id is written, and readFromParcel must read fields in this same order.
        writeStringToParcel(parcel, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        id = readStringFromParcel(parcel);
    }

    @Override
    public boolean equals(Object other) {
        if ( other instanceof  CombinacionJugadaExtra) {
           // Objects.equals counts two null ids as equal.
           return Objects.equals(((CombinacionJugadaExtra) other).id, id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Android's unparceling looks up this public static field by the name CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<CombinacionJugadaExtra> {

        private CREATOR() {
        }

        @Override
        public CombinacionJugadaExtra createFromParcel(Parcel parcel) {
            return new CombinacionJugadaExtra(parcel);
        }

        @Override
        public CombinacionJugadaExtra[] newArray(int size) {
            return new CombinacionJugadaExtra[size];
        }
    }


    public enum Types {
        /**
         * getExtra returns this same instance on every call.
         */
        BONOLOTO_SEMANAL(new CombinacionJugadaExtra("semanal"));

        private final CombinacionJugadaExtra extra;

        Types(CombinacionJugadaExtra extra) {
            this.extra = extra;
        }


        public final CombinacionJugadaExtra getExtra() {
            return this.extra;
        }
    }
}
