package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quotation shown beside a jackpot: the sentence and its author, both as the server sends them.
 */
public class Frase extends AbstractParcelable {

    public static final Parcelable.Creator<Frase> CREATOR = new Parcelable.Creator<Frase>() {
        public Frase createFromParcel(Parcel in) {
            return new Frase(in);
        }

        public Frase[] newArray(int size) {
            return new Frase[size];
        }
    };

    private String frase;
    private String autor;

    public Frase() {
    }

    public Frase(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel in) {
        this.frase = readStringFromParcel(in);
        this.autor = readStringFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeStringToParcel(dest, frase);
        writeStringToParcel(dest, autor);
    }

    public String getFrase() {
        return frase;
    }

    public String getAutor() {
        return autor;
    }
}
