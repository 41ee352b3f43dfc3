/*
 * Carries a bet identifier and its list of DescriptorInfo entries across Android parcels.
 * Instances are built from the two values, or from a Parcel, in which case readFromParcel fills
 * both fields. writeToParcel and readFromParcel must keep the same order, betId first and then the
 * typed list, because parcel reads are positional and a mismatch would misread the stream.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.List;

public final class BoletoDescriptorBetInfoBet extends AbstractParcelable {
    /**
     * Android rebuilds parceled instances through this static field; the g argument passed here is
     * null and the CREATOR constructor ignores it.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    public String betId;
    /**
     * Both fields are null after the no-argument constructor until a setter, the two-value
     * constructor or readFromParcel assigns them.
     */
    public List<DescriptorInfo> types;

    public BoletoDescriptorBetInfoBet() {
    }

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

    public final List<DescriptorInfo> getTypes() {
        List<DescriptorInfo> list = this.types;
        if (list == null) {
            k.b("types");
        }
        return list;
    }

    public final void setTypes(List<DescriptorInfo> list) {
        k.c(list, "<set-?>");
        this.types = list;
    }

    public BoletoDescriptorBetInfoBet(String betId, List<DescriptorInfo> list) {
        k.c(betId, "betId");
        k.c(list, "types");
        this.betId = betId;
        this.types = list;
    }

    public BoletoDescriptorBetInfoBet(Parcel parcel) {
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    public static final class CREATOR implements Parcelable.Creator<BoletoDescriptorBetInfoBet> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override
        public BoletoDescriptorBetInfoBet createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new BoletoDescriptorBetInfoBet(parcel);
        }

        @Override
        public BoletoDescriptorBetInfoBet[] newArray(int size) {
            // Returns an array of the requested size holding only nulls.
            return new BoletoDescriptorBetInfoBet[size];
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        String betId = this.betId;
        if (betId == null) {
            k.b("betId");
        }
        writeStringToParcel(parcel, betId);
        List<DescriptorInfo> list = this.types;
        if (list == null) {
            k.b("types");
        }
        // Written after betId; readFromParcel depends on this order.
        parcel.writeTypedList(list);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        String readStringFromParcel = readStringFromParcel(parcel);
        k.a((Object) readStringFromParcel, "readStringFromParcel(parcel)");
        this.betId = readStringFromParcel;
        // A fresh ArrayList replaces any previous types list, so reading again doesn't append to
        // old entries; readTypedList then fills it using DescriptorInfo.CREATOR.
        List<DescriptorInfo> arrayList = new ArrayList<>();
        this.types = arrayList;
        arrayList = this.types;
        if (arrayList == null) {
            k.b("types");
        }
        parcel.readTypedList(arrayList, DescriptorInfo.CREATOR);
    }
}
