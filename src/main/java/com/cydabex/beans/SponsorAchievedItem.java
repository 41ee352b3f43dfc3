package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A friend the user brought in: who, when the sign-up was verified (null while it is not) and the
 * prize it earned.
 */
public class SponsorAchievedItem extends AbstractParcelable {
    Integer id;
    String nombre;
    Date dateVerification;
    Double prize;

    public SponsorAchievedItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads id, nombre, dateVerification and prize in the order writeToParcel writes them.
     */
    @Override
    public void readFromParcel(Parcel in) {
        this.id = readIntegerFromParcel(in);
        this.nombre = readStringFromParcel(in);
        this.dateVerification = readDateFromParcel(in);
        this.prize = readDoubleFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIntegerToParcel(dest, id);
        writeStringToParcel(dest, nombre);
        writeDateToParcel(dest, dateVerification);
        writeDoubleToParcel(dest, prize);
    }

    public static final Parcelable.Creator<SponsorAchievedItem> CREATOR = new Parcelable.Creator<SponsorAchievedItem>() {
        public SponsorAchievedItem createFromParcel(Parcel in) {
            return new SponsorAchievedItem(in);
        }

        public SponsorAchievedItem[] newArray(int size) {
            return new SponsorAchievedItem[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public Date getDateVerification() {
        return dateVerification;
    }

    public Double getPrize() {
        return prize;
    }
}
