/*
 * Keeps the set of games the app can show and looks games up by id. addGames fills selectedGames
 * from server descriptors and adds the fixed defaultGames when the endpoint is Spain or unknown.
 * clearGames empties the set. findJuegoById searches it and builds a generic entry for unknown
 * ids, so lookups never fail. Which entries count as duplicates depends on Juego equality, because
 * the set is a hash set.
 */
package com.cydabex.services

import com.cydabex.R
import com.cydabex.beans.EndPointInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.services.http.AbstractService
import com.cydabex.services.log.LoggerService

class JuegosService : AbstractService() {
    /**
     * There are ten fixed Spanish games; the three lottery ids share the same images, name and
     * color and differ only in id.
     */
    private val defaultGames: MutableSet<Juego> = mutableSetOf(
        Juego("EUROMILLONES", R.drawable.euromillones_noborde, R.drawable.euromillones, "Euromillones", R.color.euromillones_color),
        Juego("BONOLOTO", R.drawable.bonoloto_noborde, R.drawable.bonoloto, "Bonoloto", R.color.bonoloto_color),
        Juego("SELVILIX", R.drawable.selvilix_noborde, R.drawable.selvilix, "Selvilix", R.color.selvilix_color),
        Juego("QUINIGOL", R.drawable.quinigol_noborde, R.drawable.quinigol, "Quinigol", R.color.quinigol_color),
        Juego("PRIMITIVA", R.drawable.primitiva_noborde, R.drawable.primitiva, "Primitiva", R.color.primitiva_color),
        Juego("GORDO_PRIMITIVA", R.drawable.gordo_noborde, R.drawable.gordo, "Gordo", R.color.gordo_color),
        Juego("LOTERIA_NACIONAL", R.drawable.loteria_noborde, R.drawable.loteria, "Lotería", R.color.loteria_color),
        Juego("LOTERIA_NAVIDAD", R.drawable.loteria_noborde, R.drawable.loteria, "Lotería", R.color.loteria_color),
        Juego("LOTERIA_NINYO", R.drawable.loteria_noborde, R.drawable.loteria, "Lotería", R.color.loteria_color),
        Juego("EURODREAMS", R.drawable.eurodreams_noborde, R.drawable.eurodreams, "EuroDreams", R.color.eurodreams_color)
    )
    /**
     * The set is empty until addGames runs, so findJuegoById returns fallback entries before then.
     */
    private val selectedGames: MutableSet<Juego> = hashSetOf()

    fun addGames(
        genericDescriptors: List<GenericBelreRex>?,
        endpointInfo: EndPointInfo?
    ) {
        LoggerService.logMethod(TAG, "addGamesFromAllInfo()")
        // Locked on the service instance so that two addGames calls do not interleave their
        // additions.
        synchronized(this) {
            LoggerService.logDebug("JUEGOS_ADD", "allGames: size -> ${selectedGames.size} value->${selectedGames.map { it.id }} instance:${this}")

            genericDescriptors?.let { descriptors ->
                if (descriptors.isNotEmpty()) {
                    val nuevosJuegos = descriptors.map { Juego(it.juego, it.name, it.uiInfo) }
                    // Descriptor games go in before the defaults; addAll never replaces an element
                    // the set already holds, so an equal default is skipped.
                    selectedGames.addAll(nuevosJuegos)
                }
            }

            // Cargar solo juegos de toloteo de España por el momento.
            if (endpointInfo == null || endpointInfo.isSpain()) {
                // A null endpointInfo is treated like Spain, so the defaults load before endpoint
                // info is known.
                selectedGames.addAll(defaultGames)
            }

            LoggerService.logDebug("JUEGOS_AFTER", "allGames: size -> ${selectedGames.size} value->${selectedGames.map { it.id }} instance:${this}")
        }
    }

    fun clearGames() {
        LoggerService.logMethod(TAG, "disconnectUser()")
        // Clearing games
        selectedGames.clear()
    }

    fun findJuegoById(juegoId: String): Juego {
        LoggerService.logMethod(TAG, "obtainJuegoById()")
        // The fallback is not stored; for id "X" it is Juego("X", logo_icono, logo_icono, "X",
        // green_jugar), with the id doubling as the display name.
        return selectedGames.find { it.id == juegoId } ?: Juego(juegoId, R.drawable.logo_icono, R.drawable.logo_icono, juegoId, R.color.green_jugar)
    }

    companion object {
        private const val TAG = "JuegosService"
    }
}
