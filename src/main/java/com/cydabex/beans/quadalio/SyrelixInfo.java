/*
 * Describes one syrelix for display and joining: prices, jackpot, participation counts, closing
 * date, texts, images, privacy and sharing codes, and the user's roles. The type string,
 * privateId, solidary flag and privateCodePublic flag together pick the TipoSyrelix category, with
 * the company check made first. Predicates derive state from counts and the clock, such as sold
 * out, closed, or the personal limit used up. Instances cross Android components as a Parcelable,
 * whose read and write sequences must stay aligned field for field.
 */
package com.cydabex.beans.quadalio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyrelixInfo extends AbstractParcelable {

    private Long id;
    private Double precioParticipacion;
    private Double aportacionParticipacion;
    private Double bote;
    private int numeroParticipaciones;
    private int participacionesRestantes;
    private Date fechaCierre;
    private String nombre;
    private String descCorta;
    private String descLarga;
    private Long sorteoId;
    private Long syrelixGroupId;
    private String type;
    private String pictureUrl;
    private String extraPictureUrl;
    private Long privateId;
    /**
     * Defaults to 1 for a no-arg instance; readFromParcel overwrites it with the parceled value.
     */
    private int numMinParticipaciones = 1;
    private Boolean solidary;
    private boolean privateCodePublic;
    private boolean rememberUsers;
    private int numMembers = 0;
    private String privateCode;
    private Integer maxParticipacionesPerson;
    private String extra;
    private String messageShareCode;
    private String messageShareCodeSMS;
    private String codeNeedForAccess;
    /**
     * Stays null on a no-arg instance, since no setter exists. readFromParcel always assigns a
     * list, and hasAdminRole guards against null.
     */
    private List<String> roles = null;
    private boolean abonable = false;
    /**
     * Nullable, so getHidden can return null as well as true or false.
     */
    private Boolean isHidden;

    /**
     * A freshly built instance reports non-solidary. A parceled one takes whatever Boolean was
     * written, null included.
     */
    public SyrelixInfo() {
        super();
        solidary = false;
    }

    /**
     * The categories returned by getTypeSyrelixFilter, where social syrelixes map to
     * SYRELIX_ROCKET.
     */
    public enum TipoSyrelix {SYRELIX_PRIVATE, SYRELIX_ROCKET, SYRELIX_FIXED, SYRELIX_SOLIDARITY, SYRELIX_COMPANY}


    /**
     * This is an exact, case-sensitive match, so a null or differently cased type gives false.
     */
    public boolean isSocial() {
        return "SOCIAL".equals(this.getType());
    }


    /**
     * Order matters. A company peña wins over everything. Any privateId makes it private even if
     * it is also solidary or social. Social maps to SYRELIX_ROCKET, and anything left is
     * SYRELIX_FIXED.
     */
    public TipoSyrelix getTypeSyrelixFilter() {
        if (isLotEmpresas())
            return TipoSyrelix.SYRELIX_COMPANY;
        if (this.privateId != null)
            return TipoSyrelix.SYRELIX_PRIVATE;
        else if (isSolidaria())
            return TipoSyrelix.SYRELIX_SOLIDARITY;
        else if (this.isSocial())
            return TipoSyrelix.SYRELIX_ROCKET;
        return TipoSyrelix.SYRELIX_FIXED;
    }

    public boolean isLotEmpresas() {
        // Any of the three type strings qualifies, but only together with privateCodePublic. For
        // example, type "LOTERIA_EMPRESAS" with privateCodePublic false is not company and falls
        // through to the privateId check.
        return ("SYRELIX_COMPANY".equals(this.getType()) || "LOTERIA_EMPRESAS".equals(this.getType()) || "LOTERIA_EMPRESAS_USERS".equals(this.getType())) && this.isPrivateCodePublic();
    }


    /**
     * Read order must match writeToParcel exactly. participacionesRestantes and abonable sit after
     * syrelixGroupId, not in declaration order.
     */
    @Override
    public void readFromParcel(Parcel source) {
        this.id = readLongFromParcel(source);
        this.precioParticipacion = readDoubleFromParcel(source);
        this.aportacionParticipacion = readDoubleFromParcel(source);
        this.bote = readDoubleFromParcel(source);
        this.numeroParticipaciones = (int) readIntegerFromParcel(source);

        this.fechaCierre = readDateFromParcel(source);
        this.nombre = readStringFromParcel(source);
        this.descCorta = readStringFromParcel(source);
        this.descLarga = readStringFromParcel(source);
        this.sorteoId = readLongFromParcel(source);
        this.syrelixGroupId = readLongFromParcel(source);
        this.participacionesRestantes = (int) readIntegerFromParcel(source);
        this.abonable = (boolean) readBooleanFromParcel(source);

        this.type = readStringFromParcel(source);
        this.pictureUrl = readStringFromParcel(source);
        this.privateId = readLongFromParcel(source);
        this.numMinParticipaciones = (int) readIntegerFromParcel(source);
        // solidary is read as a Boolean, so a null written by writeToParcel comes back null, and
        // isSolidaria treats it as false.
        this.solidary = readBooleanFromParcel(source);
        this.privateCodePublic = (boolean) readBooleanFromParcel(source);
        this.rememberUsers = readBooleanFromParcel(source);
        this.numMembers = (int) readIntegerFromParcel(source);
        this.privateCode = readStringFromParcel(source);
        // maxParticipacionesPerson stays an Integer, so null survives the round trip. The limit
        // predicates treat null as neither reached nor open.
        this.maxParticipacionesPerson = readIntegerFromParcel(source);
        this.extraPictureUrl = readStringFromParcel(source);
        this.extra = readStringFromParcel(source);
        this.messageShareCode = readStringFromParcel(source);
        this.messageShareCodeSMS = readStringFromParcel(source);
        this.codeNeedForAccess = readStringFromParcel(source);
        // Each read replaces roles with a fresh list that readStringList fills, so a parceled
        // instance's roles are never null.
        this.roles = new ArrayList<>();
        source.readStringList(this.roles);
        this.isHidden = readBooleanFromParcel(source);
    }

    /**
     * True only when no participations remain and the personal maximum is exactly 0. For example,
     * remaining 0 with max 0 gives true, and remaining 0 with max null gives false.
     */
    public boolean userAlreadyhadReachedUserLimit(){
        return this.participacionesRestantes==0 && maxParticipacionesPerson!=null && maxParticipacionesPerson==0;
    }

    /**
     * This is not the negation of userAlreadyhadReachedUserLimit. For example, remaining 0 with
     * max 5 makes both predicates false.
     */
    public boolean userHadNotReachedUserLimit(){
        return this.participacionesRestantes>0 && maxParticipacionesPerson!=null && maxParticipacionesPerson>0;
    }


    /**
     * The sequence is the one described above readFromParcel. New fields need the same position in
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeLongToParcel(dest, this.id);
        this.writeDoubleToParcel(dest, this.precioParticipacion);
        this.writeDoubleToParcel(dest, this.aportacionParticipacion);
        this.writeDoubleToParcel(dest, this.bote);
        this.writeIntegerToParcel(dest, this.numeroParticipaciones);

        this.writeDateToParcel(dest, this.fechaCierre);
        this.writeStringToParcel(dest, this.nombre);
        this.writeStringToParcel(dest, this.descCorta);
        this.writeStringToParcel(dest, this.descLarga);
        this.writeLongToParcel(dest, this.sorteoId);
        this.writeLongToParcel(dest, this.syrelixGroupId);
        this.writeIntegerToParcel(dest, this.participacionesRestantes);
        this.writeBooleanToParcel(dest, this.abonable);

        this.writeStringToParcel(dest, this.type);
        this.writeStringToParcel(dest, this.pictureUrl);
        this.writeLongToParcel(dest, this.privateId);
        this.writeIntegerToParcel(dest, this.numMinParticipaciones);
        this.writeBooleanToParcel(dest, this.solidary);
        this.writeBooleanToParcel(dest, this.privateCodePublic);
        this.writeBooleanToParcel(dest, this.rememberUsers);

        this.writeIntegerToParcel(dest, this.numMembers);
        this.writeStringToParcel(dest, this.privateCode);
        this.writeIntegerToParcel(dest, this.maxParticipacionesPerson);
        this.writeStringToParcel(dest, this.extraPictureUrl);
        this.writeStringToParcel(dest, this.extra);
        this.writeStringToParcel(dest, this.messageShareCode);
        this.writeStringToParcel(dest, this.messageShareCodeSMS);

        this.writeStringToParcel(dest, this.codeNeedForAccess);
        // Written directly on the Parcel rather than through a helper, to pair with readStringList
        // in readFromParcel.
        dest.writeStringList(this.roles);
        this.writeBooleanToParcel(dest, this.isHidden);
    }


    public SyrelixInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Used by Android to rebuild instances through the Parcel constructor and to size arrays of
     * them.
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SyrelixInfo createFromParcel(Parcel in) {
            return new SyrelixInfo(in);
        }

        public SyrelixInfo[] newArray(int size) {
            return new SyrelixInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getAportacionParticipacion() {
        return aportacionParticipacion;
    }

    public Double getBote() {
        return bote;
    }

    public String getCodeNeedForAccess() {
        return codeNeedForAccess;
    }

    public String getDescCorta() {
        return descCorta;
    }

    public String getDescLarga() {
        return descLarga;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtraPictureUrl() {
        return extraPictureUrl;
    }

    public Date getFechaCierre() {
        return fechaCierre;
    }

    /**
     * Returns the raw Boolean, which may be null.
     */
    public Boolean getHidden() {
        return isHidden;
    }

    public Long getId() {
        return id;
    }

    public Integer getMaxParticipacionesPerson() {
        return maxParticipacionesPerson;
    }

    public String getMessageShareCode() {
        return messageShareCode;
    }

    public String getMessageShareCodeSMS() {
        return messageShareCodeSMS;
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

    public Long getSyrelixGroupId() {
        return syrelixGroupId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Double getPrecioParticipacion() {
        return precioParticipacion;
    }

    public String getPrivateCode() {
        // Uppercases on each read with the default locale, while the stored value keeps its case.
        // For example, setPrivateCode("ab") then gives "AB" here.
        return privateCode != null ? privateCode.toUpperCase() : null;
    }

    public Long getPrivateId() {
        return privateId;
    }

    public Boolean getSolidary() {
        return solidary;
    }

    public Long getSorteoId() {
        return sorteoId;
    }

    public String getType() {
        return type;
    }

    public boolean hasAdminRole() {
        // This is an exact match on "ADMIN", and null roles give false.
        return roles != null && roles.contains("ADMIN");
    }

    public boolean isAbonable() {
        return abonable;
    }

    public boolean isAgotado() {
        // Sold out means nothing remains while a positive personal maximum is set. For example,
        // remaining 0 with max 3 gives true. Remaining 0 with max 0 gives false, the case
        // userAlreadyhadReachedUserLimit covers.
        return this.getParticipacionesRestantes() <= 0 && this.getMaxParticipacionesPerson()!=null && this.getMaxParticipacionesPerson()>0;
    }

    public boolean isCerrado() {
        // Expects fechaCierre to be set. A closing date equal to the current device time already
        // counts as closed, because only a strictly later date stays open.
        return !this.getFechaCierre().after(new Date());
    }

    public boolean isPrivateCodePublic() {
        return privateCodePublic;
    }

    public boolean isRememberUsers() {
        return rememberUsers;
    }

    public Boolean isSolidaria() {
        // A null solidary counts as false, so the Boolean returned is never null.
        return solidary != null && solidary;
    }

    public void setAbonable(boolean abonable) {
        this.abonable = abonable;
    }

    public void setAportacionParticipacion(Double aportacionParticipacion) {
        this.aportacionParticipacion = aportacionParticipacion;
    }

    public void setBote(Double bote) {
        this.bote = bote;
    }

    public void setCodeNeedForAccess(String codeNeedForAccess) {
        this.codeNeedForAccess = codeNeedForAccess;
    }

    public void setDescCorta(String descCorta) {
        this.descCorta = descCorta;
    }

    public void setDescLarga(String descLarga) {
        this.descLarga = descLarga;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraPictureUrl(String extraPictureUrl) {
        this.extraPictureUrl = extraPictureUrl;
    }

    public void setFechaCierre(Date fechaCierre) {
        this.fechaCierre = fechaCierre;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageShareCode(String messageShareCode) {
        this.messageShareCode = messageShareCode;
    }

    public void setMessageShareCodeSMS(String messageShareCodeSMS) {
        this.messageShareCodeSMS = messageShareCodeSMS;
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

    public void setSyrelixGroupId(Long syrelixGroupId) {
        this.syrelixGroupId = syrelixGroupId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrecioParticipacion(Double precioParticipacion) {
        this.precioParticipacion = precioParticipacion;
    }

    public void setPrivateCode(String privateCode) {
        this.privateCode = privateCode;
    }

    public void setPrivateCodePublic(boolean privateCodePublic) {
        this.privateCodePublic = privateCodePublic;
    }

    public void setPrivateId(Long privateId) {
        this.privateId = privateId;
    }

    public void setRememberUsers(boolean rememberUsers) {
        this.rememberUsers = rememberUsers;
    }

    public void setSolidary(Boolean solidary) {
        this.solidary = solidary;
    }

    public void setSorteoId(Long sorteoId) {
        this.sorteoId = sorteoId;
    }

    public void setType(String type) {
        this.type = type;
    }


}
