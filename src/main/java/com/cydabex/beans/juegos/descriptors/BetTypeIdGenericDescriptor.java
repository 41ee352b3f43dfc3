/*
 * Describes one bet type entry keyed by typeId: how many values it needs, limits on pairs and
 * triples, an optional digit pattern, its own multBetMax and an optional flag.
 * BetGenericDescriptor looks entries up by typeId and reads needed, pattern and optional from
 * them. Entries travel through an Android Parcel in a fixed field order. A family of shorter
 * constructors fills the omitted arguments with defaults through a bit mask.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

public final class BetTypeIdGenericDescriptor extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private int maxPairs;
    private int maxTriples;
    private int multBetMax;
    private boolean optional;
    /**
     * The pattern may be null; BetGenericDescriptor then counts no values for a GUESS_DIGITS
     * entry.
     */
    private String pattern;
    /**
     * needed defaults to 1, not 0: the no-arg constructor, a set mask bit 2 and a null read from
     * the parcel all give 1.
     */
    private int needed = 1;
    public String typeId;

    public static final class CREATOR implements Parcelable.Creator<BetTypeIdGenericDescriptor> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public BetTypeIdGenericDescriptor createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new BetTypeIdGenericDescriptor(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BetTypeIdGenericDescriptor[] newArray(int size) {
            return new BetTypeIdGenericDescriptor[size];
        }
    }

    public BetTypeIdGenericDescriptor() {
    }

    public final String getTypeId() {
        String typeId = this.typeId;
        if (typeId == null) {
            k.b("typeId");
        }
        return typeId;
    }

    public final void setTypeId(String typeId) {
        k.c(typeId, "<set-?>");
        this.typeId = typeId;
    }

    public final int getNeeded() {
        return this.needed;
    }

    public final void setNeeded(int needed) {
        this.needed = needed;
    }

    public final int getMaxPairs() {
        return this.maxPairs;
    }

    public final void setMaxPairs(int maxPairs) {
        this.maxPairs = maxPairs;
    }

    public final int getMaxTriples() {
        return this.maxTriples;
    }

    public final void setMaxTriples(int maxTriples) {
        this.maxTriples = maxTriples;
    }

    public final int getMultBetMax() {
        return this.multBetMax;
    }

    public final void setMultBetMax(int multBetMax) {
        this.multBetMax = multBetMax;
    }

    public final String getPattern() {
        return this.pattern;
    }

    public final void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public final boolean getOptional() {
        return this.optional;
    }

    public final void setOptional(boolean optional) {
        this.optional = optional;
    }

    public BetTypeIdGenericDescriptor(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    @Override // com.cydabex.beans.AbstractParcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        String typeId = this.typeId;
        if (typeId == null) {
            k.b("typeId");
        }
        writeStringToParcel(parcel, typeId);
        writeIntegerToParcel(parcel, this.needed);
        writeIntegerToParcel(parcel, this.maxPairs);
        writeIntegerToParcel(parcel, this.maxTriples);
        writeStringToParcel(parcel, this.pattern);
        writeIntegerToParcel(parcel, this.multBetMax);
        writeBooleanToParcel(parcel, this.optional);
    }

    @Override // com.cydabex.beans.AbstractParcelable
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        String readStringFromParcel = readStringFromParcel(parcel);
        k.a((Object) readStringFromParcel, "readStringFromParcel(parcel)");
        this.typeId = readStringFromParcel;
        Integer readIntegerFromParcel = readIntegerFromParcel(parcel);
        boolean isOptional = false;
        this.needed = readIntegerFromParcel != null ? readIntegerFromParcel.intValue() : 1;
        Integer readIntegerFromParcel2 = readIntegerFromParcel(parcel);
        this.maxPairs = readIntegerFromParcel2 != null ? readIntegerFromParcel2.intValue() : 0;
        Integer readIntegerFromParcel3 = readIntegerFromParcel(parcel);
        this.maxTriples = readIntegerFromParcel3 != null ? readIntegerFromParcel3.intValue() : 0;
        this.pattern = readStringFromParcel(parcel);
        Integer readIntegerFromParcel4 = readIntegerFromParcel(parcel);
        this.multBetMax = readIntegerFromParcel4 != null ? readIntegerFromParcel4.intValue() : 0;
        Boolean readBooleanFromParcel = readBooleanFromParcel(parcel);
        if (readBooleanFromParcel != null) {
            isOptional = readBooleanFromParcel.booleanValue();
        }
        this.optional = isOptional;
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern, int multBetMax, boolean optional) {
        k.c(typeId, "typeId");
        this.typeId = typeId;
        this.needed = needed;
        this.maxPairs = maxPairs;
        this.maxTriples = maxTriples;
        this.pattern = pattern;
        this.multBetMax = multBetMax;
        this.optional = optional;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern, int multBetMax, boolean optional, int mask, g marker) {
        // Bit 2 resets needed to 1, bits 4, 8 and 32 reset maxPairs, maxTriples and multBetMax to
        // 0, bit 16 resets pattern to null and bit 64 resets optional to false. typeId has no bit
        // and is always taken as given. For example, mask 96 = 32 + 64 keeps needed through
        // pattern and resets multBetMax and optional.
        this(typeId, (mask & 2) != 0 ? 1 : needed, (mask & 4) != 0 ? 0 : maxPairs, (mask & 8) != 0 ? 0 : maxTriples, (mask & 16) != 0 ? (String) null : pattern, (mask & 32) != 0 ? 0 : multBetMax, (mask & 64) != 0 ? false : optional);
    }

    /**
     * Mask 126 sets every bit from 2 to 64, so every field except typeId takes its default, and
     * needed becomes 1 although 0 is passed.
     */
    public BetTypeIdGenericDescriptor(String typeId) {
        this(typeId, (int) 0, 0, 0, (String) null, 0, false, 126, (g) null);
    }

    /**
     * Mask 124 leaves bit 2 clear, so the given needed is kept and every later field takes its
     * default.
     */
    public BetTypeIdGenericDescriptor(String typeId, int needed) {
        this(typeId, needed, 0, 0, (String) null, 0, false, 124, (g) null);
    }

    /**
     * Mask 120 = 8 + 16 + 32 + 64 keeps needed and maxPairs.
     */
    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs) {
        this(typeId, needed, maxPairs, 0, (String) null, 0, false, 120, (g) null);
    }

    /**
     * Mask 112 = 16 + 32 + 64 also keeps maxTriples.
     */
    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples) {
        this(typeId, needed, maxPairs, maxTriples, (String) null, 0, false, 112, (g) null);
    }

    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern) {
        this(typeId, needed, maxPairs, maxTriples, pattern, 0, false, 96, (g) null);
    }

    /**
     * Mask 64 resets only optional, to false.
     */
    public BetTypeIdGenericDescriptor(String typeId, int needed, int maxPairs, int maxTriples, String pattern, int multBetMax) {
        this(typeId, needed, maxPairs, maxTriples, pattern, multBetMax, false, 64, (g) null);
    }
}
