/*
 * Pairs a phone string with a name string and gives them value semantics. equals and hashCode both
 * use the two fields and handle nulls, so equal entries hash alike in sets and maps. It has no
 * Parcel support.
 */
package com.cydabex.beans;

public class AgendaEntry {

    private  String telefono;

    private  String nombre;

    public AgendaEntry(){

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AgendaEntry)) return false;

        AgendaEntry that = (AgendaEntry) o;

        if (getTelefono() != null ? !getTelefono().equals(that.getTelefono()) : that.getTelefono() != null)
            return false;
        // True when both names are equal or both are null.
        return !(getNombre() != null ? !getNombre().equals(that.getNombre()) : that.getNombre() != null);

    }

    @Override
    public int hashCode() {
        // Computes 31 times the phone hash plus the name hash, with null fields counting as 0, so
        // an entry with both fields null hashes to 0.
        int result = getTelefono() != null ? getTelefono().hashCode() : 0;
        result = 31 * result + (getNombre() != null ? getNombre().hashCode() : 0);
        return result;
    }

    public AgendaEntry(String telefono, String nombre) {
        this.telefono = telefono;
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    @Override
    public String toString() {
        return "AgendaEntry{" +
                "telefono='" + telefono + '\'' +
                ", nombre='" + nombre + '\'' +
                '}';
    }
}
