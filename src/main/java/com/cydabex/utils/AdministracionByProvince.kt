/*
 * Groups Administracion records into buckets keyed by a Province built from each record's postal
 * code, and lists those buckets in accent-insensitive name order. The constructor fills a TreeMap
 * once, and findAdministraciones and getProvinces only read it afterwards, so getProvinces can
 * cache its result. Province.compareTo, not equals or hashCode, decides which keys the TreeMap
 * treats as the same, so postal codes that share a province name share one bucket.
 */
package com.cydabex.utils

import com.cydabex.beans.Administracion

import java.text.Normalizer
import java.util.LinkedList
import java.util.TreeMap

class AdministracionByProvince(listAdministraciones: List<Administracion>) {

	/**
	 * Map with provinces as key and list of administraciones as value
	 */
	private val administracionesPorProvincia = TreeMap<Province, MutableList<Administracion>>()


	init {
		var provincia: Province

		// A null postal code becomes Province(""). Its name is empty, as is the name of any code
		// shorter than two characters or with an unlisted prefix, so all of these compare equal
		// and land in one bucket.
		listAdministraciones.forEach { admin ->
			provincia = Province(admin.codigoPostal ?: "")

			// The TreeMap matches keys by compareTo, so "28001" finds the list created for
			// "28080". The stored key stays the first Province inserted for that name.
			if (!administracionesPorProvincia.containsKey(provincia)) {
				administracionesPorProvincia[provincia] = LinkedList()
			}

			administracionesPorProvincia[provincia]?.add(admin)
		}
	}

	/**
	 * Find all the "administraciones" in a province.
	 *
	 * @return the list of "administraciones" in the given province, null if there are none
	 */
	fun findAdministraciones(provincia: Province) = administracionesPorProvincia[provincia]

	/**
	 * Get a list of all provinces with a non-empty postal code, cached after the first call.
	 */
	fun getProvinces() : List<Province> {
		return cachedProvinces ?: run {
			// Keys are grouped by name, so the empty-name bucket passes this filter when its first
			// key had a non-empty code such as "99000".
			administracionesPorProvincia.keys.filter { it.codigo.isNotEmpty() }.toList().also {
				cachedProvinces = it
			}
		}
	}

	private var cachedProvinces : List<Province>? = null

	/**
	 * Province from the Postal Code
	 */
	class Province constructor(
		/**
		 * Postal code
		 */
		val codigo: String
	) : Comparable<Province> {

		val provinceName: String

		private val accentRegex = Regex("\\p{InCombiningDiacriticalMarks}+")

		init {
			// The first two characters pick the name: "28001" gives "Madrid", while "5" or ""
			// gives "".
			this.provinceName = if (codigo.length < 2) {
				""
			} else {
				when (codigo.substring(0, 2)) {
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
		}

		private fun removeAccents(s: String?): String {
			return s?.let {
				// NFD splits "Á" into "A" plus a combining accent, which the regex deletes, so
				// "Ávila" sorts as "Avila", before "Badajoz". This inner return leaves
				// removeAccents directly.
				return accentRegex.replace(Normalizer.normalize(it, Normalizer.Form.NFD), "")
			} ?: ""
		}

		/**
		 * Compare by province name without accents.
		 */
		override fun compareTo(other: Province): Int {

			return removeAccents(this.provinceName).compareTo(removeAccents(other.provinceName))
		}

		/**
		 * Equality and hashing use the full postal code, unlike compareTo, so hash-based
		 * collections treat "28001" and "28080" as different keys while the TreeMap above merges
		 * them.
		 */
		override fun equals(other: Any?): Boolean {
			return if (other is Province) {
				codigo == other.codigo
			} else {
				false
			}
		}

		override fun hashCode(): Int {
			return codigo.hashCode()
		}

		override fun toString(): String {
			return provinceName
		}
	}
}
