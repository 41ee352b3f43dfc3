/*
 * Keeps a list of tickets in which each ticket id appears at most once. addBoleto and removeBoleto
 * identify entries through getIndex, which matches by id rather than by object identity. The list
 * is created lazily by getBoletos, so every method can use it even when no list was supplied. The
 * cart is sent across Android components as a typed Parcelable list of Boleto.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarritoBoletos extends AbstractParcelable {

    private List<Boleto> boletos;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public CarritoBoletos(List<Boleto> boletos) {
        this.boletos = boletos;
    }

    /**
     * Linear scan comparing ids with equals. It returns the first matching position, or -1 when no
     * ticket shares the id.
     */
    private int getIndex(Boleto boleto) {
        for (int i = 0; i < getBoletos().size(); i++) {
            if (getBoletos().get(i).getId().equals(boleto.getId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * A ticket whose id is already present is silently skipped. Adding id 7 twice leaves one
     * entry.
     */
    public void addBoleto(Boleto boleto) {
        if (!contains(boleto)) {
            getBoletos().add(boleto);
        }
    }

    public List<Boleto> getBoletos() {
        if (boletos == null) {
            boletos = new ArrayList<>();
        }
        return boletos;
    }

    /**
     * Removes the first entry whose id matches the argument's. An unknown id leaves the list
     * unchanged.
     */
    public void removeBoleto(Boleto closeBetTMP) {
        int index = getIndex(closeBetTMP);
        if (index >= 0) {
            getBoletos().remove(index);
        }
    }

    public CarritoBoletos() {
    }

    public CarritoBoletos(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator CREATOR = new Parcelable.Creator() {
        public CarritoBoletos createFromParcel(Parcel in) {
            return new CarritoBoletos(in);
        }

        public CarritoBoletos[] newArray(int size) {
            return new CarritoBoletos[size];
        }
    };

    public boolean contains(Boleto boleto){
        return getIndex(boleto)>=0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Fills the lazily created list through getBoletos, so the target list is never null here.
        in.readTypedList(getBoletos(), Boleto.CREATOR);
    }

    public void setBoletos(List<Boleto> boletos) {
        this.boletos = boletos;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(getBoletos());
    }
}
