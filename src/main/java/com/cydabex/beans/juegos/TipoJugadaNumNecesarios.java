/*
 * A parcelable holder for a single count of needed numbers, which defaults to 0 and is sent
 * through a Parcel as one integer.
 */
package com.cydabex.beans.juegos;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cydabex.beans.AbstractParcelable;

public class TipoJugadaNumNecesarios extends AbstractParcelable{

    private int numNumerosNecesarios = 0;

    public TipoJugadaNumNecesarios(){

    }

    public TipoJugadaNumNecesarios(int numNumerosNecesarios){
        this.numNumerosNecesarios = numNumerosNecesarios;
    }

    public int getNumNumerosNecesarios() {
        return numNumerosNecesarios;
    }

    /**
     * This is the only field, so reading and writing only have to agree on one integer.
     */
    @Override
    public void readFromParcel(Parcel source) {
        numNumerosNecesarios = readIntegerFromParcel(source);
    }

    public void setNumNumerosNecesarios(int numNumerosNecesarios) {
        this.numNumerosNecesarios = numNumerosNecesarios;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        writeIntegerToParcel(dest, numNumerosNecesarios);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public TipoJugadaNumNecesarios createFromParcel(Parcel in) {
            return new TipoJugadaNumNecesarios(in);
        }

        @Override
        public TipoJugadaNumNecesarios[] newArray(int size) {
            return new TipoJugadaNumNecesarios[size];
        }
    };

    /**
     * The default of 0 is replaced by the value read from the Parcel.
     */
    public TipoJugadaNumNecesarios(Parcel parcel){
        readFromParcel(parcel);
    }
}
