/*
 * Pairs a game identifier with its list of bets and moves both through a Parcel. The string goes
 * first, then the list as typed Parcelables. Each entry writes itself and is rebuilt by
 * BoletoDescriptorBetInfoBet.CREATOR, so the format of a ticket nests the format of each bet.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public final class BoletoDescriptorBetInfo extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR();
    public String juego;
    public List<BoletoDescriptorBetInfoBet> bets;

    public BoletoDescriptorBetInfo() {}

    public BoletoDescriptorBetInfo(String juego, List<BoletoDescriptorBetInfoBet> bets) {
        this();
        this.juego = juego;
        this.bets = bets;
    }

    public BoletoDescriptorBetInfo(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    public final String getJuego() {
        return juego;
    }

    public final void setJuego(String juego) {
        this.juego = juego;
    }

    public final List<BoletoDescriptorBetInfoBet> getBets() {
        return bets;
    }

    public final void setBets(List<BoletoDescriptorBetInfoBet> bets) {
        this.bets = bets;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeStringToParcel(parcel, juego);
        // writeTypedList writes a size prefix and then each element; a null list is written as
        // size -1.
        parcel.writeTypedList(bets);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        juego = readStringFromParcel(parcel);
        // readTypedList fills the list it is given in place, so a fresh list is needed; a list
        // written as null comes back as an empty list rather than null.
        bets = new ArrayList<>();
        parcel.readTypedList(bets, BoletoDescriptorBetInfoBet.CREATOR);
    }

    public static final class CREATOR implements Parcelable.Creator<BoletoDescriptorBetInfo> {
        private CREATOR() {}

        @Override
        public BoletoDescriptorBetInfo createFromParcel(Parcel parcel) {
            return new BoletoDescriptorBetInfo(parcel);
        }

        @Override
        public BoletoDescriptorBetInfo[] newArray(int size) {
            return new BoletoDescriptorBetInfo[size];
        }
    }
}
