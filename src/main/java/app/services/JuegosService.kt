/*
 * Holds the set of games known to the session and answers lookups by id. It merges games described
 * by the backend with a built-in list. addGames fills the shared set under a lock, disconnectUser
 * empties it, and obtainJuegoById reads it. A lookup before addGames or after disconnectUser
 * therefore yields only placeholders.
 */
package app.services

import com.cydabex.R
import com.cydabex.beans.EndPointInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import app.network.BaseService2
import logging.Logger

class JuegosService:
    BaseService2() {
    /**
     * Ten built-in games, added only when the endpoint is null or reports isSpain(). The three
     * lottery entries share icons, color and label.
     */
    private val defaultGames = setOf(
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

    private val games = HashSet<Juego>()

    fun addGames(list: List<GenericBelreRex>?, endPointInfo: EndPointInfo?) {
        Logger.trace("JuegosService","addGamesFromAllInfo()")
        //Los juegos que se describen en All-info hay que concatenarlos con los normales
        synchronized(this) {
            Logger.instance.info("JUEGOS_ADD","allGames: size -> ${games.size} value->${games.map{it->it.id}} instance:" + this)

            if(list != null && list.isNotEmpty()){
                // Only a non-null, non-empty list is mapped. Each entry becomes a Juego built from
                // its juego, name and uiInfo.
                games.addAll(list.map { Juego(it.juego, it.name, it.uiInfo) })
            }
            // A null endpoint is treated like Spain, so the defaults are added whenever no
            // endpoint is known.
            if(endPointInfo == null || endPointInfo.isSpain()){
                games.addAll(defaultGames)
            }
            Logger.instance.info("JUEGOS_AFTER","allGames: size -> ${games.size} value->${games.map{it->it.id}} instance:" + this)
        }
    }

    fun disconnectUser() {
        Logger.trace("JuegosService","disconnectUser()")
        games.clear()
    }

    fun obtainJuegoById(juegoId: String): Juego {
        Logger.trace("JuegosService","obtainJuegoById()")
        val juego =  games.firstOrNull{it.id == juegoId}
        if(juego!=null){
            return juego
        }
        // Unknown ids get a placeholder with the app logo as both icons, the id as label and the
        // green_jugar color. The placeholder is not stored in games.
        return Juego(juegoId, R.drawable.logo_icono, R.drawable.logo_icono, juegoId, R.color.green_jugar)

    }
}
