/*
 * Carries a user's profile, contact, payment and verification data as an Android Parcelable.
 * Several text getters strip the marker "[sin definir]", trim the text and write the cleaned value
 * back into the field. Five is-getters turn null Boolean flags into false. Parceling writes and
 * reads one fixed sequence of fields, with kyc and extra as optional nested objects, while copy
 * builds a separate instance from the raw fields. autoCreditMultiple and newPassword take part in
 * neither, so they are lost when an instance crosses a parcel or is copied.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.utils.DateFormats;

import java.text.ParseException;
import java.util.Date;

import logging.Logger;

public class UserInfo extends AbstractParcelable {


    private String apellidos;

    /**
     * Read only by isAutoCredit, where null or 0 means no auto credit.
     */
    private Double autoCreditMultiple;

    private Integer automaticPaymentQuantity;

    private String cif;

    private String codigo;

    private String cp;

    private String direccion;

    /**
     * Birth date kept as text; getFechaNacimiento parses it again on each call rather than caching
     * a Date.
     */
    private String fechaNacimientoString;

    private Date fechaRegistro;

    private Long id;

    private String iniciales;

    private String mail;

    private Boolean mailVerificado;

    private String newPassword;

    private String nombre;

    private String pais;

    private String pictureUrl;

    private String poblacion;

    private String provincia;

    private boolean pspIdentifier;

    /**
     * Starts at 0.0 so a fresh instance reports a zero balance; setSaldo can still store null.
     */
    private Double saldo = Double.valueOf(0);

    /**
     * Defaults to false; isShouldAcceptTerms also reads a null here as false.
     */
    private Boolean shouldAcceptTerms = Boolean.FALSE;

    private Boolean shouldEnviarAgenda;

    private Boolean shouldVerificarMail;

    private String telefono;

    private Boolean telefonoVerificado;

    private String tokenSponsor;

    /**
     * Defaults to true; getShouldValidateMandatoryFields reports false once this becomes null or
     * false.
     */
    private Boolean shouldValidateMandatoryFields = Boolean.TRUE;


    /**
     * Leaves every field at its declared default; copy relies on this before assigning the fields
     * one by one.
     */
    public UserInfo() {
    }

    private String tokenSponsorUrl;


    private Kyc kyc;
    private UserInfoExtra extra;
    private String cuentaBancaria;
    private String creditCardAlias;
    private String creditCardExpiryDate;

    /**
     * Assigns each field from this instance as-is, bypassing the cleaning getters. A copy made
     * before getNombre or a similar getter has run therefore still holds any "[sin definir]" text.
     * extra and fechaRegistro end up as the same objects in both instances, so mutating the Date
     * or the extra through one is seen by the other. kyc stays null in the copy.
     */
    public UserInfo copy() {
        UserInfo newINFO = new UserInfo();
        newINFO.codigo = codigo;
        newINFO.saldo = saldo;
        newINFO.nombre = nombre;
        newINFO.apellidos = apellidos;
        newINFO.direccion = direccion;
        newINFO.cp = cp;
        newINFO.poblacion = poblacion;
        newINFO.provincia = provincia;
        newINFO.pais = pais;
        newINFO.telefono = telefono;
        newINFO.cif = cif;
        newINFO.fechaNacimientoString = fechaNacimientoString;
        newINFO.cuentaBancaria = cuentaBancaria;
        newINFO.pspIdentifier = pspIdentifier;
        newINFO.automaticPaymentQuantity = automaticPaymentQuantity;
        newINFO.shouldAcceptTerms = shouldAcceptTerms;
        newINFO.creditCardAlias = creditCardAlias;
        newINFO.creditCardExpiryDate = creditCardExpiryDate;
        newINFO.administracion = administracion;
        newINFO.mail = this.mail;
        newINFO.mailVerificado = mailVerificado;
        newINFO.shouldVerificarMail = shouldVerificarMail;
        newINFO.telefonoVerificado = telefonoVerificado;
        newINFO.shouldEnviarAgenda = shouldEnviarAgenda;
        newINFO.tokenSponsor = tokenSponsor;
        newINFO.iniciales = iniciales;
        newINFO.pictureUrl = pictureUrl;
        newINFO.id = this.id;
        newINFO.tokenSponsorUrl = this.tokenSponsorUrl;
        newINFO.extra = this.extra;
        newINFO.fechaRegistro = fechaRegistro;
        newINFO.shouldValidateMandatoryFields = shouldValidateMandatoryFields;
        return newINFO;
    }

    /**
     * Treats null as empty, then strips the marker, trims and stores the result: "  [sin definir]
     * " becomes "", and the field then holds "" as well.
     */
    public String getApellidos() {
        if (apellidos == null) {
            apellidos = "";
        }

        if (apellidos != null) {
            apellidos = apellidos.replace("[sin definir]", "").trim();
        }
        return apellidos;
    }

    /**
     * Returns null when the field is null. A value starting with "ndef" gives "" on every call
     * while the field itself stays unchanged. Any other value has the marker stripped, is trimmed
     * and is stored.
     */
    public String getCif() {
        if (this.cif != null) {
            if (this.cif.startsWith("ndef")) return "";
            this.cif = this.cif.replace("[sin definir]", "").trim();
        }
        return this.cif;
    }

    /**
     * Cleans like getApellidos but keeps null: null stays null, and "12345 [sin definir]" becomes
     * "12345" in both the result and the field.
     */
    public String getCp() {
        if (this.cp != null)
            this.cp = this.cp.replace("[sin definir]", "").trim();
        return this.cp;
    }

    /**
     * Same in-place cleaning as getCp, and getPais, getPoblacion, getProvincia and getTelefono
     * follow it. A value set and then read back can come out as different text.
     */
    public String getDireccion() {
        if (direccion != null) {
            direccion = direccion.replace("[sin definir]", "").trim();
        }
        return direccion;
    }
    
    /**
     * Returns null when the string is null or cannot be parsed by the shared
     * DateFormats.isoDateFormat. A parse failure is logged and never thrown to the caller.
     */
    public Date getFechaNacimiento() {
        if (getFechaNacimientoString() != null){
            try {
                return DateFormats.isoDateFormat.parse(getFechaNacimientoString());
            } catch(ParseException e) {
                Logger.instance.error("UserInfo", "Problem parsing birthday", e);
            }
        }
        return null;
    }

    /**
     * Null becomes "" and is stored, but unlike the name getters no marker is stripped.
     */
    public String getIniciales() {
        if (iniciales == null) {
            iniciales = "";
        }
        return iniciales;
    }

    /**
     * Same null-to-empty and marker cleaning as getApellidos, so "X [sin definir]" yields "X" and
     * the field keeps "X".
     */
    public String getNombre() {
        if (nombre == null) {
            nombre = "";
        }

        if (nombre != null) {
            nombre = nombre.replace("[sin definir]", "").trim();
        }
        return nombre;
    }

    public String getPais() {
        if (pais != null) {
            pais = pais.replace("[sin definir]", "").trim();
        }
        return pais;
    }

    public String getPoblacion() {
        if (poblacion != null) {
            poblacion = poblacion.replace("[sin definir]", "").trim();
        }
        return poblacion;
    }

    public String getProvincia() {
        if (provincia != null) {
            provincia = provincia.replace("[sin definir]", "").trim();
        }
        return provincia;
    }

    public String getTelefono() {
        if (telefono != null) {
            telefono = telefono.replace("[sin definir]", "").trim();
        }
        return telefono;
    }

    /**
     * This getter and the four that follow unbox their Boolean flags with null read as false, so
     * an unset flag behaves like an explicit false.
     */
    public boolean isMailVerificado() {
        return mailVerificado == null ? false:mailVerificado;
    }

    public boolean isShouldAcceptTerms() {
        return shouldAcceptTerms == null? false: shouldAcceptTerms;
    }

    public boolean isShouldEnviarAgenda() {
        return shouldEnviarAgenda == null? false:shouldEnviarAgenda;
    }

    public boolean isShouldVerificarMail() {
        return shouldVerificarMail ==  null? false:shouldVerificarMail;
    }

    public boolean isTelefonoVerificado() {
        return telefonoVerificado == null? false: telefonoVerificado;
    }

    /**
     * Consumes the parcel in exactly the order writeToParcel produces it. Inserting, removing or
     * reordering a field must be done at the same position on both sides, or every later value is
     * misread.
     */
    @Override
    public void readFromParcel(Parcel in) {
        codigo = readStringFromParcel(in);
        saldo = readDoubleFromParcel(in);
        nombre = readStringFromParcel(in);
        apellidos = readStringFromParcel(in);
        direccion = readStringFromParcel(in);
        cp = readStringFromParcel(in);
        poblacion = readStringFromParcel(in);
        provincia = readStringFromParcel(in);
        pais = readStringFromParcel(in);
        telefono = readStringFromParcel(in);
        cif = readStringFromParcel(in);
        fechaNacimientoString = readStringFromParcel(in);
        cuentaBancaria = readStringFromParcel(in);
        pspIdentifier = readBooleanFromParcel(in);
        automaticPaymentQuantity = readIntegerFromParcel(in);
        shouldAcceptTerms = readBooleanFromParcel(in);
        creditCardAlias = readStringFromParcel(in);
        creditCardExpiryDate = readStringFromParcel(in);
        administracion = readStringFromParcel(in);
        mail = readStringFromParcel(in);
        mailVerificado = readBooleanFromParcel(in);
        shouldVerificarMail = readBooleanFromParcel(in);
        telefonoVerificado = readBooleanFromParcel(in);
        shouldEnviarAgenda = readBooleanFromParcel(in);
        tokenSponsor = readStringFromParcel(in);
        iniciales = readStringFromParcel(in);
        pictureUrl = readStringFromParcel(in);
        id = readLongFromParcel(in);
        tokenSponsorUrl = readStringFromParcel(in);
        // kyc and extra are each built only when isObjectPresent returns true. Otherwise the field
        // keeps what it held, which is null for an instance built from a parcel.
        if (isObjectPresent(in)) {
            this.kyc = new Kyc(in);
        }
        if (isObjectPresent(in)) {
            this.extra = new UserInfoExtra(in);
        }
        // fechaRegistro and the validation flag come after the two optional objects, so they are
        // read correctly only once those objects have taken their slots.
        fechaRegistro = readDateFromParcel(in);
        shouldValidateMandatoryFields = readBooleanFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        writeStringToParcel(out, codigo);
        writeDoubleToParcel(out, saldo);
        writeStringToParcel(out, nombre);
        writeStringToParcel(out, apellidos);
        writeStringToParcel(out, direccion);
        writeStringToParcel(out, cp);
        writeStringToParcel(out, poblacion);
        writeStringToParcel(out, provincia);
        writeStringToParcel(out, pais);
        writeStringToParcel(out, telefono);
        writeStringToParcel(out, cif);
        writeStringToParcel(out, fechaNacimientoString);
        writeStringToParcel(out, cuentaBancaria);
        // pspIdentifier is a primitive and is autoboxed for the shared Boolean helper.
        writeBooleanToParcel(out, pspIdentifier);
        writeIntegerToParcel(out, automaticPaymentQuantity);
        writeBooleanToParcel(out, shouldAcceptTerms);
        writeStringToParcel(out, creditCardAlias);
        writeStringToParcel(out, creditCardExpiryDate);
        writeStringToParcel(out, administracion);
        writeStringToParcel(out, mail);
        writeBooleanToParcel(out, mailVerificado);
        writeBooleanToParcel(out, shouldVerificarMail);
        writeBooleanToParcel(out, telefonoVerificado);
        writeBooleanToParcel(out, shouldEnviarAgenda);
        writeStringToParcel(out, tokenSponsor);
        writeStringToParcel(out, iniciales);
        writeStringToParcel(out, pictureUrl);
        writeLongToParcel(out, id);
        writeStringToParcel(out, tokenSponsorUrl);
        writeObjectToParcel(out, kyc, flags);
        writeObjectToParcel(out, extra, flags);
        writeDateToParcel(out, fechaRegistro);
        writeBooleanToParcel(out, shouldValidateMandatoryFields);
    }

    /**
     * createFromParcel delegates to the parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Used by CREATOR. All state comes from readFromParcel, so declared defaults such as saldo 0.0
     * are replaced by what the parcel holds.
     */
    public UserInfo(Parcel in) {
        readFromParcel(in);
    }

    public String getAdministracion() {
        return administracion;
    }

    public Double getAutoCreditMultiple() {
        return autoCreditMultiple;
    }

    public Integer getAutomaticPaymentQuantity() {
        return automaticPaymentQuantity;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getCreditCardAlias() {
        return creditCardAlias;
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    public String getCuentaBancaria() {
        return cuentaBancaria;
    }

    public UserInfoExtra getExtra() {
        return extra;
    }

    public String getFechaNacimientoString() {
        return fechaNacimientoString;
    }

    public Date getFechaRegistro() {
        return fechaRegistro;
    }

    public Long getId() {
        return id;
    }

    public Kyc getKyc() {
        return kyc;
    }

    public String getMail() {
        return mail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Joins the cleaned names with one space. Both empty gives " ", and a first name alone gives a
     * trailing space.
     */
    public String getNombreYApellidos() {
        return getNombre() + " " + getApellidos();
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Double getSaldo() {
        return saldo;
    }

    /**
     * Compares references with Boolean.TRUE, so only that instance counts as true. An autoboxed
     * true is that instance, while null or false give false.
     */
    public boolean getShouldValidateMandatoryFields() {
        return Boolean.TRUE == shouldValidateMandatoryFields;
    }

    public String getTokenSponsor() {
        return tokenSponsor;
    }

    public String getTokenSponsorUrl() {
        return tokenSponsorUrl;
    }

    /**
     * Unboxes and compares with 0: null, 0.0 and -0.0 give false, and 2.0 gives true.
     */
    public boolean isAutoCredit() {
        return autoCreditMultiple != null && autoCreditMultiple != 0;
    }

    public boolean isPspIdentifier() {
        return pspIdentifier;
    }

    public void setAdministracion(String administracion) {
        this.administracion = administracion;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public void setAutoCreditMultiple(Double autoCreditMultiple) {
        this.autoCreditMultiple = autoCreditMultiple;
    }

    public void setAutomaticPaymentQuantity(Integer automaticPaymentQuantity) {
        this.automaticPaymentQuantity = automaticPaymentQuantity;
    }

    public void setCif(String cif) {
        this.cif = cif;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setCreditCardAlias(String creditCardAlias) {
        this.creditCardAlias = creditCardAlias;
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate;
    }

    public void setCuentaBancaria(String cuentaBancaria) {
        this.cuentaBancaria = cuentaBancaria;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setExtra(UserInfoExtra extra) {
        this.extra = extra;
    }

    public void setFechaNacimientoString(String fechaNacimientoString) {
        this.fechaNacimientoString = fechaNacimientoString;
    }

    public void setFechaRegistro(Date fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public void setIniciales(String iniciales) {
        this.iniciales = iniciales;
    }

    public void setKyc(Kyc kyc) {
        this.kyc = kyc;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMailVerificado(Boolean mailVerificado) {
        this.mailVerificado = mailVerificado;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPoblacion(String poblacion) {
        this.poblacion = poblacion;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public void setPspIdentifier(boolean pspIdentifier) {
        this.pspIdentifier = pspIdentifier;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    /**
     * Takes a primitive, so this setter never stores null even though the field type allows it.
     */
    public void setShouldAcceptTerms(boolean shouldAcceptTerms) {
        this.shouldAcceptTerms = shouldAcceptTerms;
    }

    public void setShouldEnviarAgenda(Boolean shouldEnviarAgenda) {
        this.shouldEnviarAgenda = shouldEnviarAgenda;
    }

    public void setShouldValidateMandatoryFields(Boolean shouldValidateMandatoryFields) {
        this.shouldValidateMandatoryFields = shouldValidateMandatoryFields;
    }

    public void setShouldVerificarMail(Boolean shouldVerificarMail) {
        this.shouldVerificarMail = shouldVerificarMail;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setTelefonoVerificado(Boolean telefonoVerificado) {
        this.telefonoVerificado = telefonoVerificado;
    }

    public void setTokenSponsor(String tokenSponsor) {
        this.tokenSponsor = tokenSponsor;
    }

    public void setTokenSponsorUrl(String tokenSponsorUrl) {
        this.tokenSponsorUrl = tokenSponsorUrl;
    }

    /**
     * Declared last, but it is parceled between creditCardExpiryDate and mail and copied like the
     * other fields; its place in the class affects neither.
     */
    private String administracion;
}
