/*
 * Parcelable value holder for a number string, a Double contribution amount and an image URL. It
 * is written to a Parcel and restored from one field by field through helper methods of
 * AbstractParcelable. writeToParcel and readFromParcel must keep the same order of fields, or the
 * values land in the wrong fields.
 */
package com.cydabex.beans.quadalio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public class ExtraNumber extends AbstractParcelable {

    private String numero;
    private Double aportacionParticipacion;
    private String imageUrl;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ExtraNumber>() {
        @Override
        public ExtraNumber createFromParcel(Parcel source) {
            return new ExtraNumber(source);
        }

        @Override
        public ExtraNumber[] newArray(int size) {
            return new ExtraNumber[size];
        }
    };

    public ExtraNumber() {
    }

    /**
     * Copies the three values through the getters. All three are immutable types, so later setter
     * calls on either object do not affect the other.
     */
    public ExtraNumber(ExtraNumber extra) {
        this.numero = extra.getNumero();
        this.aportacionParticipacion = extra.getAportacionParticipacion();
        this.imageUrl = extra.getImageUrl();
    }


    /**
     * Used by CREATOR when rebuilding the object from a Parcel. It reads the fields in the order
     * writeToParcel wrote them.
     */
    public ExtraNumber(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Double getAportacionParticipacion() {
        return aportacionParticipacion;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNumero() {
        return numero;
    }

    /**
     * Order is numero, then aportacionParticipacion, then imageUrl, matching writeToParcel
     * exactly.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        numero = readStringFromParcel(parcel);
        aportacionParticipacion = readDoubleFromParcel(parcel);
        imageUrl = readStringFromParcel(parcel);
    }

    public void setAportacionParticipacion(Double aportacionParticipacion) {
        this.aportacionParticipacion = aportacionParticipacion;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Adding a field means adding it here and in readFromParcel at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeStringToParcel(out, numero);
        writeDoubleToParcel(out, aportacionParticipacion);
        writeStringToParcel(out, imageUrl);
    }

}
