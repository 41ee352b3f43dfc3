/*
 * Holds an id, two dates, a Boolean flag, a list of AbonoAllowedDay entries, a minimum jackpot
 * amount and an original Boleto, and moves them across Android Parcels. Serialisation uses the
 * null-marker helpers of AbstractParcelable, so readFromParcel must read the fields in exactly the
 * order writeToParcel writes them. copy builds a shallow duplicate, and equality depends on the id
 * alone.
 */
package com.cydabex.beans;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Abono extends AbstractParcelable {
    private Long id;

    private Date fechaCreacion;

    private Date fechaFin;

    private Boolean aleatorio;

    private List<AbonoAllowedDay> abonoDays;

    private Double abonoMinJackpotAmount;

    /**
     * Android calls this to rebuild instances from a Parcel. It delegates to the Parcel
     * constructor, which runs readFromParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Abono createFromParcel(Parcel in) {
            return new Abono(in);
        }

        @Override
        public Abono[] newArray(int size) {
            return new Abono[size];
        }
    };

    /**
     * Travels in the parcel behind a presence marker, so a null Boleto round-trips as null.
     */
    private Boleto originalBoleto;

    public Abono(){
        super();
    }

    /**
     * Shallow copy: the new Abono shares the same Date, Boleto and list objects, so changing the
     * days list through one instance changes it for the other. When abonoDays is null the copy's
     * field also stays null.
     */
    public Abono copy() {
        Abono abono = new Abono();
        abono.setId(id);
        abono.setFechaCreacion(fechaCreacion);
        abono.setFechaFin(fechaFin);
        abono.setAleatorio(aleatorio);
        abono.setOriginalBoleto(originalBoleto);
        if(abonoDays != null) {
            abono.setAbonoDays(abonoDays);
        }
        abono.setAbonoMinJackpotAmount(abonoMinJackpotAmount);
        return abono;
    }

    /**
     * Only the id is compared, so two instances with different dates or days but the same id are
     * equal, and two with null ids are equal as well.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || !(obj instanceof Abono))
            return false;

        Abono other = (Abono) obj;
        if (id != null ? !id.equals(other.id) : other.id != null)
            return false;

        return true;
    }


    /**
     * Creates and stores an empty list on first access, so callers never get null and always get
     * the live field list.
     */
    public List<AbonoAllowedDay> getAbonoDays() {
        if(abonoDays == null){
            abonoDays = new ArrayList<>();
        }
        return abonoDays;
    }


    @Override
    public void readFromParcel(Parcel parcel) {
        this.id = readLongFromParcel(parcel);

        this.fechaCreacion = readDateFromParcel(parcel);

        this.fechaFin = readDateFromParcel(parcel);

        this.aleatorio = readBooleanFromParcel(parcel);

        if(isObjectPresent(parcel)){
            originalBoleto = new Boleto(parcel);
        }

        // readTypedList fills the list passed to it, and getAbonoDays makes sure that list exists
        // before this call.
        parcel.readTypedList(getAbonoDays(), AbonoAllowedDay.CREATOR);

        this.abonoMinJackpotAmount = readDoubleFromParcel(parcel);

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeLongToParcel(parcel, id);

        writeDateToParcel(parcel, fechaCreacion);

        writeDateToParcel(parcel, fechaFin);

        writeBooleanToParcel(parcel, aleatorio);

        writeObjectToParcel(parcel, originalBoleto, flags);

        // The list uses Parcel.writeTypedList instead of a presence marker, so the read side must
        // use readTypedList at the same position.
        parcel.writeTypedList(abonoDays);

        writeDoubleToParcel(parcel, abonoMinJackpotAmount);
    }

    public Abono(Parcel in) {
        readFromParcel(in);
    }

    public Double getAbonoMinJackpotAmount() {
        return abonoMinJackpotAmount;
    }

    public Boolean getAleatorio() {
        return aleatorio;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public Date getFechaFin() {
        return fechaFin;
    }

    public Long getId() {
        return id;
    }

    public Boleto getOriginalBoleto() {
        return originalBoleto;
    }

    /**
     * Stores the reference as given. A null here is later replaced by a new empty list in
     * getAbonoDays.
     */
    public void setAbonoDays(List<AbonoAllowedDay> days) {
        this.abonoDays = days;
    }

    public void setAbonoMinJackpotAmount(Double abonoMinJackpotAmount) {
        this.abonoMinJackpotAmount = abonoMinJackpotAmount;
    }

    public void setAleatorio(Boolean aleatorio) {
        this.aleatorio = aleatorio;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public void setFechaFin(Date fechaFin) {
        this.fechaFin = fechaFin;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOriginalBoleto(Boleto originalBoleto) {
        this.originalBoleto = originalBoleto;
    }


}
