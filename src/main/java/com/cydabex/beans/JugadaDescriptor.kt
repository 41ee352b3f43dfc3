/*
 * Builds a jugada on top of BaseJugada, adding its combination, an optional abono day list with a
 * minimum jackpot amount, and totalApuesta. getPrecioTotal scales totalApuesta by the number of
 * sorteo ids. jugadaOfQuickPlay builds the one-sorteo quick-play case from a ProximoSorteo.
 */
package com.cydabex.beans

import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor

class JugadaDescriptor : BaseJugada {
    var combinacionJugada: CombinacionJugadaDescriptor? = null
    private var abonoDays: ArrayList<AbonoDay>? = null
    private var abonoMinJackpotAmount: Double? = null
    /**
     * This is the amount for one sorteo; getPrecioTotal multiplies it by sorteoIds.size.
     */
    var totalApuesta: Double = 0.toDouble()

    constructor() {}

    constructor(sorteoIds: List<Long>, juego: String, numeroApuestas: Int, isSistema: Boolean, esImportada: Boolean, isSuscripcion: Boolean, combinacionJugada: CombinacionJugadaDescriptor, isQuickplay: Boolean, group: GroupInfoBase?, totalApuesta: Double, abonos: List<AbonoDay>? = null, abonoMinJackpotAmount: Double? = null) : super(sorteoIds, juego, numeroApuestas, isSistema, esImportada, isSuscripcion, isQuickplay, group, false) {

        // Stores a new CombinacionJugadaDescriptor built from the argument, not the argument
        // itself.
        this.combinacionJugada = CombinacionJugadaDescriptor(combinacionJugada)
        this.totalApuesta = totalApuesta

        if (null != group) {
            groupIdToSpoof = group.id
        }

        // A null list and an empty list both leave abonoDays null, so the two cases are carried
        // the same way.
        if (abonos != null && abonos.isNotEmpty()) {
            abonoDays = ArrayList()
            abonoDays!!.addAll(abonos)
        }

        this.abonoMinJackpotAmount = abonoMinJackpotAmount
    }

    /**
     * Same as the primary constructor, with isQuickplay fixed to false.
     */
    constructor(sorteoIds: List<Long>, juego: String, numeroApuestas: Int, isSistema: Boolean, esImportada: Boolean, isSuscripcion: Boolean, combinacionJugada: CombinacionJugadaDescriptor, group: GroupInfoBase?, totalApuesta: Double, abonoDays: List<AbonoDay>? = null, abonoMinJackpotAmount: Double? = null) : this(sorteoIds, juego, numeroApuestas, isSistema, esImportada, isSuscripcion, combinacionJugada, false, group, totalApuesta, abonoDays, abonoMinJackpotAmount)


    override fun getPrecioTotal(): Double {
        // For example, three sorteo ids with totalApuesta 2.5 give 7.5.
        return sorteoIds.size * totalApuesta
    }

    companion object {
        @JvmStatic
        fun jugadaOfQuickPlay(sorteo: ProximoSorteo, combinacionJugada: CombinacionJugadaDescriptor, group: GroupInfoBase?): JugadaDescriptor {
            val sorteoIds = ArrayList<Long>()
            sorteoIds.add(sorteo.sorteoId)
            val nombreJuego = sorteo.juego
            val precio = sorteo.precio
            // sorteo.precio must be non-null here; otherwise the !! throws NullPointerException.
            val totalApuesta = combinacionJugada.getPrecioApuestas(precio!!.toDouble())

            return JugadaDescriptor(sorteoIds, nombreJuego, 1, false, true, false, combinacionJugada, true, group,  totalApuesta)
        }
    }
}
