/*
 * Groups administraciones by the province taken from their postal code and returns the groups in
 * province-name order. The constructor fills a TreeMap once, and that map orders and finds its
 * keys only through Provincia.compareTo. Codes with the same province name therefore share one
 * group. getListProvincias builds the key list on first call and caches it.
 */
package com.cydabex.utils

import com.cydabex.beans.Administracion
import java.text.Normalizer
import java.util.LinkedList
import java.util.TreeMap

class FilterAdminByProvincias(listAdministraciones: List<Administracion>) {
    private var listProvincias: List<Provincia>? = null
    /**
     * Keys match by compareTo, not equals or hashCode, so "28001" and "28013" share one key, which
     * keeps the code that was inserted first.
     */
    private val dictAdministraciones: TreeMap<FilterAdminByProvincias.Provincia, MutableList<Administracion>> =
        TreeMap()

    class Provincia(val codigoPostal: String) : Comparable<Provincia> {
        val nombre: String = calculateName()


        // Province name from the first two digits of the postal code
        private fun calculateName(): String {
            if (codigoPostal.length < 2)
                return ""

            // "28013" slices to "28" and gives Madrid. Unknown prefixes and codes shorter than two
            // characters give an empty name, so all such codes share one map key.
            return when (codigoPostal.slice(0..1)) {
                "01" -> "Álava"
                "02" -> "Albacete"
                "03" -> "Alicante"
                "04" -> "Almería"
                "05" -> "Ávila"
                "06" -> "Badajoz"
                "07" -> "Baleares"
                "08" -> "Barcelona"
                "09" -> "Burgos"
                "10" -> "Cáceres"
                "11" -> "Cádiz"
                "12" -> "Castellón"
                "13" -> "Ciudad Real"
                "14" -> "Córdoba"
                "15" -> "Coruña"
                "16" -> "Cuenca"
                "17" -> "Gerona"
                "18" -> "Granada"
                "19" -> "Guadalajara"
                "20" -> "Guipúzcoa"
                "21" -> "Huelva"
                "22" -> "Huesca"
                "23" -> "Jaén"
                "24" -> "León"
                "25" -> "Lérida"
                "26" -> "La Rioja"
                "27" -> "Lugo"
                "28" -> "Madrid"
                "29" -> "Málaga"
                "30" -> "Murcia"
                "31" -> "Navarra"
                "32" -> "Orense"
                "33" -> "Asturias"
                "34" -> "Palencia"
                "35" -> "Las Palmas"
                "36" -> "Pontevedra"
                "37" -> "Salamanca"
                "38" -> "Santa Cruz de Tenerife"
                "39" -> "Cantabria"
                "40" -> "Segovia"
                "41" -> "Sevilla"
                "42" -> "Soria"
                "43" -> "Tarragona"
                "44" -> "Teruel"
                "45" -> "Toledo"
                "46" -> "Valencia"
                "47" -> "Valladolid"
                "48" -> "Vizcaya"
                "49" -> "Zamora"
                "50" -> "Zaragoza"
                "51" -> "Ceuta"
                "52" -> "Melilla"
                else -> ""
            }
        }

        private fun removeAccents(string: String?): String {
            if (string == null) {
                return ""
            }

            val normalizedString = Normalizer.normalize(string, Normalizer.Form.NFD)

            // NFD splits "Á" into "A" plus a combining accent, and removing the marks makes
            // "Ávila" sort as "Avila". It then comes before "Badajoz" instead of after every
            // unaccented name.
            return normalizedString.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        }

        override fun compareTo(other: Provincia): Int {
            return removeAccents(this.nombre).compareTo(removeAccents(other.nombre))
        }

        // equals and hashCode use the full code, so they can disagree with compareTo. The TreeMap
        // in this class relies on compareTo alone.
        override fun equals(other: Any?): Boolean {
            return if (other is Provincia) {
                this.codigoPostal == other.codigoPostal
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return codigoPostal.hashCode()
        }

        override fun toString(): String {
            return nombre
        }
    }

    init {
        for (administracion: Administracion in listAdministraciones) {
            // A null postal code becomes "", which falls into the empty-name group.
            val provincia: Provincia = Provincia(administracion.codigoPostal ?: "")
            if (!this.dictAdministraciones.containsKey(provincia)) {
                this.dictAdministraciones[provincia] = LinkedList()
            }
            this.dictAdministraciones[provincia]?.add(administracion)
        }
    }

    fun getAdministracionesByProvincia(provincia: Provincia): MutableList<Administracion>? {
        // The lookup compares names, so any code of the same province finds the group. It returns
        // the stored list itself, not a copy, so changing it changes this instance's grouping. It
        // returns null when no group matches.
        return this.dictAdministraciones[provincia]
    }

    fun getListProvincias(): List<Provincia> {
        if (this.listProvincias != null) {
            return this.listProvincias!!
        }

        // Keys arrive in name order. The filter checks the stored key's code, which is the first
        // code added to that group. The cache stays valid because the map is filled only in init.
        this.listProvincias =
            dictAdministraciones.keys.filter { it.codigoPostal.isNotEmpty() }.toList()
        return this.listProvincias!!
    }
}
