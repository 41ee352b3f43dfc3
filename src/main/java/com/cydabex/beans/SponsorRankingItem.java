/*
 * Holds one sponsor ranking entry with its identity, name, achieved total and image data, and
 * parcels those values in the order readFromParcel reads them back. Its only constructor takes a
 * Parcel, so each instance starts from parcelled data and can then be edited through the setters.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SponsorRankingItem extends AbstractParcelable {
    /**
     * The fields are package-private and boxed, so other classes in com.cydabex.beans can read
     * them directly, and id or totalAchieved may hold null.
     */
    Integer id;
    String nombre;
    Integer totalAchieved;
    String pictureUrl;
    String iniciales;

    public SponsorRankingItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must stay id, nombre, totalAchieved, pictureUrl, iniciales to match writeToParcel,
     * since each read consumes the next value in the Parcel.
     */
    @Override
    public void readFromParcel(Parcel in) {

        this.id = readIntegerFromParcel(in);
        this.nombre = readStringFromParcel(in);
        this.totalAchieved = readIntegerFromParcel(in);
        this.pictureUrl = readStringFromParcel(in);
        this.iniciales = readStringFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIntegerToParcel(dest,id);
        writeStringToParcel(dest, nombre);
        writeIntegerToParcel(dest,totalAchieved);
        writeStringToParcel(dest, pictureUrl);
        writeStringToParcel(dest, iniciales);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SponsorRankingItem createFromParcel(Parcel in) {
            return new SponsorRankingItem(in);
        }

        public SponsorRankingItem[] newArray(int size) {
            return new SponsorRankingItem[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getIniciales() {
        return iniciales;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getTotalAchieved() {
        return totalAchieved;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIniciales(String iniciales) {
        this.iniciales = iniciales;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTotalAchieved(Integer totalAchieved) {
        this.totalAchieved = totalAchieved;
    }
}
