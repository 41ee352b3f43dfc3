/*
 * Holds one contact relation, typed by RelationType, and passes it between Android components
 * through Parcel. Identity depends on tipo: external-phone entries compare by telefono and all
 * others by clienteRelacionId. getNombreSinMail lazily splits an email suffix out of nombre,
 * caching the bare name and filling email as a side effect, so email stays null until it is first
 * called. The parcel read order mirrors the write order field for field.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.regex.Pattern

class Relation() : AbstractParcelable() {
    var id: String? = null
    var nombre: String? = null
        get
        set
    var email: String? = null
        /**
         * Only establishEmail assigns it, and it is not written to the parcel.
         */
        private set
    /**
     * Cached name with the email suffix removed; null until getNombreSinMail has run.
     */
    private var nombreSinMail: String? = null
    var telefono: String? = null
    var fecha: Date? = null
    var cantidadCompartir: Double? = null
    var tipo: RelationType? = null
    var clienteRelacionId: Long? = null
    var fechaUltimaActividad: Date? = null
    var iniciales: String? = null
    var pictureUrl: String? = null
    private var phoneFormatted: String? = null
    fun getNombreSinMail(): String? {
        // The cache is passed in so later calls skip the regex; if nombre is null the cache stays
        // null and nombre's null is returned.
        nombreSinMail = establishEmail(nombreSinMail)
        return nombreSinMail ?: nombre
    }

    // Extracts a " (user@host)" suffix from the name into email and returns the name without it.
    private fun establishEmail(email: String?): String? {
        if (email != null) return email
        val m = patronEmail.matcher(nombre ?: return null)
        if (m.find()) {
            val email_ = m.group()
            this.email = email_.substring(2, email_.length - 1)
            return m.replaceAll("")
        }
        return nombre
    }

    constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check means a subclass instance never equals a Relation.
        if (other == null || other.javaClass != Relation::class.java) {
            return false
        }
        val r = other as Relation
        // Relations of different tipo are never equal; with the same tipo, TELEFONO_EXTERNO
        // compares telefono and every other case, a null tipo included, compares
        // clienteRelacionId.
        if (this.tipo == r.tipo) {
            return if (RelationType.TELEFONO_EXTERNO == this.tipo) this.telefono == r.telefono else this.clienteRelacionId == r.clienteRelacionId
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same key as equals, so equal relations hash alike; a null key hashes to 0.
        return if (RelationType.TELEFONO_EXTERNO == this.tipo) this.telefono.hashCode() else this.clienteRelacionId.hashCode()
    }

    /**
     * Must read in exactly the order writeToParcel writes; nombreSinMail and email are not
     * restored.
     */
    override fun readFromParcel(inParcel: Parcel) {
        id = readStringFromParcel(inParcel)
        nombre = readStringFromParcel(inParcel)
        telefono = readStringFromParcel(inParcel)
        clienteRelacionId = readLongFromParcel(inParcel)
        fecha = readDateFromParcel(inParcel)
        cantidadCompartir = readDoubleFromParcel(inParcel)
        tipo = readSerializableFromParcel(inParcel) as Relation.RelationType?
        fechaUltimaActividad = readDateFromParcel(inParcel)
        iniciales = readStringFromParcel(inParcel)
        pictureUrl = readStringFromParcel(inParcel)
        phoneFormatted = readStringFromParcel(inParcel)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        writeStringToParcel(out, id)
        writeStringToParcel(out, nombre)
        writeStringToParcel(out, telefono)
        writeLongToParcel(out, clienteRelacionId)
        writeDateToParcel(out, fecha)
        writeDoubleToParcel(out, cantidadCompartir)
        writeSerializableToParcel(out, tipo)
        writeDateToParcel(out, fechaUltimaActividad)
        writeStringToParcel(out, iniciales)
        writeStringToParcel(out, pictureUrl)
        // Written through the getter, so a null phoneFormatted comes back as telefono after
        // unparceling.
        writeStringToParcel(out, getPhoneFormatted())
    }

    override fun describeContents(): Int {
        return 0
    }

    public fun getPhoneFormatted(): String? {
        return this.phoneFormatted ?: this.telefono
    }

    public fun setPhoneFormatted(phoneFormatted: String?) {
        this.phoneFormatted = phoneFormatted
    }

    public fun isTlRegister(): Boolean {
        return this.tipo == RelationType.TELEFONO
    }

    public enum class RelationType {
        TELEFONO, TELEFONO_EXTERNO,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Relation> = object : Parcelable.Creator<Relation> {
            override fun createFromParcel(`in`: Parcel): Relation {
                return Relation(`in`)
            }

            override fun newArray(size: Int): Array<Relation?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matches a space, an opening parenthesis, text containing @, and a closing parenthesis;
         * .* is greedy, so the match runs to the last ")".
         */
        private val patronEmail = Pattern.compile(" [(].*@.*[)]")
    }
}
