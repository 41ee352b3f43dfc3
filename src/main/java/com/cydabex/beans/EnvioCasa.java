/*
 * Holds one shipment record's fields and moves them across a Parcel. writeToParcel and
 * readFromParcel use AbstractParcelable's helpers in one fixed field sequence. CREATOR rebuilds an
 * object through the Parcel constructor, which reads that sequence back.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class EnvioCasa extends AbstractParcelable{

    private Long id;
    private String hash;
    private Date fechaSolicitud;
    private Date fechaEnvio;
    private String direccion;
    private Double prize;
    private String integrator;
    private String empresaEnvio;
    private String empresaEnvioId;
    /**
     * Starts as false, but setEnviando can store null; isEnviando covers that case.
     */
    private Boolean enviando = false;

    public EnvioCasa() {
    }

    /**
     * Fills every field from the parcel. CREATOR.createFromParcel calls this constructor.
     */
    public EnvioCasa(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        writeLongToParcel(parcel, id);
        writeStringToParcel(parcel, hash);
        writeDateToParcel(parcel, fechaSolicitud);
        writeDateToParcel(parcel, fechaEnvio);
        writeStringToParcel(parcel, direccion);
        writeDoubleToParcel(parcel, prize);
        writeStringToParcel(parcel, integrator);
        writeStringToParcel(parcel, empresaEnvio);
        writeStringToParcel(parcel, empresaEnvioId);
        writeBooleanToParcel(parcel, enviando);
    }

    @Override
    public void readFromParcel(final Parcel parcel) {
        id = readLongFromParcel(parcel);
        hash = readStringFromParcel(parcel);
        fechaSolicitud = readDateFromParcel(parcel);
        fechaEnvio = readDateFromParcel(parcel);
        direccion = readStringFromParcel(parcel);
        prize = readDoubleFromParcel(parcel);
        integrator = readStringFromParcel(parcel);
        empresaEnvio = readStringFromParcel(parcel);
        empresaEnvioId = readStringFromParcel(parcel);
        enviando = readBooleanFromParcel(parcel);
    }

    /**
     * A raw Creator. createFromParcel delegates to the Parcel constructor, so fields come back in
     * the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public EnvioCasa createFromParcel(Parcel source) {
            return new EnvioCasa(source);
        }

        @Override
        public EnvioCasa[] newArray(int size) {
            return new EnvioCasa[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public Date getFechaSolicitud() {
        return fechaSolicitud;
    }

    public void setFechaSolicitud(Date fechaSolicitud) {
        this.fechaSolicitud = fechaSolicitud;
    }

    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public Double getPrize() {
        return prize;
    }

    public void setPrize(Double prize) {
        this.prize = prize;
    }

    public String getIntegrator() {
        return integrator;
    }

    public void setIntegrator(String integrator) {
        this.integrator = integrator;
    }

    public String getEmpresaEnvio() {
        return empresaEnvio;
    }

    public void setEmpresaEnvio(String empresaEnvio) {
        this.empresaEnvio = empresaEnvio;
    }

    public String getEmpresaEnvioId() {
        return empresaEnvioId;
    }

    public void setEmpresaEnvioId(String empresaEnvioId) {
        this.empresaEnvioId = empresaEnvioId;
    }

    /**
     * Maps a null flag to false. Returning a null Boolean as a primitive would unbox it and throw
     * NullPointerException.
     */
    public boolean isEnviando() {
        if (enviando == null) {
            return false;
        }
        return enviando;
    }

    public void setEnviando(Boolean enviando) {
        this.enviando = enviando;
    }
}
