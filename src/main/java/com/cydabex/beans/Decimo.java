/*
 * Represents a lottery tenth decoded from barcode data. The constructor turns the DTO's fields
 * into series, fraction, a five-digit number, draw number and year. equals and hashCode both cover
 * exactly these five fields, so two instances built from the same barcode data are equal and share
 * a hash. That lets them serve as set members or map keys.
 */
package com.cydabex.beans;

import com.cydabex.services.dto.BarcodeDataLoteriaDTO;

import java.io.Serializable;
import java.util.Locale;

public class Decimo implements Serializable {
    private Integer serie;
    private Integer fraccion;
    private String numero;
    private String numSorteo;
    private String anyo;

    /**
     * The bet is zero-padded to five characters, so a bet of 42 becomes "00042". Draw and year are
     * turned into strings with String.valueOf.
     */
    public Decimo(BarcodeDataLoteriaDTO bcData){
        this.serie = bcData.getSerie();
        this.fraccion = bcData.getFraction();
        this.numero = String.format(Locale.getDefault(), "%05d", bcData.getBet());
        this.numSorteo = String.valueOf(bcData.getGame());
        this.anyo = String.valueOf(bcData.getYear());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Decimo)) return false;

        Decimo decimo = (Decimo) o;

        if (getSerie() != null ? !getSerie().equals(decimo.getSerie()) : decimo.getSerie() != null)
            return false;
        if (getFraccion() != null ? !getFraccion().equals(decimo.getFraccion()) : decimo.getFraccion() != null)
            return false;
        if (getNumero() != null ? !getNumero().equals(decimo.getNumero()) : decimo.getNumero() != null)
            return false;
        if (getNumSorteo() != null ? !getNumSorteo().equals(decimo.getNumSorteo()) : decimo.getNumSorteo() != null)
            return false;
        return getAnyo() != null ? getAnyo().equals(decimo.getAnyo()) : decimo.getAnyo() == null;

    }

    @Override
    public int hashCode() {
        int result = getSerie() != null ? getSerie().hashCode() : 0;
        result = 31 * result + (getFraccion() != null ? getFraccion().hashCode() : 0);
        result = 31 * result + (getNumero() != null ? getNumero().hashCode() : 0);
        result = 31 * result + (getNumSorteo() != null ? getNumSorteo().hashCode() : 0);
        result = 31 * result + (getAnyo() != null ? getAnyo().hashCode() : 0);
        return result;
    }

    public String getAnyo() {
        return anyo;
    }

    public Integer getFraccion() {
        return fraccion;
    }

    public String getNumSorteo() {
        return numSorteo;
    }

    public String getNumero() {
        return numero;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setAnyo(String anyo) {
        this.anyo = anyo;
    }

    public void setFraccion(Integer fraccion) {
        this.fraccion = fraccion;
    }

    public void setNumSorteo(String numSorteo) {
        this.numSorteo = numSorteo;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }


}
