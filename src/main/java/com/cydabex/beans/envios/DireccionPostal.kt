/*
 * Holds a postal address that travels between Android components as a Parcel, checks it for
 * completeness and picks a shipping price. getPrizeEnvio reads the base or extra price from
 * AllInfo depending on the province text. isValid relies on isCpValid for the postal code.
 * readFromParcel and writeToParcel go through the AbstractParcelable string helpers in one shared
 * field order.
 */
package com.cydabex.beans.envios

import android.os.Parcel
import android.os.Parcelable
import com.cydabex.beans.AbstractParcelable
import com.cydabex.beans.AllInfo

class DireccionPostal(
    var nombre: String? = null,
    var direccion: String? = null,
    var codPostal: String? = null,
    var poblacion: String? = null,
    var provincia: String? = null,
    var telefono: String? = null
) : AbstractParcelable() {

    /**
     * Returns the extra price when the lowercased province contains any listed word, and the base
     * price otherwise. A null info gives 0.0 either way. For example, "Islas Baleares" becomes
     * "islas baleares", matches "baleares", and so yields precioEnvioAdministracionExtra.
     */
    fun getPrizeEnvio(info: AllInfo?): Double {
        val price = info?.precioEnvioAdministracion ?: 0.0

        val provincia = provincia?.lowercase()
        if (provincia.isNullOrEmpty()) return price

        val provinciasWithExtraPrice = listOf<String>(
            "baleares",
            "melilla",
            "ceuta",
            "canaria"
        )
        // Matching is by substring, so "canarias" also matches "canaria".
        if (provinciasWithExtraPrice.count { provincia.contains(it) } == 0) {
            // return price base
            return price
        }

        return info?.precioEnvioAdministracionExtra ?: 0.0
    }

    val isCpValid: Boolean get() {
        val codPostal = codPostal ?: return false
        if (codPostal.length != 5) return false
        val code = codPostal.toLongOrNull() ?: return false
        // The code must be exactly five characters and parse to a number from 1000 to 52999. For
        // example, "08001" gives 8001 and passes, "00999" gives 999 and fails, and "-1234" parses
        // negative and fails.
        return code in 1000L..52999L
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Parcel reads are positional, so this order must match writeToParcel field for field.
     */
    override fun readFromParcel(inParcel: Parcel) {
        nombre = readStringFromParcel(inParcel)
        direccion = readStringFromParcel(inParcel)
        codPostal = readStringFromParcel(inParcel)
        poblacion = readStringFromParcel(inParcel)
        provincia = readStringFromParcel(inParcel)
        telefono = readStringFromParcel(inParcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, nombre)
        writeStringToParcel(dest, direccion)
        writeStringToParcel(dest, codPostal)
        writeStringToParcel(dest, poblacion)
        writeStringToParcel(dest, provincia)
        writeStringToParcel(dest, telefono)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a brace-wrapped key="value" text that leaves out telefono. A null field appears as
     * the text null inside the quotes.
     */
    fun getAddressToSend(): String = "{" +
            "codigoPostal=\"$codPostal\", " +
            "direccion=\"$direccion\", " +
            "nombre=\"$nombre\", " +
            "poblacion=\"$poblacion\", " +
            "provincia=\"$provincia\"" +
            "}"

    /**
     * True only when nombre, direccion, poblacion and provincia are non-empty and isCpValid holds;
     * telefono is not checked.
     */
    val isValid get() = !(nombre.isNullOrEmpty() || direccion.isNullOrEmpty() || !isCpValid || poblacion.isNullOrEmpty() || provincia.isNullOrEmpty())

    companion object CREATOR : Parcelable.Creator<DireccionPostal> {
        override fun createFromParcel(parcel: Parcel): DireccionPostal {
            return DireccionPostal(parcel)
        }

        override fun newArray(size: Int): Array<DireccionPostal?> {
            return arrayOfNulls(size)
        }
    }

}
