/*
 * Holds one shipping record that Android can pass between components as a Parcel, and derives two
 * values from its raw fields. getEstado turns the stored status string into an Estado constant,
 * and falls back on whether empresaEnvio equals "Recogida". getPrize prefers the price inside
 * envioPrice over the plain prize field. CREATOR rebuilds instances through the Parcel
 * constructor, so readFromParcel and writeToParcel must keep the same field order.
 */
package com.cydabex.beans.envios;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Date;

public class EnvioCasa extends AbstractParcelable{

    /**
     * Android calls this to rebuild objects from a Parcel; createFromParcel goes through the
     * Parcel constructor, which fills every field via readFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public EnvioCasa createFromParcel(Parcel in)
        {
            return new EnvioCasa(in);
        }

        public EnvioCasa[] newArray(int size)
        {
            return new EnvioCasa[size];
        }

    };
    private Long id;
    private String hash;
    private Date fechaSolicitud;
    private Date fechaEnvio;
    private String direccion;
    private Double prize;
    private String integrator;
    private String empresaEnvio;
    private String empresaEnvioId;
    private String estado;
    private EnvioPrice envioPrice;

    /**
     * Starts as FALSE, but setEnviando can store null, which isEnviando then reports as false.
     */
    private Boolean enviando = Boolean.FALSE;

    /**
     * valueOf in getEstado matches the stored estado string against these constant names, so
     * renaming a constant stops older strings from parsing; the description is only display text.
     */
    public static enum Estado{

        PROCESANDO_ENVIO("Procesando envío"),
        PENDING_RECOGIDA("Recogida pendiente"),
        RECOGIDA("Envío en curso"),
        ENVIADA("Envío completado"),
        ENTREGADA("Recogida completada"),
        ERROR_RECOGIDA("Se ha producido un error en su recogida"),
        ERROR_ENVIADA("Se ha producido un error en su envío"),
        DEVUELTO("Envío devuelto");

        private String descripcion;

        Estado(String descripcion){
            this.descripcion = descripcion;
        }

        public String getDescripcion() {
            return descripcion;
        }
    }

    public EnvioCasa() {
    }

    /**
     * With no status stored, this returns PENDING_RECOGIDA when isRecogida holds, else
     * PROCESANDO_ENVIO. A stored name must match a constant exactly, case included: "ENVIADA"
     * gives ENVIADA, while "enviada" makes valueOf throw and becomes ERROR_RECOGIDA or
     * ERROR_ENVIADA by the same isRecogida test.
     */
    public Estado getEstado() {
        if(estado==null){
            if(isRecogida()){
                return Estado.PENDING_RECOGIDA;
            }else{
                return Estado.PROCESANDO_ENVIO;
            }
        }else{
            try {
                return Estado.valueOf(estado);
            }catch (IllegalArgumentException e){
                if(isRecogida()){
                    return Estado.ERROR_RECOGIDA;
                }else{
                    return Estado.ERROR_ENVIADA;
                }
            }
        }
    }

    /**
     * Example: an envioPrice price of 4.5 and a prize of 3.0 returns 4.5; with envioPrice null, or
     * its price null, it returns 3.0, and null if prize is also null.
     */
    public Double getPrize() {

        if(envioPrice != null && envioPrice.getPrice()!=null){
            return envioPrice.getPrice();
        }

        return prize;
    }

    public boolean isEnviando() {
        return enviando==null?false:enviando;
    }

    /**
     * Exact, case-sensitive match; because equals is called on the literal, a null empresaEnvio
     * yields false instead of throwing.
     */
    public boolean isRecogida(){
        return "Recogida".equals(empresaEnvio);
    }

    /**
     * Each read must match the write at the same position in writeToParcel; moving one line shifts
     * every later field. envioPrice is read with EnvioPrice's class loader so the nested object
     * can be created.
     */
    public void readFromParcel(Parcel in) {
        id = readLongFromParcel(in);
        hash = readStringFromParcel(in);
        fechaSolicitud = readDateFromParcel(in);
        fechaEnvio = readDateFromParcel(in);
        direccion = readStringFromParcel(in);
        prize = readDoubleFromParcel(in);
        integrator = readStringFromParcel(in);
        empresaEnvio = readStringFromParcel(in);
        empresaEnvioId = readStringFromParcel(in);
        enviando = readBooleanFromParcel(in);
        estado = readStringFromParcel(in);
        envioPrice=in.readParcelable(EnvioPrice.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        writeLongToParcel(dest,id);
        writeStringToParcel(dest,hash);
        writeDateToParcel(dest,fechaSolicitud);
        writeDateToParcel(dest,fechaEnvio);
        writeStringToParcel(dest,direccion);
        writeDoubleToParcel(dest,prize);
        writeStringToParcel(dest,integrator);
        writeStringToParcel(dest,empresaEnvio);
        writeStringToParcel(dest,empresaEnvioId);
        writeBooleanToParcel(dest,enviando);
        writeStringToParcel(dest,estado);
        // Written last to match the final read; flags pass through to the nested object's own
        // writing.
        dest.writeParcelable(envioPrice,flags);
    }

    public EnvioCasa(Parcel in)
    {
        readFromParcel(in);
    }

    public String getDireccion()
    {
        return direccion;
    }

    public String getEmpresaEnvio(){
        return empresaEnvio;
    }

    public String getEmpresaEnvioId(){
        return empresaEnvioId;
    }

    public Date getFechaEnvio()
    {
        return fechaEnvio;
    }

    public Date getFechaSolicitud()
    {
        return fechaSolicitud;
    }

    public String getHash()
    {
        return hash;
    }

    public Long getId() {
        return id;
    }

    public String getIntegrator() {
        return integrator;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setEmpresaEnvio(String empresaEnvio) {
        this.empresaEnvio = empresaEnvio;
    }

    public void setEmpresaEnvioId(String empresaEnvioId) {
        this.empresaEnvioId = empresaEnvioId;
    }

    public void setEnviando(Boolean enviando) {
        this.enviando = enviando;
    }

    public void setFechaEnvio(Date fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public void setFechaSolicitud(Date fechaSolicitud) {
        this.fechaSolicitud = fechaSolicitud;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegrator(String integrator) {
        this.integrator = integrator;
    }

    /**
     * This value only shows through getPrize when envioPrice has no price of its own.
     */
    public void setPrize(Double prize) {
        this.prize = prize;
    }
}
