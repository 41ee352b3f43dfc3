/*
 * Describes one kind of bet: its label, description, multiplier, hidden flag, potential prize and
 * a list of BetTypeGenericDescriptor groups, each holding type-id entries. The query methods take
 * a GenericBelreRex and pick a type id from its main, extra or numeric-extra type. They resolve
 * that id against the groups, either to the whole group through obtainBetTypeById or to the single
 * entry through obtainBetTypeIdById. From that they derive needed value counts, column limits and
 * whether extras may be skipped. A fixed write/read field order lets the object and its nested
 * groups cross a Parcel.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BetGenericDescriptor extends AbstractParcelable {

    /**
     * CREATOR names both the nested class and its single instance; the private constructor keeps
     * this the only one.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public String betId;
    private String label = "";
    private String desc = "";
    private int multBet;
    private int multBetMax;
    /**
     * Starts non-null so readFromParcel can fill it with readTypedList. setTypes may replace it,
     * and the lookups iterate it without a null check.
     */
    private List<BetTypeGenericDescriptor> types = new ArrayList<>();
    private boolean hidden;
    private double potentialPrize;

    /**
     * Marks pattern positions that take no value; getNumMainValuesNeeded skips them when counting.
     */
    private final char NO_FILL_CHAR = 'X';

    public BetGenericDescriptor() {
    }

    /**
     * Field initializers have already run here, so types is a list that readFromParcel can read
     * into.
     */
    public BetGenericDescriptor(Parcel parcel) {
        this(); // Llama al constructor por defecto
        readFromParcel(parcel); // Llama al método readFromParcel para inicializar
    }

    public final String getBetId() {
        return this.betId;
    }

    public final void setBetId(String betId) {
        this.betId = betId;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getMultBet() {
        return multBet;
    }

    public final void setMultBet(int multBet) {
        this.multBet = multBet;
    }

    public final int getMultBetMax() {
        return multBetMax;
    }

    public final void setMultBetMax(int multBetMax) {
        this.multBetMax = multBetMax;
    }

    public final List<BetTypeGenericDescriptor> getTypes() {
        return types;
    }

    public final void setTypes(List<BetTypeGenericDescriptor> types) {
        this.types = types;
    }

    public final boolean getHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final double getPotentialPrize() {
        return potentialPrize;
    }

    public final void setPotentialPrize(double potentialPrize) {
        this.potentialPrize = potentialPrize;
    }


    /**
     * Builds the tooltip text. multBet 1 gives "Sencillo (1)", 3 gives "Múltiple (3)", and 0 or a
     * negative value gives just "Múltiple".
     */
    public final String getTooltip() {
        String tooltip = "Múltiple";
        if (this.multBet == 1) {
            tooltip = "Sencillo";
        }
        if (this.multBet > 0) {
            tooltip += " (" + this.multBet + ")";
        }

        return tooltip;
    }

    public final char getNO_FILL_CHAR() {
        return this.NO_FILL_CHAR;
    }

    /**
     * Looks up the entry for the main type's id, so getMainType() must not be null. For
     * GUESS_DIGITS it counts the pattern characters other than 'X': "12XX5" gives 3, and a null
     * pattern gives 0. Other descriptor types return the entry's needed value. When no entry
     * matches, the result is 0.
     */
    public final int getNumMainValuesNeeded(GenericBelreRex belreRex) {
        BetTypeIdGenericDescriptor type = this.obtainBetTypeIdById(belreRex.getMainType().getTypeId());
        if (type != null) {
            if (belreRex.obtainDescriptorType() == DescriptorType.GUESS_DIGITS) {
                String patr = type.getPattern();
                int count = 0;
                if (patr != null) {
                    // Cuenta las posiciones del patrón que no son de relleno
                    for (int index = 0; index < patr.length(); ++index) {
                        if (patr.charAt(index) != this.NO_FILL_CHAR) {
                            ++count;
                        }
                    }
                }

                return count;
            } else {
                return type.getNeeded();
            }
        } else {
            return 0;
        }
    }

    /**
     * NUMBERS uses the numeric extra type, while MATCHES, GUESS_DIGITS and LOTTERY use the extra
     * type. A missing type yields null, which both lookups treat as not found. Any other
     * descriptor type throws NotImplementedError.
     */
    private final String getExtraTypeId(GenericBelreRex belreRex) {
        switch (belreRex.obtainDescriptorType()) {
            case NUMBERS:
                TypeGenericDescriptor numericExtraType = belreRex.getNumericExtraType();
                return numericExtraType != null ? numericExtraType.getTypeId() : null;
            case MATCHES:
            case GUESS_DIGITS:
            case LOTTERY:
                TypeGenericDescriptor extraType = belreRex.getExtraType();
                return extraType != null ? extraType.getTypeId() : null;
            default:
                String reason = "no implementado";
                throw new NotImplementedError("An operation is not implemented: " + reason);
        }
    }

    /**
     * Returns true when no group holds the extra type id. Otherwise it keeps each entry of that
     * group that is either marked optional or whose id is among the bool types on play. It returns
     * true if at least one entry was kept, and false if none was.
     */
    public final boolean extraValuesAreOptional(GenericBelreRex belreRex) {
        BetTypeGenericDescriptor betType = this.obtainBetTypeById(this.getExtraTypeId(belreRex));
        if (betType != null) {
            List<BetTypeIdGenericDescriptor> validTypeIds = new ArrayList<>();
            Iterator<BetTypeIdGenericDescriptor> typeIdsIterator = betType.getTypeIds().iterator();

            while (typeIdsIterator.hasNext()) {
                BetTypeIdGenericDescriptor betTypeId = typeIdsIterator.next();
                boolean valid;
                if (!betTypeId.getOptional()) {
                    Iterable<TypeGenericDescriptor> boolTypesOnPlay = belreRex.getBoolTypesOnPlay();
                    // collectionSizeOrDefault only presizes the list, using the collection's size
                    // or 10 for a plain Iterable.
                    List<String> boolTypeIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boolTypesOnPlay, 10));
                    Iterator<TypeGenericDescriptor> boolTypesIterator = boolTypesOnPlay.iterator();

                    while (boolTypesIterator.hasNext()) {
                        TypeGenericDescriptor boolType = boolTypesIterator.next();
                        boolTypeIds.add(boolType.getTypeId());
                    }

                    valid = boolTypeIds.contains(betTypeId.getTypeId());
                } else {
                    valid = true;
                }

                if (valid) {
                    validTypeIds.add(betTypeId);
                }
            }
            return validTypeIds.size() > 0;
        } else {
            return true;
        }
    }

    /**
     * Gives 0 when there is no extra type id or no entry matches it.
     */
    public final int getNumExtrasNeeded(GenericBelreRex belreRex) {
        BetTypeIdGenericDescriptor betTypeId = this.obtainBetTypeIdById(this.getExtraTypeId(belreRex));
        return betTypeId != null ? betTypeId.getNeeded() : 0;
    }

    /**
     * Falls back to 1 when no group holds the main type id; getNumMinBets does the same.
     */
    public final int getNumMaxBets(GenericBelreRex belreRex) {
        BetTypeGenericDescriptor type = this.obtainBetTypeById(belreRex.getMainType().getTypeId());
        return type != null ? type.getNumMaxColumns() : 1;
    }

    public final int getNumMinBets(GenericBelreRex belreRex) {
        BetTypeGenericDescriptor type = this.obtainBetTypeById(belreRex.getMainType().getTypeId());
        return type != null ? type.getNumMinColumns() : 1;
    }

    /**
     * Scans the groups in list order and returns the first whose entries include typeId. For
     * example, groups A{"m"} and B{"m","x"} give A for "m" and B for "x". A null id or no match
     * gives null.
     */
    public final BetTypeGenericDescriptor obtainBetTypeById(String typeId) {
        if (typeId == null) {
            return null;
        } else {
            List<BetTypeGenericDescriptor> matchingTypes = new ArrayList<>();
            Iterator<BetTypeGenericDescriptor> typesIterator = this.types.iterator();

            while (typesIterator.hasNext()) {
                BetTypeGenericDescriptor type = typesIterator.next();
                Iterable<BetTypeIdGenericDescriptor> typeIds = type.getTypeIds();
                List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeIds, 10));
                Iterator<BetTypeIdGenericDescriptor> typeIdsIterator = typeIds.iterator();

                while (typeIdsIterator.hasNext()) {
                    BetTypeIdGenericDescriptor betTypeId = typeIdsIterator.next();
                    ids.add(betTypeId.getTypeId());
                }

                if (ids.contains(typeId)) {
                    matchingTypes.add(type);
                }
            }

            return CollectionsKt.firstOrNull(matchingTypes);
        }
    }

    /**
     * Flattens every group's entries in order and returns the first entry with an equal id, so a
     * duplicate id in a later group is never returned. A null id or no match gives null.
     */
    public final BetTypeIdGenericDescriptor obtainBetTypeIdById(String typeId) {
        if (typeId == null) {
            return null;
        } else {
            List<BetTypeIdGenericDescriptor> allTypeIds = new ArrayList<>();
            Iterator<BetTypeGenericDescriptor> typesIterator = this.types.iterator();

            while (typesIterator.hasNext()) {
                BetTypeGenericDescriptor type = typesIterator.next();
                CollectionsKt.addAll(allTypeIds, type.getTypeIds());
            }

            List<BetTypeIdGenericDescriptor> matchingTypeIds = new ArrayList<>();
            Iterator<BetTypeIdGenericDescriptor> allTypeIdsIterator = allTypeIds.iterator();

            while (allTypeIdsIterator.hasNext()) {
                BetTypeIdGenericDescriptor betTypeId = allTypeIdsIterator.next();
                if (typeId.equals(betTypeId.getTypeId())) {
                    matchingTypeIds.add(betTypeId);
                }
            }

            return CollectionsKt.firstOrNull(matchingTypeIds);
        }
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        writeStringToParcel(parcel, betId);
        writeStringToParcel(parcel, label);
        writeStringToParcel(parcel, desc);
        writeIntegerToParcel(parcel, multBet);
        parcel.writeTypedList(types);
        writeIntegerToParcel(parcel, multBetMax);
        writeBooleanToParcel(parcel, hidden);
        writeDoubleToParcel(parcel, potentialPrize);
    }

    @Override
    public void readFromParcel(final Parcel parcel) {
        // Null label and desc become empty strings, and null numbers or flags become 0, 0.0 or
        // false, matching the field defaults.
        betId = readStringFromParcel(parcel);
        String value = readStringFromParcel(parcel);
        if (value == null) {
            value = "";
        }
        label = value;
        value = readStringFromParcel(parcel);
        if (value == null) {
            value = "";
        }
        desc = value;
        Integer multBetObj = readIntegerFromParcel(parcel);
        multBet = multBetObj == null ? 0 : multBetObj;
        // Fills the existing types list with groups built by BetTypeGenericDescriptor.CREATOR.
        parcel.readTypedList(types, BetTypeGenericDescriptor.CREATOR);
        Integer multBetMaxObj = readIntegerFromParcel(parcel);
        multBetMax = multBetMaxObj == null ? 0 : multBetMaxObj;
        Boolean hiddenObj = readBooleanFromParcel(parcel);
        hidden = hiddenObj == null ? false : hiddenObj;
        Double potentialPrizeObj = readDoubleFromParcel(parcel);
        potentialPrize = potentialPrizeObj == null ? 0.0 : potentialPrizeObj;
    }

    public static final class CREATOR implements Parcelable.Creator<BetGenericDescriptor> {
        private CREATOR() {
        }

        @Override
        public BetGenericDescriptor createFromParcel(Parcel parcel) {
            return new BetGenericDescriptor(parcel);
        }

        @Override
        public BetGenericDescriptor[] newArray(int size) {
            return new BetGenericDescriptor[size];
        }

    }
}
