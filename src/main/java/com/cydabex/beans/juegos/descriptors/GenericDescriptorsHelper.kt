/*
 * Picks which upcoming draws appear on the main screen, using generic descriptors matched by game
 * name and version. Draws are handled in input order. Draws without a descriptor pass straight
 * through, and so does every draw when the hidden-draws preference is on. For a descriptor flagged
 * showOnlyOneDraw, one representative draw is chosen and the descriptor is remembered, so later
 * draws of the same game are skipped.
 */
package com.cydabex.beans.juegos.descriptors

import com.cydabex.beans.AllInfo
import com.cydabex.beans.ProximoSorteo
import preferences.PreferencesService

class GenericDescriptorsHelper {
    companion object {

        @JvmStatic
        fun filterProximoSorteoToShowinMain(info: AllInfo, sorteos: List<ProximoSorteo>, preferencesService: PreferencesService, autonomiaSlug: String? = null, isEnabledOneDrawPerGameByAutonomia: Boolean = false): List<ProximoSorteo> {
            val proximosSorteos = ArrayList<ProximoSorteo>()
            val juegosAlreadyAdded = ArrayList<GenericBelreRex>()
            sorteos.forEach { sorteo ->
                if(sorteo.showInMain != null && !sorteo.showInMain && !preferencesService.isShowHiddenSorteosEnabled){
                    return@forEach
                }

                val descriptor =
                        this.obtainDescriptorForJuegoAndVersion(info, sorteo.juego, sorteo.juegoVersion)
                if(descriptor == null || preferencesService.isShowHiddenSorteosEnabled) {
                    proximosSorteos.add(sorteo)
                } else if(descriptor.showOnlyOneDraw) {
                    if(juegosAlreadyAdded.contains(descriptor)){
                        return@forEach
                    }


                    // Searches the whole input list, not only the draws after the current one, so
                    // this set is never empty because the current draw qualifies.
                    val sorteosJuego = sorteos.filter { proximoSorteo ->
                        proximoSorteo.showInMain != false &&
                            obtainDescriptorForJuegoAndVersion(info, proximoSorteo.juego, proximoSorteo.juegoVersion) == descriptor
                    }

                    // El ultimo sorteo por el que no haya pasado el horario de cierre
                    val sorteoJuego =
                            sorteosJuego.filter { !it.isAdministracionCerrada }.lastOrNull()

                    // With per-state filtering off, every descriptor qualifies; otherwise
                    // autonomiaSlug must equal an entry of visibleOnStates.
                    val shouldShowByAutonomiaSlug = !isEnabledOneDrawPerGameByAutonomia ||
                            descriptor.visibleOnStates.any {
                                it == autonomiaSlug
                            }

                    if(shouldShowByAutonomiaSlug) {
                        // Takes the last open draw in list order; for example A(closed), B(open),
                        // C(open) yields C, and if all are closed the first match is used.
                        proximosSorteos.add(sorteoJuego ?: sorteosJuego.first())
                        juegosAlreadyAdded.add(descriptor)
                    }
                } else {
                    proximosSorteos.add(sorteo)
                    juegosAlreadyAdded.add(descriptor)
                }
            }

            return proximosSorteos
        }

        @JvmStatic
        fun obtainDescriptorForJuegoAndVersion(info: AllInfo, juegoSorteo: String?, juegoVersionSorteo: Int?): GenericBelreRex? {
            val descriptors = info.genericDescriptors ?: return null
            // An empty descriptor list returns null just like a missing one; a match also requires
            // a non-null draw version.
            if(info.genericDescriptors?.isEmpty() == true){
                return null
            }

            return descriptors.firstOrNull {
                juegoSorteo == it.juego &&
                juegoVersionSorteo != null &&
                        juegoVersionSorteo == it.juegoVersion
            }
        }
    }
}
