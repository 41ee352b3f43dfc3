/*
 * Describes one account movement: id, date, amount, a type string, a description and an optional
 * negative flag. equals and hashCode compare all six fields, and the parcel methods copy them in a
 * fixed order. getMergeId and getOrderDate expose the id and date to the OrderMergeable interface.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.services.OrderMergeable;

import java.util.Date;

public class Movimiento extends AbstractParcelable implements OrderMergeable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<Movimiento>() {
        public Movimiento createFromParcel(Parcel in) {
            return new Movimiento(in);
        }

        public Movimiento[] newArray(int size) {
            return new Movimiento[size];
        }
    };

    /**
     * String constants for tipoMovimiento; the field itself is a plain String, so values outside
     * this list are not rejected here.
     */
    public class TipoMovimiento {
        public final static String PREMIO = "PREMIO";
        public final static String PREMIO_GRUPO = "PREMIO_GRUPO";
        public final static String RETIRADA = "RETIRADA";
        public final static String RETIRADA_MANUAL = "RETIRADA_MANUAL";
        public final static String INGRESO = "INGRESO";
        public final static String INGRESO_PROMOCION = "INGRESO_PROMOCION";
        public final static String INGRESO_TRANSFERENCIA = "INGRESO_TRANSFERENCIA";
        public final static String JUGADA = "JUGADA";
        public final static String MOVIMIENTO = "MOVIMIENTO";
        public final static String ENVIO_CASA = "ENVIO_CASA";
        public final static String PREMIO_PROVISIONAL = "PREMIO_PROVISIONAL";
		public final static String WITHDRAW_MONEY = "WITHDRAW_MONEY";
		public final static String TRANSFER_SEND = "TRANSFER_SEND";
		public final static String TRANSFER_RECEIVE = "TRANSFER_RECEIVE";
		public final static String WITHDRAW_MONEY_AUTO = "WITHDRAW_MONEY_AUTO";
    }

    private Long id;
    private Date fecha;
    /**
     * isPositiveMovement does not look at the sign of this amount; it relies only on negative.
     */
    private double cantidad;
    private String tipoMovimiento;
    private String descripcion;
    /**
     * Boxed so it can be null; isPositiveMovement treats null the same as false.
     */
    private Boolean negative;

    public Movimiento() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Movimiento)) return false;

        Movimiento that = (Movimiento) o;

        // Double.compare instead of == makes NaN equal to NaN and 0.0 differ from -0.0, matching
        // the doubleToLongBits hash below.
        if (Double.compare(that.getCantidad(), getCantidad()) != 0) return false;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getFecha() != null ? !getFecha().equals(that.getFecha()) : that.getFecha() != null)
            return false;
        if (getTipoMovimiento() != null ? !getTipoMovimiento().equals(that.getTipoMovimiento()) : that.getTipoMovimiento() != null)
            return false;
        if (getDescripcion() != null ? !getDescripcion().equals(that.getDescripcion()) : that.getDescripcion() != null)
            return false;
        // Every comparison is null-safe: two movements with equal amounts and all other fields
        // null are equal.
        return getNegative() != null ? getNegative().equals(that.getNegative()) : that.getNegative() == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, so equal
        // movements hash alike.
        result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getFecha() != null ? getFecha().hashCode() : 0);
        temp = Double.doubleToLongBits(getCantidad());
        // Folds the 64-bit pattern of the amount into an int by XOR-ing its high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getTipoMovimiento() != null ? getTipoMovimiento().hashCode() : 0);
        result = 31 * result + (getDescripcion() != null ? getDescripcion().hashCode() : 0);
        result = 31 * result + (getNegative() != null ? getNegative().hashCode() : 0);
        return result;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Read order must match writeToParcel: id, fecha, cantidad, tipoMovimiento, descripcion,
        // negative.
        this.id = readLongFromParcel(in);
        this.fecha = readDateFromParcel(in);
        this.cantidad = readDoubleFromParcel(in);
        this.tipoMovimiento = readStringFromParcel(in);
        this.descripcion = readStringFromParcel(in);
        this.negative = readBooleanFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeLongToParcel(dest, id);
        writeDateToParcel(dest, fecha);
        writeDoubleToParcel(dest, cantidad);
        writeStringToParcel(dest, tipoMovimiento);
        writeStringToParcel(dest, descripcion);
        writeBooleanToParcel(dest, negative);
    }

    public Movimiento(Parcel in) {
        readFromParcel(in);
    }

    public double getCantidad() {
        return cantidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public Date getFecha() {
        return fecha;
    }

    public Long getId() {
        return id;
    }

    @Override
    public Object getMergeId() {
        // The id identifies this movement when lists are merged through OrderMergeable; a null id
        // is passed through as is.
        return this.getId();
    }

    public Boolean getNegative() {
        return negative;
    }

    @Override
    public Date getOrderDate() {
        // Date used for ordering; null if fecha was never set.
        return this.getFecha();
    }

    public String getTipoMovimiento() {
        return tipoMovimiento;
    }

    public boolean isPositiveMovement() {
        // Positive unless negative is explicitly true: null and false both return true.
        if (negative == null || negative == false) {
            return true;
        }
        return false;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNegative(Boolean negative) {
        this.negative = negative;
    }

    public void setTipoMovimiento(String tipoMovimiento) {
        this.tipoMovimiento = tipoMovimiento;
    }
}
