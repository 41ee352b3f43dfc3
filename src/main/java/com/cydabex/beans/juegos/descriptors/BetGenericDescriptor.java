/*
 * Describes one kind of bet as a set of groups (BetTypeGenericDescriptor), each holding type
 * entries (BetTypeIdGenericDescriptor), and answers rule questions about it for a GenericBelreRex
 * passed in by the caller. A type id, usually the main or extra one taken from the
 * GenericBelreRex, is resolved either to an entry or to the group that encloses it. That entry's
 * needed count or pattern, or the group's column limits, becomes the answer, with a fixed fallback
 * when nothing matches. The whole tree is copied through an Android Parcel, so writeToParcel and
 * readFromParcel must keep the same field order.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.a.i;
import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BetGenericDescriptor extends AbstractParcelable {
    /**
     * Static CREATOR that Android's Parcelable machinery uses to rebuild instances; each one is
     * built by the Parcel constructor and so filled by readFromParcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    public String betId;

    /**
     * Label and desc start empty, and readFromParcel turns a null from the parcel back into empty,
     * so neither is null after construction or after a parcel read.
     */
    private String label = "";

    private String desc = "";
    /**
     * multBet chooses the tooltip wording and the count shown in it; a value of 0 or below shows
     * no count.
     */
    private int multBet;
    private int multBetMax;

    /**
     * Groups of type entries; every lookup by type id scans these groups in list order.
     */
    private List<BetTypeGenericDescriptor> types = new ArrayList<>();

    private List<String> groupedTypes = new ArrayList<>();
    private boolean hidden;
    private double potentialPrize;

    /**
     * Pattern character marking a position that needs no value; getNumValuesNededOfTypeId counts
     * only the other characters of a GUESS_DIGITS pattern.
     */
    private final char NO_FILL_CHAR = 'X';

    public final String getBetId() {
        String betId = this.betId;
        if (betId == null) {
            k.b("betId");
        }
        return betId;
    }

    public final void setBetId(String betId) {
        k.c(betId, "<set-?>");
        this.betId = betId;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        k.c(label, "<set-?>");
        this.label = label;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        k.c(desc, "<set-?>");
        this.desc = desc;
    }

    public final int getMultBet() {
        return this.multBet;
    }

    public final void setMultBet(int multBet) {
        this.multBet = multBet;
    }

    public final int getMultBetMax() {
        return this.multBetMax;
    }

    public final void setMultBetMax(int multBetMax) {
        this.multBetMax = multBetMax;
    }

    public final List<BetTypeGenericDescriptor> getTypes() {
        return this.types;
    }

    public final void setTypes(List<BetTypeGenericDescriptor> types) {
        k.c(types, "<set-?>");
        this.types = types;
    }

    public final List<String> getGroupedTypes() {
        return this.groupedTypes;
    }

    public final void setGroupedTypes(List<String> groupedTypes) {
        k.c(groupedTypes, "<set-?>");
        this.groupedTypes = groupedTypes;
    }

    public final boolean getHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final double getPotentialPrize() {
        return this.potentialPrize;
    }

    public final void setPotentialPrize(double potentialPrize) {
        this.potentialPrize = potentialPrize;
    }

    public static final class CREATOR implements Parcelable.Creator<BetGenericDescriptor> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public BetGenericDescriptor createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new BetGenericDescriptor(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BetGenericDescriptor[] newArray(int size) {
            return new BetGenericDescriptor[size];
        }
    }

    public BetGenericDescriptor() {
    }

    /**
     * A value of 1 gives "Sencillo" and any other value gives "Múltiple", with the count appended
     * only when positive. For example, 1 gives "Sencillo (1)", 3 gives "Múltiple (3)", and 0 or -2
     * gives plain "Múltiple".
     */
    public final String getTooltip() {
        String tooltip;
        if (this.multBet == 1) {
            tooltip = "Sencillo";
        } else {
            tooltip = "Múltiple";
        }
        if (this.multBet <= 0) {
            return tooltip;
        }
        return tooltip + ' ' + '(' + this.multBet + ')';
    }

    public final char getNO_FILL_CHAR() {
        return this.NO_FILL_CHAR;
    }

    /**
     * Values needed for the main type, found by passing the main type id of the GenericBelreRex to
     * getNumValuesNededOfTypeId.
     */
    public final int getNumMainValuesNeeded(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "belreRex");
        return getNumValuesNededOfTypeId(genericBelreRex.getMainType().getTypeId(), genericBelreRex);
    }

    /**
     * Returns 0 when no entry in any group has this typeId. Otherwise it returns the entry's
     * needed field, except in GUESS_DIGITS games, where the count comes from the pattern instead.
     */
    public final int getNumValuesNededOfTypeId(String typeId, GenericBelreRex genericBelreRex) {
        k.c(typeId, "typeId");
        k.c(genericBelreRex, "belreRex");
        BetTypeIdGenericDescriptor obtainBetTypeIdById = obtainBetTypeIdById(typeId);
        if (obtainBetTypeIdById == null) {
            return 0;
        }
        if (genericBelreRex.obtainDescriptorType() != DescriptorType.GUESS_DIGITS) {
            return obtainBetTypeIdById.getNeeded();
        }
        // Digit games need one value per pattern position that is not the no-fill char
        int count = 0;
        String pattern = obtainBetTypeIdById.getPattern();
        // A null pattern leaves the count at 0, so a GUESS_DIGITS entry without a pattern needs no
        // values whatever its needed field says. For example, pattern "12X4" gives 3.
        if (pattern != null) {
            for (int index = 0; index < pattern.length(); index++) {
                if (pattern.charAt(index) != this.NO_FILL_CHAR) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Picks the source of the extra type by descriptor type: NUMBERS reads getNumericExtraType,
     * while MATCHES, GUESS_DIGITS, LOTTERY and SELECTION read getExtraType. Any other type, or a
     * missing extra type, yields null, which the callers treat as having no extra.
     */
    private final String getExtraTypeId(GenericBelreRex genericBelreRex) {
        DescriptorType descriptorType = genericBelreRex.obtainDescriptorType();
        switch (descriptorType) {
            case NUMBERS:
                TypeGenericDescriptor numericExtraType = genericBelreRex.getNumericExtraType();
                if (numericExtraType != null) {
                    return numericExtraType.getTypeId();
                }
                return null;
            case MATCHES:
                TypeGenericDescriptor extraType = genericBelreRex.getExtraType();
                if (extraType != null) {
                    return extraType.getTypeId();
                }
                return null;
            case GUESS_DIGITS:
                TypeGenericDescriptor extraType2 = genericBelreRex.getExtraType();
                if (extraType2 != null) {
                    return extraType2.getTypeId();
                }
                return null;
            case LOTTERY:
                TypeGenericDescriptor extraType3 = genericBelreRex.getExtraType();
                if (extraType3 != null) {
                    return extraType3.getTypeId();
                }
                return null;
            case SELECTION:
                TypeGenericDescriptor extraType4 = genericBelreRex.getExtraType();
                if (extraType4 != null) {
                    return extraType4.getTypeId();
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Finds the group that contains the extra type id and returns true if at least one entry of
     * that group is optional or has its typeId among the bool types on play. It returns true as
     * well when there is no extra id or no group holds it. For example, entries A (not optional)
     * and B (optional) give true, while two non-optional entries with only C on play give false.
     */
    public final boolean extraValuesAreOptional(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "belreRex");
        BetTypeGenericDescriptor obtainBetTypeById = obtainBetTypeById(getExtraTypeId(genericBelreRex));
        if (obtainBetTypeById != null) {
            boolean hasOptionalOrPlayed = false;
            Iterable iterable = obtainBetTypeById.getTypeIds();
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                BetTypeIdGenericDescriptor betTypeIdGenericDescriptor = (BetTypeIdGenericDescriptor) item;
                if (!betTypeIdGenericDescriptor.getOptional()) {
                    // A non-optional entry still counts when its typeId equals the typeId of any
                    // bool type currently on play; that id list is rebuilt for each such entry.
                    Iterable<TypeGenericDescriptor> boolTypesOnPlay = genericBelreRex.getBoolTypesOnPlay();
                    Collection boolTypeIds = new ArrayList(i.a(boolTypesOnPlay, 10));
                    for (TypeGenericDescriptor typeGenericDescriptor : boolTypesOnPlay) {
                        boolTypeIds.add(typeGenericDescriptor.getTypeId());
                    }
                    if (((List) boolTypeIds).contains(betTypeIdGenericDescriptor.getTypeId())) {
                        arrayList.add(item);
                    }
                } else {
                    arrayList.add(item);
                }
            }
            if (((List) arrayList).size() > 0) {
                hasOptionalOrPlayed = true;
            }
            return hasOptionalOrPlayed;
        }
        return true;
    }

    /**
     * Reads the extra entry's needed field directly, without the pattern counting used for
     * GUESS_DIGITS main values, and gives 0 when there is no extra id or no entry matches.
     */
    public final int getNumExtrasNeeded(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "belreRex");
        BetTypeIdGenericDescriptor obtainBetTypeIdById = obtainBetTypeIdById(getExtraTypeId(genericBelreRex));
        if (obtainBetTypeIdById != null) {
            return obtainBetTypeIdById.getNeeded();
        }
        return 0;
    }

    /**
     * Column limits come from the group holding the main type id, not from the entry itself; when
     * no group matches, the answer falls back to 1.
     */
    public final int getNumMaxBets(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "belreRex");
        BetTypeGenericDescriptor obtainBetTypeById = obtainBetTypeById(genericBelreRex.getMainType().getTypeId());
        if (obtainBetTypeById != null) {
            return obtainBetTypeById.getNumMaxColumns();
        }
        return 1;
    }

    /**
     * Same lookup as getNumMaxBets but reads numMinColumns, again returning 1 when no group
     * matches.
     */
    public final int getNumMinBets(GenericBelreRex genericBelreRex) {
        k.c(genericBelreRex, "belreRex");
        BetTypeGenericDescriptor obtainBetTypeById = obtainBetTypeById(genericBelreRex.getMainType().getTypeId());
        if (obtainBetTypeById != null) {
            return obtainBetTypeById.getNumMinColumns();
        }
        return 1;
    }

    /**
     * Collects, in list order, every group whose entries include typeId and takes the result from
     * that match list through i.d. A null typeId returns null at once, so callers can pass a
     * missing extra id directly.
     */
    public final BetTypeGenericDescriptor obtainBetTypeById(String typeId) {
        if (typeId == null) {
            return null;
        }
        Iterable iterable = this.types;
        Collection arrayList = new ArrayList();
        for (Object item : iterable) {
            Iterable<BetTypeIdGenericDescriptor> typeIds = ((BetTypeGenericDescriptor) item).getTypeIds();
            Collection typeIdValues = new ArrayList(i.a(typeIds, 10));
            for (BetTypeIdGenericDescriptor betTypeIdGenericDescriptor : typeIds) {
                typeIdValues.add(betTypeIdGenericDescriptor.getTypeId());
            }
            if (((List) typeIdValues).contains(typeId)) {
                arrayList.add(item);
            }
        }
        return (BetTypeGenericDescriptor) i.d((List) arrayList);
    }

    /**
     * Searches entries across all groups rather than within one: the entries of each group are
     * gathered into one list through i.a, entries whose typeId passes k.a against typeId are kept,
     * and i.d takes the result from those matches. A null typeId returns null at once.
     */
    public final BetTypeIdGenericDescriptor obtainBetTypeIdById(String typeId) {
        if (typeId == null) {
            return null;
        }
        Iterable iterable = this.types;
        Collection arrayList = new ArrayList();
        for (Object item : iterable) {
            i.a((Collection) arrayList, (Iterable) ((BetTypeGenericDescriptor) item).getTypeIds());
        }
        Iterable<BetTypeIdGenericDescriptor> allTypeIds = (List) arrayList;
        Collection matches = new ArrayList();
        for (BetTypeIdGenericDescriptor betTypeIdGenericDescriptor : allTypeIds) {
            if (k.a((Object) betTypeIdGenericDescriptor.getTypeId(), (Object) typeId)) {
                matches.add(betTypeIdGenericDescriptor);
            }
        }
        return (BetTypeIdGenericDescriptor) i.d((List) matches);
    }

    /**
     * Used by CREATOR; readFromParcel then overwrites the initial field values and reads the two
     * lists into the list objects created by the field initializers.
     */
    public BetGenericDescriptor(Parcel parcel) {
        this();
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    /**
     * Writes betId, label, desc, multBet, types, groupedTypes, multBetMax, hidden and
     * potentialPrize in that order, and readFromParcel reads them back one for one. Moving or
     * adding a field means changing both methods.
     */
    @Override // com.cydabex.beans.AbstractParcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        String betId = this.betId;
        if (betId == null) {
            k.b("betId");
        }
        writeStringToParcel(parcel, betId);
        writeStringToParcel(parcel, this.label);
        writeStringToParcel(parcel, this.desc);
        writeIntegerToParcel(parcel, this.multBet);
        parcel.writeTypedList(this.types);
        parcel.writeStringList(this.groupedTypes);
        writeIntegerToParcel(parcel, this.multBetMax);
        writeBooleanToParcel(parcel, this.hidden);
        writeDoubleToParcel(parcel, this.potentialPrize);
    }

    /**
     * Missing values get defaults: a null label or desc becomes empty, a null multBet or
     * multBetMax becomes 0, a null hidden becomes false and a null prize becomes 0.0.
     */
    @Override // com.cydabex.beans.AbstractParcelable
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        String readStringFromParcel = readStringFromParcel(parcel);
        k.a((Object) readStringFromParcel, "readStringFromParcel(parcel)");
        this.betId = readStringFromParcel;
        String readStringFromParcel2 = readStringFromParcel(parcel);
        if (readStringFromParcel2 == null) {
            readStringFromParcel2 = "";
        }
        this.label = readStringFromParcel2;
        String readStringFromParcel3 = readStringFromParcel(parcel);
        if (readStringFromParcel3 == null) {
            readStringFromParcel3 = "";
        }
        this.desc = readStringFromParcel3;
        Integer readIntegerFromParcel = readIntegerFromParcel(parcel);
        this.multBet = readIntegerFromParcel != null ? readIntegerFromParcel.intValue() : 0;
        // readTypedList fills the existing types list rather than assigning a new one, so a list
        // taken earlier from getTypes is the same object that receives the parcel contents.
        parcel.readTypedList(this.types, BetTypeGenericDescriptor.CREATOR);
        parcel.readStringList(this.groupedTypes);
        Integer readIntegerFromParcel2 = readIntegerFromParcel(parcel);
        this.multBetMax = readIntegerFromParcel2 != null ? readIntegerFromParcel2.intValue() : 0;
        Boolean readBooleanFromParcel = readBooleanFromParcel(parcel);
        boolean hasPrize = false;
        this.hidden = readBooleanFromParcel != null ? readBooleanFromParcel.booleanValue() : false;
        Double readDoubleFromParcel = readDoubleFromParcel(parcel);
        if (readDoubleFromParcel != null) {
            hasPrize = true;
        }
        this.potentialPrize = hasPrize ? readDoubleFromParcel.doubleValue() : 0.0d;
    }
}
