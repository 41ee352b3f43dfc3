/*
 * Carries one participant's share of a ticket: name, price, percentage, initials, client id,
 * picture and phone. It crosses Android component boundaries as a Parcelable. The Parcel
 * constructor and CREATOR both route through readFromParcel. readFromParcel must read fields in
 * exactly the order writeToParcel writes them, using the typed helpers inherited from
 * AbstractParcelable.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BoletoComparticion extends AbstractParcelable {

    private String nombre;
    private Double precio;
    private Double porcentajeBase100;
    private String iniciales;
    private Long clienteId;
    private String pictureUrl;
    private String phone;

    /**
     * Leaves every field null until the setters fill it.
     */
    public BoletoComparticion() {
    }

    public BoletoComparticion(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel. Each instance is built with
     * the Parcel constructor.
     */
    public static final Creator CREATOR = new Parcelable.Creator() {
        public BoletoComparticion createFromParcel(Parcel in) {
            return new BoletoComparticion(in);
        }

        public BoletoComparticion[] newArray(int size) {
            return new BoletoComparticion[size];
        }
    };

    @Override
    public void readFromParcel(Parcel in) {
        this.nombre = readStringFromParcel(in);
        this.precio = readDoubleFromParcel(in);
        this.porcentajeBase100 = readDoubleFromParcel(in);
        this.iniciales = readStringFromParcel(in);
        this.clienteId = readLongFromParcel(in);
        this.pictureUrl = readStringFromParcel(in);
        this.phone = readStringFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeStringToParcel(out, nombre);
        writeDoubleToParcel(out, precio);
        writeDoubleToParcel(out, porcentajeBase100);
        writeStringToParcel(out, iniciales);
        writeLongToParcel(out, clienteId);
        writeStringToParcel(out, pictureUrl);
        writeStringToParcel(out, phone);
    }

    public Long getClienteId() {
        return clienteId;
    }

    public String getIniciales() {
        return iniciales;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPhone() {
        return phone;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Double getPrecio() {
        return precio;
    }

    public void setClienteId(Long clienteId) {
        this.clienteId = clienteId;
    }

    public void setIniciales(String iniciales) {
        this.iniciales = iniciales;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPorcentajeBase100(Double porcentajeBase100) {
        this.porcentajeBase100 = porcentajeBase100;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }
}
