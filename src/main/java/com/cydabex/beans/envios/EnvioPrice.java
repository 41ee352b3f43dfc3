/*
 * Holds six nullable values (four strings, a Double and a Boolean) and moves them through an
 * Android Parcel with the typed helpers of AbstractParcelable. Every constructor leads into the
 * six-argument one. The Parcel constructor first sets all fields to null and then overwrites them
 * from the Parcel.
 */
package com.cydabex.beans.envios;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public final class EnvioPrice extends AbstractParcelable {

    public static final EnvioPrice.CREATOR CREATOR = new EnvioPrice.CREATOR();
    private String provinciaEnvia;
    private String provinciaAdmin;
    private String adminId;
    /**
     * Wrapper types let price and extraPrize be null. They are parceled with the Double and
     * Boolean helpers rather than with primitive Parcel calls.
     */
    private Double price;
    private String empresaEnvio;
    private Boolean extraPrize;

    public final String getProvinciaAdmin() {
        return provinciaAdmin;
    }

    public final String getProvinciaEnvia() {
        return provinciaEnvia;
    }

    public final void setProvinciaAdmin(String provinciaAdmin) {
        this.provinciaAdmin = provinciaAdmin;
    }

    public final void setProvinciaEnvia(String provinciaEnvia) {
        this.provinciaEnvia = provinciaEnvia;
    }

    public final String getAdminId() {
        return adminId;
    }

    public final Double getPrice() {
        return price;
    }

    public final void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final String getEmpresaEnvio() {
        return empresaEnvio;
    }

    public final Boolean getExtraPrize() {
        return extraPrize;
    }

    public final void setEmpresaEnvio(String empresaEnvio) {
        this.empresaEnvio = empresaEnvio;
    }

    public final void setExtraPrize(Boolean extraPrize) {
        this.extraPrize = extraPrize;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // Fields are read in the order provinciaEnvia, provinciaAdmin, adminId, price,
        // empresaEnvio, extraPrize, which must match writeToParcel. The Double and Boolean slots
        // sit at fixed positions, so a mismatch would misread every value that follows.
        provinciaEnvia = readStringFromParcel(parcel);
        provinciaAdmin = readStringFromParcel(parcel);
        adminId = readStringFromParcel(parcel);
        price = readDoubleFromParcel(parcel);
        empresaEnvio = readStringFromParcel(parcel);
        extraPrize = readBooleanFromParcel(parcel);
    }

    public EnvioPrice(Parcel parcel) {
        // Every field is nulled first so the object is fully set up before readFromParcel
        // overwrites it.
        this(null, null, null, null, null, null);
        this.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Mirrors readFromParcel, so the two must be changed together.
        writeStringToParcel(parcel, provinciaEnvia);
        writeStringToParcel(parcel, provinciaAdmin);
        writeStringToParcel(parcel, adminId);
        writeDoubleToParcel(parcel, price);
        writeStringToParcel(parcel, empresaEnvio);
        writeBooleanToParcel(parcel, extraPrize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor.
     */
    public static final class CREATOR implements Parcelable.Creator<EnvioPrice> {
        private CREATOR() {
        }

        @Override
        public EnvioPrice createFromParcel(Parcel parcel) {
            return new EnvioPrice(parcel);
        }

        @Override
        public EnvioPrice[] newArray(int size) {
            return new EnvioPrice[size];
        }
    }

    /**
     * Stores each argument as given, nulls included, and checks no field.
     */
    public EnvioPrice(String provinciaEnvia, String provinciaAdmin, String adminId, Double price, String empresaEnvio, Boolean extraPrize) {
        this.provinciaEnvia = provinciaEnvia;
        this.provinciaAdmin = provinciaAdmin;
        this.adminId = adminId;
        this.price = price;
        this.empresaEnvio = empresaEnvio;
        this.extraPrize = extraPrize;
    }

    /**
     * Gives an empty instance with all six fields null.
     */
    public EnvioPrice() {
        this(null, null, null, null, null, null);
    }
}
