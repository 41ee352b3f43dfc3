/*
 * Describes one group draw entry, with its bote, precioParticipacion, fechaCierre, participation
 * counts and member settings, and carries it across Android Parcels. The status helpers compute
 * their answers from stored values. isAgotado uses participacionesRestantes, isCerrado compares
 * fechaCierre with the current clock, and getTipoGroupSyrelixFilter maps the type string to an
 * enum value. readFromParcel and writeToParcel handle all fifteen fields in one fixed sequence
 * that differs from the declaration order.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Date;

/**
 * A group "syrelix" draw entry. Field initialisers give abonable false, numMembers 0 and
 * numMinParticipaciones 1, and the parcel constructor then overwrites all three from the parcel.
 */
public class GroupSyrelixInfo extends AbstractParcelable {
    private Double bote;
    private Date fechaCierre;
    private Long groupId;
    private Long id;
    private String nombre;
    private Long sorteoId;
    private Double precioParticipacion;
    private int numeroParticipaciones;
    /**
     * isAgotado reads this count directly, so its sign matters.
     */
    private int participacionesRestantes;
    private boolean haveParticipated;
    private boolean abonable = false;
    private String type;
    private int numMembers = 0;
    private int numMinParticipaciones = 1;
    private boolean rememberUsers;

    public GroupSyrelixInfo() {
        super();
    }

    public Double getBote() {
        return bote;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public int getNumMembers() {
        return numMembers;
    }

    public int getNumMinParticipaciones() {
        return numMinParticipaciones;
    }

    public int getNumeroParticipaciones() {
        return numeroParticipaciones;
    }

    public int getParticipacionesRestantes() {
        return participacionesRestantes;
    }

    public Double getPrecioParticipacion() {
        return precioParticipacion;
    }

    public Long getSorteoId() {
        return sorteoId;
    }

    /**
     * Only an exact "ROCKET" type maps to GROUP_SYRELIX_ROCKET; any other value, including null or
     * "rocket", falls back to GROUP_SYRELIX_COFRE.
     */
    public TipoGroupSyrelix getTipoGroupSyrelixFilter(){
        if("ROCKET".equals(getType())){
            return TipoGroupSyrelix.GROUP_SYRELIX_ROCKET;
        }
        return TipoGroupSyrelix.GROUP_SYRELIX_COFRE;
    }

    public String getType() {
        return type;
    }

    public boolean isAbonable() {
        return abonable;
    }

    /**
     * True at zero and also for negative counts; e.g. participacionesRestantes of -1 counts as
     * agotado.
     */
    public boolean isAgotado() {
        return getParticipacionesRestantes() <= 0;
    }

    /**
     * Takes a fresh current time on every call and counts the entry as cerrado once fechaCierre is
     * not after it, so a fechaCierre equal to now is already cerrado. fechaCierre must be set,
     * because after is called on it directly.
     */
    public boolean isCerrado() {
        Date now = new Date();
        return getFechaCierre().after(now) == false;
    }

    public boolean isHaveParticipated() {
        return haveParticipated;
    }

    public boolean isRememberUsers() {
        return rememberUsers;
    }

    public void setAbonable(boolean abonable) {
        this.abonable = abonable;
    }

    public void setBote(Double bote) {
        this.bote = bote;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHaveParticipated(boolean haveParticipated) {
        this.haveParticipated = haveParticipated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumMembers(int numMembers) {
        this.numMembers = numMembers;
    }

    public void setNumMinParticipaciones(int numMinParticipaciones) {
        this.numMinParticipaciones = numMinParticipaciones;
    }

    public void setNumeroParticipaciones(int numeroParticipaciones) {
        this.numeroParticipaciones = numeroParticipaciones;
    }

    public void setParticipacionesRestantes(int participacionesRestantes) {
        this.participacionesRestantes = participacionesRestantes;
    }

    public void setPrecioParticipacion(Double precioParticipacion) {
        this.precioParticipacion = precioParticipacion;
    }

    public void setRememberUsers(boolean rememberUsers) {
        this.rememberUsers = rememberUsers;
    }

    public void setSorteoId(Long sorteoId) {
        this.sorteoId = sorteoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void readFromParcel(Parcel in) {

        // Read by position and follows writeToParcel, not the field declarations; e.g. numMembers
        // comes after rememberUsers here. Check that sequence when adding values.
        id = readLongFromParcel(in);
        precioParticipacion = readDoubleFromParcel(in);
        bote = readDoubleFromParcel(in);
        numeroParticipaciones = readIntegerFromParcel(in);
        fechaCierre = readDateFromParcel(in);
        nombre = readStringFromParcel(in);
        sorteoId = readLongFromParcel(in);
        groupId = readLongFromParcel(in);
        participacionesRestantes = readIntegerFromParcel(in);
        abonable = readBooleanFromParcel(in);
        type = readStringFromParcel(in);
        numMinParticipaciones = readIntegerFromParcel(in);
        rememberUsers = readBooleanFromParcel(in);
        numMembers = readIntegerFromParcel(in);
        haveParticipated = readBooleanFromParcel(in);
    }

    public GroupSyrelixInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Defines the parcel layout that readFromParcel reads back; a new value added at the end
        // on both sides leaves every existing position unchanged.
        writeLongToParcel(dest, id);
        writeDoubleToParcel(dest, precioParticipacion);
        writeDoubleToParcel(dest, bote);
        writeIntegerToParcel(dest, numeroParticipaciones);
        writeDateToParcel(dest, fechaCierre);
        writeStringToParcel(dest, nombre);
        writeLongToParcel(dest, sorteoId);
        writeLongToParcel(dest, groupId);
        writeIntegerToParcel(dest, participacionesRestantes);
        writeBooleanToParcel(dest, abonable);
        writeStringToParcel(dest, type);
        writeIntegerToParcel(dest, numMinParticipaciones);
        writeBooleanToParcel(dest, rememberUsers);
        writeIntegerToParcel(dest, numMembers);
        writeBooleanToParcel(dest, haveParticipated);
    }

    /**
     * Derived from type by getTipoGroupSyrelixFilter rather than stored.
     */
    public enum TipoGroupSyrelix {
        GROUP_SYRELIX_ROCKET, GROUP_SYRELIX_COFRE
    }


    /**
     * Android uses this to rebuild entries through the parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GroupSyrelixInfo createFromParcel(Parcel in) {
            return new GroupSyrelixInfo(in);
        }

        @Override
        public GroupSyrelixInfo[] newArray(int size) {
            return new GroupSyrelixInfo[ size ];
        }
    };
}
