/*
 * Holds a list of numeric ids plus name, address, contact and note strings to be passed as a
 * Parcel. writeToParcel copies the ids into a primitive long array and writes it first, followed
 * by seven strings. readFromParcel takes them back in that same order, so the two methods must
 * change together. getBoletoIds never returns null, so both parceling and callers can iterate
 * without checks.
 */
package com.cydabex.beans.envios;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.List;

public class EnvioCasaRequest extends AbstractParcelable {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public EnvioCasaRequest createFromParcel(Parcel in)
        {
            return new EnvioCasaRequest(in);
        }

        public EnvioCasaRequest[] newArray(int size)
        {
            return new EnvioCasaRequest[size];
        }

    };

    /**
     * May be null until setBoletoIds is called; getBoletoIds covers that case.
     */
    private List<Long> boletoIds;
    private String nombre;
    private String direccion;
    private String poblacion;
    private String codPostal;
    private String provincia;
    private String telefono;
    private String observacionesCliente;

    public EnvioCasaRequest() {
    }

    /**
     * On null, each call returns a fresh empty list, so items added to it are not kept; otherwise
     * it returns the stored list itself, and changes to it are kept.
     */
    public List<Long> getBoletoIds() {
        if(null==boletoIds) return new ArrayList<Long>();
        return boletoIds;
    }

    public void readFromParcel(Parcel in) {
        // The array is written first, so it must be read first; after this the list is never null,
        // even with zero ids.
        long[] idArray=in.createLongArray();
        boletoIds= new ArrayList<Long>();
        for(long id : idArray){
            boletoIds.add(id);
        }
        nombre = readStringFromParcel(in);
        direccion = readStringFromParcel(in);
        poblacion = readStringFromParcel(in);
        codPostal = readStringFromParcel(in);
        provincia = readStringFromParcel(in);
        telefono = readStringFromParcel(in);
        observacionesCliente = readStringFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Because this goes through getBoletoIds, a null list is written as a zero-length array; a
        // null element in the list makes the unboxing assignment throw NullPointerException.
        long[] arr= new long[getBoletoIds().size()];
        int pos = 0;
        for(Long boletoId : getBoletoIds()){
            arr[pos] = boletoId;
            pos++;
        }
        dest.writeLongArray(arr);
        writeStringToParcel(dest,nombre);
        writeStringToParcel(dest,direccion);
        writeStringToParcel(dest,poblacion);
        writeStringToParcel(dest,codPostal);
        writeStringToParcel(dest,provincia);
        writeStringToParcel(dest,telefono);
        writeStringToParcel(dest,observacionesCliente);

    }

    public EnvioCasaRequest(Parcel in)
    {
        readFromParcel(in);
    }

    public String getCodPostal() {
        return codPostal;
    }

    public String getDireccion()
    {
        return direccion;
    }

    public String getNombre()
    {
        return nombre;
    }

    /**
     * Reads the observacionesCliente field and pairs with setObservaciones.
     */
    public String getObservaciones()
    {
        return observacionesCliente;
    }

    public String getPoblacion()
    {
        return poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setBoletoIds(List<Long> boletoIds){
        this.boletoIds=boletoIds;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setObservaciones(String observaciones) {
        this.observacionesCliente = observaciones;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
