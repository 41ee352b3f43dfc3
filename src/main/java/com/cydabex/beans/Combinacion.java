/*
 * Holds one lottery combination: the main numbers, star numbers and up to three single extra
 * numbers. It is parceled for transfer between Android components. The two lists are written as
 * typed lists. Each single number is preceded by a presence marker from writeObjectToParcel, which
 * isObjectPresent reads back, so that a null number can be carried. Reading follows the exact
 * write order: lists first, then complementario, plenoAl15 and reintegro.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Combinacion extends AbstractParcelable {

    /**
     * Both lists start as empty ArrayLists, so readTypedList in readFromParcel always has a
     * non-null target to fill.
     */
    List<Numero> numerosCombinacion = new ArrayList<Numero>();
    Numero complementario;
    List<Numero> estrellas = new ArrayList<Numero>();
    Numero plenoAl15;
    Numero reintegro;

    public Combinacion() {
    }

    public Combinacion(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Creator CREATOR = new Parcelable.Creator() {
        public Combinacion createFromParcel(Parcel in) {
            return new Combinacion(in);
        }

        public Combinacion[] newArray(int size) {
            return new Combinacion[size];

        }

    };

    /**
     * Each isObjectPresent check consumes the marker that writeObjectToParcel wrote for the
     * matching field. The Numero is built only when one was written, and otherwise the field stays
     * null.
     */
    public void readFromParcel(Parcel in) {
        in.readTypedList(numerosCombinacion, Numero.CREATOR);
        in.readTypedList(estrellas, Numero.CREATOR);
        if (isObjectPresent(in)) {
            complementario = new Numero(in);
        }
        if (isObjectPresent(in)) {
            plenoAl15 = new Numero(in);
        }
        if (isObjectPresent(in)) {
            reintegro = new Numero(in);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(numerosCombinacion);
        out.writeTypedList(estrellas);
        writeObjectToParcel(out,complementario,flags);
        writeObjectToParcel(out,plenoAl15,flags);
        writeObjectToParcel(out,reintegro,flags);
    }

    public Numero getComplementario() {
        return complementario;
    }

    public List<Numero> getEstrellas() {
        return estrellas;
    }

    public List<Numero> getNumerosCombinacion() {
        return numerosCombinacion;
    }

    public Numero getPlenoAl15() {
        return plenoAl15;
    }

    public Numero getReintegro() {
        return reintegro;
    }

    public void setComplementario(Numero complementario) {
        this.complementario = complementario;
    }

    public void setEstrellas(List<Numero> estrellas) {
        this.estrellas = estrellas;
    }

    public void setNumerosCombinacion(List<Numero> numerosCombinacion) {
        this.numerosCombinacion = numerosCombinacion;
    }

    public void setPlenoAl15(Numero plenoAl15) {
        this.plenoAl15 = plenoAl15;
    }

    public void setReintegro(Numero reintegro) {
        this.reintegro = reintegro;
    }
}
