/*
 * Holds a chosen number with the admin id it is tied to, a quantity, a price and a reservation
 * flag, and passes these between Android components as a Parcelable. Setters fill the object,
 * writeToParcel and readFromParcel move the fields in one fixed order, and CREATOR rebuilds an
 * instance through the Parcel constructor. Equality and hashing depend only on the number and the
 * admin id.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DecimoInfo extends AbstractParcelable {

    private String numero;      // Numero de decimo elegido
    private int cantidad;       // Fracciones relacionadas con el numero
    private String adminId;     // Lugar donde reservaremos la fraccion
    private Double almanaquePrecio; // Precio de una fraccion de este decimo
    /**
     * UI state only: it is neither parcelled nor compared, so a copy rebuilt from a parcel starts
     * as false.
     */
    private boolean expandido = false;
    private Boolean reservation;

    public static float DECIMO_PROPORTION = 1.6764706F;
    public static float DECIMO_CRUZ_ROJA_PROPORTION = 1.7569546F;

    public String getNumero() {
        return numero;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getAdminId() {
        return adminId;
    }

    public Double getAlmanaquePrecio() {
        return almanaquePrecio;
    }

    public boolean isExpandido() {
        return expandido;
    }

    public void setExpandido(boolean expandido) {
        this.expandido = expandido;
    }

    @Override
    public boolean equals(Object object) {
        // Only numero and adminId take part, so two objects with the same number and admin are
        // equal even when cantidad, price or reservation differ. A null field equals only another
        // null field.
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        DecimoInfo that = (DecimoInfo) object;

        if (numero != null ? !numero.equals(that.numero) : that.numero != null) return false;
        if (adminId != null ? !adminId.equals(that.adminId) : that.adminId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counted as 0: result = 31 * hash(numero) +
        // hash(adminId). Objects that are equal therefore always get the same hash.
        int result = numero != null ? numero.hashCode() : 0;
        result = 31 * result + (adminId != null ? adminId.hashCode() : 0);
        return result;
    }

    public DecimoInfo() {

    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public DecimoInfo(String numero) {
        this.numero = numero;
    }

    public void setAlmanaquePrecio(Double almanaquePrecio) {
        this.almanaquePrecio = almanaquePrecio;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DecimoInfo createFromParcel(Parcel source) {
            return new DecimoInfo(source);
        }

        @Override
        public DecimoInfo[] newArray(int size) {
            return new DecimoInfo[size];
        }
    };

    @Override
    public void readFromParcel(Parcel source) {
        // Reads in the order numero, cantidad, adminId, almanaquePrecio, reservation.
        // writeToParcel must write the same order, or each later field is read from the wrong
        // slot.
        this.numero = readStringFromParcel(source);
        this.cantidad = readIntegerFromParcel(source);
        this.adminId = readStringFromParcel(source);
        this.almanaquePrecio = readDoubleFromParcel(source);
        this.reservation = readBooleanFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeStringToParcel(dest,numero);
        writeIntegerToParcel(dest, cantidad);
        writeStringToParcel(dest, adminId);
        writeDoubleToParcel(dest, almanaquePrecio);
        writeBooleanToParcel(dest, reservation);
    }

    /**
     * Used by CREATOR; all state comes from the parcel, and expandido keeps its false default.
     */
    public DecimoInfo(Parcel source) {
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps one fixed generic admin id to a fixed display id. Any other value, including null, is
     * returned unchanged.
     */
    public String getAdminIdVisualizar() {
        if ("gadminCydabexGenerico".equals(this.adminId)) {
            return "112Barcelona";
        } else {
            return this.adminId;
        }
    }

    public Boolean getReservation() {
        return reservation;
    }

    public void setReservation(Boolean reservation) {
        this.reservation = reservation;
    }
}
