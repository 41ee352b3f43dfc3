/*
 * Holds a juego string and a list of BoletoDescriptorBetInfoBet entries and carries them through
 * an Android Parcel, writing the string first and then the typed list. readFromParcel reads them
 * back in the same order and swaps in a fresh list for the bets rather than filling any earlier
 * one.
 */
package com.cydabex.beans.juegos.descriptors;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import d.f.b.g;
import d.f.b.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BoletoDescriptorBetInfo extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    /**
     * Both fields have no initial value, so they stay null after the no-arg constructor until they
     * are set, passed to the two-argument constructor or read from a parcel.
     */
    public List<BoletoDescriptorBetInfoBet> bets;
    public String juego;

    public static final class CREATOR implements Parcelable.Creator<BoletoDescriptorBetInfo> {
        private CREATOR() {
        }

        public CREATOR(g marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public BoletoDescriptorBetInfo createFromParcel(Parcel parcel) {
            k.c(parcel, "parcel");
            return new BoletoDescriptorBetInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public BoletoDescriptorBetInfo[] newArray(int size) {
            return new BoletoDescriptorBetInfo[size];
        }
    }

    public final String getJuego() {
        String juego = this.juego;
        if (juego == null) {
            k.b("juego");
        }
        return juego;
    }

    public final void setJuego(String juego) {
        k.c(juego, "<set-?>");
        this.juego = juego;
    }

    public final List<BoletoDescriptorBetInfoBet> getBets() {
        List<BoletoDescriptorBetInfoBet> list = this.bets;
        if (list == null) {
            k.b("bets");
        }
        return list;
    }

    public final void setBets(List<BoletoDescriptorBetInfoBet> bets) {
        k.c(bets, "<set-?>");
        this.bets = bets;
    }

    public BoletoDescriptorBetInfo() {
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it are seen here.
     */
    public BoletoDescriptorBetInfo(String juego, List<BoletoDescriptorBetInfoBet> bets) {
        k.c(juego, "juego");
        k.c(bets, "bets");
        this.juego = juego;
        this.bets = bets;
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel.
     */
    public BoletoDescriptorBetInfo(Parcel parcel) {
        this();
        k.c(parcel, "parcel");
        readFromParcel(parcel);
    }

    @Override // com.cydabex.beans.AbstractParcelable
    public void writeToParcel(Parcel parcel, int flags) {
        k.c(parcel, "parcel");
        String juego = this.juego;
        if (juego == null) {
            k.b("juego");
        }
        writeStringToParcel(parcel, juego);
        List<BoletoDescriptorBetInfoBet> list = this.bets;
        if (list == null) {
            k.b("bets");
        }
        parcel.writeTypedList(list);
    }

    @Override // com.cydabex.beans.AbstractParcelable
    public void readFromParcel(Parcel parcel) {
        k.c(parcel, "parcel");
        String readStringFromParcel = readStringFromParcel(parcel);
        k.a((Object) readStringFromParcel, "readStringFromParcel(parcel)");
        this.juego = readStringFromParcel;
        Collection arrayList = new ArrayList();
        this.bets = (List) arrayList;
        if (arrayList == null) {
            k.b("bets");
        }
        parcel.readTypedList((List) arrayList, BoletoDescriptorBetInfoBet.CREATOR);
    }
}
