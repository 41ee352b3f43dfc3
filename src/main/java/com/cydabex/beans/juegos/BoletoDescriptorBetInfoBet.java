package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a bet id with its list of DescriptorInfo entries and moves both through a Parcel.
 * BoletoDescriptorBetInfo nests it the same way one level up: the id goes first, then the typed
 * list, with each entry delegating to DescriptorInfo's own parcel code.
 */
public final class BoletoDescriptorBetInfoBet extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR();
    public String betId;
    public List<DescriptorInfo> types;

    public BoletoDescriptorBetInfoBet() {}

    public BoletoDescriptorBetInfoBet(String betId, List<DescriptorInfo> types) {
        this();
        this.betId = betId;
        this.types = types;
    }

    public BoletoDescriptorBetInfoBet(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public final String getBetId() {
        return betId;
    }

    public final void setBetId(String betId) {
        this.betId = betId;
    }

    public final List<DescriptorInfo> getTypes() {
        return types;
    }

    public final void setTypes(List<DescriptorInfo> types) {
        this.types = types;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeStringToParcel(parcel, betId);
        // Size-prefixed list; each DescriptorInfo appends its own fields in order, so its format
        // must not change independently of this read.
        parcel.writeTypedList(types);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        betId = readStringFromParcel(parcel);
        // A new list receives the entries read by DescriptorInfo.CREATOR; a list written as null
        // comes back empty, not null.
        types = new ArrayList<>();
        parcel.readTypedList(types, DescriptorInfo.CREATOR);
    }

    public static final class CREATOR implements Parcelable.Creator<BoletoDescriptorBetInfoBet> {
        private CREATOR() {}

        @Override
        public BoletoDescriptorBetInfoBet createFromParcel(Parcel parcel) {
            return new BoletoDescriptorBetInfoBet(parcel);
        }

        @Override
        public BoletoDescriptorBetInfoBet[] newArray(int size) {
            return new BoletoDescriptorBetInfoBet[size];
        }
    }
}
