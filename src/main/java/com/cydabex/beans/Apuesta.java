/*
 * Holds one record made of an id, HTML text, combination strings, a series/fraction string, a
 * quantity, Combinacion and CombinacionJugadaExtra lists, optional Numero, EnvioCasa and
 * BoletoDescriptorBetInfo objects, flags, amounts and strings, and moves it across Parcels.
 * writeToParcel and readFromParcel walk the same field order, with marker helpers for scalars and
 * nested objects and typed lists for the two lists. getFinalSerieFraccion parses the
 * series/fraction text into pairs. combinacionEquals checks combination coverage against another
 * instance, and getIntegrator remaps one stored integrator value.
 */
package com.cydabex.beans;

import android.os.Parcel;

import com.cydabex.beans.envios.EnvioCasa;
import com.cydabex.beans.juegos.CombinacionJugadaExtra;
import com.cydabex.beans.juegos.descriptors.BoletoDescriptorBetInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Apuesta extends AbstractParcelable {
    private Long id;

    private String boletoHtml;

    private String combinacion;

    private String combinacionFormatted;

    private String reintegro;

    private String serieFraccion;

    private int cantidad;

    private String hash;

    private String juego;

    private String asignacion;

    /**
     * Initialised here because field initialisers run before the Parcel constructor calls
     * readFromParcel, and readTypedList needs an existing list to fill.
     */
    private List<Combinacion> combinaciones = new ArrayList<>();

    /**
     * Neither written nor read in the parcel, so it is null after a round trip.
     */
    private Numero plenoAlQuince;

    private Numero complementario;

    /**
     * Defaults to false, but the setter or parcel may store null. isAlmanaque turns null back into
     * false.
     */
    private Boolean almanaque = false;

    private Boolean aleatoria = false;

    private Double total;

    private Double precio;

    private String joker;

    private String joker2;

    private String integrator;

    private Long envioCasaId;

    private Date fechaCreacion;

    /**
     * Same reason as combinaciones: readTypedList fills this existing list.
     */
    private List<CombinacionJugadaExtra> extras = new ArrayList<>();

    private BoletoDescriptorBetInfo betInfo;

    private EnvioCasa envioCasa;

    public static final Creator CREATOR = new Creator() {
        @Override
        public Apuesta createFromParcel(Parcel in) {
            return new Apuesta(in);
        }

        @Override
        public Apuesta[] newArray(int size) {
            return new Apuesta[size];
        }
    };

    public Apuesta() {
        super();
    }

    /**
     * Returns true when every combination here has a match in other with equal stars and equal
     * numbers. The check only runs one way, so other may hold extra combinations and several
     * entries here may match the same one there. An empty list here gives true. other's list and
     * the stars of its entries must be non-null.
     */
    public boolean combinacionEquals(Apuesta other) {
        boolean equal = true;
        boolean mathces;
        for (Combinacion c : this.combinaciones) {
            mathces = false;
            for (Combinacion otherC : other.getCombinaciones()) {
                if (otherC.getEstrellas().equals(c.getEstrellas()) &&
                    otherC.getNumerosCombinacion().equals(c.getNumerosCombinacion())) {
                    mathces = true;
                    break; // Break loop
                }
            }
            equal = equal && mathces;
        }
        return equal;
    }

    /**
     * Expects groups of the form serie(f1,f2) separated by commas, and every group needs its
     * parentheses. Example: "12(1,2),15(3)" becomes "12:1,2;15:3" after the replacements, then
     * splits into (12,1), (12,2) and (15,3). Null or blank input gives an empty list, and parts
     * are not trimmed.
     */
    public List<SerieFraccion> getFinalSerieFraccion() {
        List<SerieFraccion> ret = new ArrayList<>();
        if (this.serieFraccion != null && !"".equals(this.serieFraccion.trim())) {
            final String s = this.serieFraccion;
            String[] splitarr = s
                    .replace("),", ";")
                    .replace(")", "")
                    .replace('(', ':')
                    .split(";");
            for (String splitElement : splitarr) {
                String[] arr = splitElement.split(":");
                String serie = arr[0];
                String[] fraccionesArr = arr[1].split(",");
                for (String fraccion : fraccionesArr) {
                    ret.add(new SerieFraccion(serie, fraccion));
                }
            }
        }
        return ret;
    }

    /**
     * Maps one specific stored value to another and returns all others unchanged. The parcel and
     * getIntegratorAsItIs keep the raw value.
     */
    public String getIntegrator() {
        if ("gadminCydabexGenerico".equals(integrator)) {
            return "112barcelona";
        }
        return integrator;
    }

    /**
     * Replaces a null, which can arrive through the setter or the parcel, with false and stores
     * it, so the result is never null.
     */
    public boolean isAleatoria() {
        if (this.aleatoria == null) {
            this.aleatoria = false;
        }
        return aleatoria;
    }

    public boolean isAlmanaque() {
        if (this.almanaque == null) {
            this.almanaque = false;
        }
        return almanaque;
    }

    /**
     * The field order must match writeToParcel exactly. The nested Numero, EnvioCasa and
     * BoletoDescriptorBetInfo are built only when their marker is 1; otherwise they keep their
     * current value.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        this.id = readLongFromParcel(parcel);

        this.boletoHtml = readStringFromParcel(parcel);

        this.combinacion = readStringFromParcel(parcel);

        this.combinacionFormatted = readStringFromParcel(parcel);

        this.reintegro = readStringFromParcel(parcel);

        this.serieFraccion = readStringFromParcel(parcel);

        // The writer boxes the int, so its marker is always 1 and the unboxing here receives a
        // value.
        this.cantidad = readIntegerFromParcel(parcel);

        this.hash = readStringFromParcel(parcel);

        this.juego = readStringFromParcel(parcel);

        this.asignacion = readStringFromParcel(parcel);

        // This fills the list created by the field initialiser. The typed list has no presence
        // marker of its own.
        parcel.readTypedList(this.combinaciones, Combinacion.CREATOR);
        this.total = readDoubleFromParcel(parcel);

        if(isObjectPresent(parcel)){
            complementario = new Numero(parcel);
        }

        this.integrator = readStringFromParcel(parcel);



        this.envioCasaId  = readLongFromParcel(parcel);


        if(isObjectPresent(parcel)){
            envioCasa = new EnvioCasa(parcel);
        }

        this.almanaque = readBooleanFromParcel(parcel);

        this.aleatoria = readBooleanFromParcel(parcel);

        this.joker = readStringFromParcel(parcel);

        this.precio = readDoubleFromParcel(parcel);

        this.joker2 = readStringFromParcel(parcel);

        this.fechaCreacion = readDateFromParcel(parcel);

        if(isObjectPresent(parcel)){
            this.betInfo = new BoletoDescriptorBetInfo(parcel);
        }

        parcel.readTypedList(this.extras, CombinacionJugadaExtra.CREATOR);
    }

    /**
     * combinaciones and extras go through writeTypedList, and the nested objects go through
     * writeObjectToParcel, which writes a marker followed by their own fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeLongToParcel(parcel, this.id);

        writeStringToParcel(parcel, this.boletoHtml);

        writeStringToParcel(parcel, this.combinacion);

        writeStringToParcel(parcel, this.combinacionFormatted);

        writeStringToParcel(parcel, this.reintegro);

        writeStringToParcel(parcel, this.serieFraccion);

        writeIntegerToParcel(parcel, this.cantidad);

        writeStringToParcel(parcel, this.hash);

        writeStringToParcel(parcel, this.juego);

        writeStringToParcel(parcel, this.asignacion);

        parcel.writeTypedList(this.combinaciones);

        writeDoubleToParcel(parcel, this.total);

        writeObjectToParcel(parcel, complementario, flags);

        writeStringToParcel(parcel, this.integrator);

        writeLongToParcel(parcel, this.envioCasaId);

        writeObjectToParcel(parcel, envioCasa, flags);

        writeBooleanToParcel(parcel, this.almanaque);

        writeBooleanToParcel(parcel, this.aleatoria);

        writeStringToParcel(parcel, this.joker);

        writeDoubleToParcel(parcel, this.precio);

        writeStringToParcel(parcel, this.joker2);

        writeDateToParcel(parcel, this.fechaCreacion);

        writeObjectToParcel(parcel, this.betInfo, flags);

        parcel.writeTypedList(this.extras);
    }

    public Apuesta(Parcel in) {
        readFromParcel(in);
    }

    public String getAsignacion() {
        return asignacion;
    }

    public BoletoDescriptorBetInfo getBetInfo() {
        return betInfo;
    }

    public String getBoletoHtml() {
        return boletoHtml;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getCombinacion() {
        return combinacion;
    }

    public String getCombinacionFormatted() {
        return combinacionFormatted;
    }

    /**
     * Returns the live list, so changes made by callers affect what is parcelled.
     */
    public List<Combinacion> getCombinaciones() {
        return combinaciones;
    }

    public Numero getComplementario() {
        return complementario;
    }

    public EnvioCasa getEnvioCasa() {
        return envioCasa;
    }

    public Long getEnvioCasaId() {
        return envioCasaId;
    }

    public List<CombinacionJugadaExtra> getExtras() {
        return extras;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public String getHash() {
        return hash;
    }

    public Long getId() {
        return id;
    }

    /**
     * Bypasses the remapping done in getIntegrator.
     */
    public String getIntegratorAsItIs() {
        return integrator;
    }

    public String getJoker() {
        return joker;
    }

    public String getJoker2() {
        return joker2;
    }

    public String getJuego() {
        return juego;
    }

    public Numero getPlenoAlQuince() {
        return plenoAlQuince;
    }

    public Double getPrecio() {
        return precio;
    }

    public String getReintegro() {
        return reintegro;
    }

    public String getSerieFraccion() {
        return serieFraccion;
    }

    public Double getTotal() {
        return total;
    }

    public void setAleatoria(Boolean aleatoria) {
        this.aleatoria = aleatoria;
    }

    public void setAlmanaque(Boolean almanaque) {
        this.almanaque = almanaque;
    }

    public void setAsignacion(String asignacion) {
        this.asignacion = asignacion;
    }

    public void setBetInfo(BoletoDescriptorBetInfo betInfo) {
        this.betInfo = betInfo;
    }

    public void setBoletoHtml(String boletoHtml) {
        this.boletoHtml = boletoHtml;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setCombinacion(String combinacion) {
        this.combinacion = combinacion;
    }

    public void setCombinacionFormatted(String combinacionFormatted) {
        this.combinacionFormatted = combinacionFormatted;
    }

    public void setCombinaciones(List<Combinacion> combinaciones) {
        this.combinaciones = combinaciones;
    }

    public void setComplementario(Numero complementario) {
        this.complementario = complementario;
    }

    public void setEnvioCasa(EnvioCasa envioCasa) {
        this.envioCasa = envioCasa;
    }

    public void setEnvioCasaId(Long envioCasaId) {
        this.envioCasaId = envioCasaId;
    }

    public void setExtras(List<CombinacionJugadaExtra> extras) {
        this.extras = extras;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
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

    public void setJoker(String joker) {
        this.joker = joker;
    }

    public void setJoker2(String joker2) {
        this.joker2 = joker2;
    }

    public void setJuego(String juego) {
        this.juego = juego;
    }

    public void setPrecio(Double precio) {
        this.precio = precio;
    }

    public void setReintegro(String reintegro) {
        this.reintegro = reintegro;
    }

    public void setSerieFraccion(String serieFraccion) {
        this.serieFraccion = serieFraccion;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
