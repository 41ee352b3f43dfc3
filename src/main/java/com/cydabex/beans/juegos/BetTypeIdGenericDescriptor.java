/*
 * Holds the limits for one bet type: a type id, a required count, caps on pairs, triples and
 * multiple bets, an optional pattern string and an optional flag. It carries them across Android
 * Parcels. Each convenience constructor delegates to the seven-argument one, filling what it omits
 * with needed 1, zero caps, a null pattern and false. writeToParcel and readFromParcel must walk
 * the fields in the same order, because the parcel stores values by position only. Where an
 * inherited read helper yields null, readFromParcel falls back to those same defaults.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public final class BetTypeIdGenericDescriptor extends AbstractParcelable {
    /**
     * Android's Parcelable contract looks up a public static field named CREATOR to rebuild
     * instances, so its name and modifiers must stay as they are.
     */
    public static final CREATOR CREATOR = new CREATOR();
    public String typeId;
    /**
     * Starts at 1 to match the convenience constructors' default, so a bare new instance agrees
     * with one built from only a type id.
     */
    private int needed = 1;
    private int maxPairs;
    private int maxTriples;
    private String pattern;
    private int multBetMax;
    private boolean optional;

    public BetTypeIdGenericDescriptor() {}

    public BetTypeIdGenericDescriptor(Parcel parcel) {
        this();
        // The no-argument constructor runs first so the initializers apply, then readFromParcel
        // overwrites every field from the parcel.
        readFromParcel(parcel);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern,
            int multBetMax, boolean optional) {
        this();
        this.typeId = typeId;
        this.needed = needed;
        this.maxPairs = maxPairs;
        this.maxTriples = maxTriples;
        this.pattern = pattern;
        this.multBetMax = multBetMax;
        this.optional = optional;
    }

    public BetTypeIdGenericDescriptor(String typeId) {
        // Example: new BetTypeIdGenericDescriptor("x") gives needed 1, maxPairs 0, maxTriples 0,
        // pattern null, multBetMax 0 and optional false.
        this(typeId, 1, 0, 0, null, 0, false);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed) {
        this(typeId, needed, 0, 0, null, 0, false);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs) {
        this(typeId, needed, maxPairs, 0, null, 0, false);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples) {
        this(typeId, needed, maxPairs, maxTriples, null, 0, false);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern) {
        this(typeId, needed, maxPairs, maxTriples, pattern, 0, false);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern,
            int multBetMax) {
        this(typeId, needed, maxPairs, maxTriples, pattern, multBetMax, false);
    }

    public final String getTypeId() {
        return typeId;
    }

    public final void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public final int getNeeded() {
        return needed;
    }

    public final void setNeeded(int needed) {
        this.needed = needed;
    }

    public final int getMaxPairs() {
        return maxPairs;
    }

    public final void setMaxPairs(int maxPairs) {
        this.maxPairs = maxPairs;
    }

    public final int getMaxTriples() {
        return maxTriples;
    }

    public final void setMaxTriples(int maxTriples) {
        this.maxTriples = maxTriples;
    }

    public final int getMultBetMax() {
        return multBetMax;
    }

    public final void setMultBetMax(int multBetMax) {
        this.multBetMax = multBetMax;
    }

    public final String getPattern() {
        return pattern;
    }

    public final void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public final boolean getOptional() {
        return optional;
    }

    public final void setOptional(boolean optional) {
        this.optional = optional;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order string, int, int, int, string, int, boolean is the wire format; readFromParcel
        // reads back in exactly this order.
        writeStringToParcel(parcel, typeId);
        writeIntegerToParcel(parcel, needed);
        writeIntegerToParcel(parcel, maxPairs);
        writeIntegerToParcel(parcel, maxTriples);
        writeStringToParcel(parcel, pattern);
        writeIntegerToParcel(parcel, multBetMax);
        writeBooleanToParcel(parcel, optional);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        typeId = readStringFromParcel(parcel);
        Integer integerFromParcel = readIntegerFromParcel(parcel);
        // A null read gives 1, the same as the field default, while the three caps below fall back
        // to 0.
        needed = integerFromParcel != null ? integerFromParcel.intValue() : 1;
        integerFromParcel = readIntegerFromParcel(parcel);
        maxPairs = integerFromParcel != null ? integerFromParcel.intValue() : 0;
        integerFromParcel = readIntegerFromParcel(parcel);
        maxTriples = integerFromParcel != null ? integerFromParcel.intValue() : 0;
        this.pattern = readStringFromParcel(parcel);
        integerFromParcel = readIntegerFromParcel(parcel);
        multBetMax = integerFromParcel != null ? integerFromParcel.intValue() : 0;
        Boolean booleanFromParcel = readBooleanFromParcel(parcel);
        // A null read leaves the flag false, the same as the boolean field default.
        optional = booleanFromParcel != null ? booleanFromParcel.booleanValue() : false;
    }

    /**
     * Its private constructor lets only the shared CREATOR instance exist; createFromParcel goes
     * through the Parcel constructor, so the read logic lives in one place.
     */
    public static final class CREATOR implements Parcelable.Creator<BetTypeIdGenericDescriptor> {
        private CREATOR() {}

        @Override
        public BetTypeIdGenericDescriptor createFromParcel(Parcel parcel) {
            return new BetTypeIdGenericDescriptor(parcel);
        }

        @Override
        public BetTypeIdGenericDescriptor[] newArray(int size) {
            return new BetTypeIdGenericDescriptor[size];
        }
    }
}
