/*
 * Implements IDecimosStore by passing each call to the listener's jugadaLoteria, using the
 * ticket's number, admin id and reservation. add calls cleanJuagada before adding the ticket. When
 * jugadaLoteria is null, add, remove and refresh do nothing, countOf gives 0 and isEmpty gives
 * true.
 */
package com.cydabex.decimoSelector

import com.cydabex.beans.DecimoInfo
import com.cydabex.fragments.ICombinacionManualListener

class DecimosCombinacionManualStore(
        val combinacionManualListener: ICombinacionManualListener
): IDecimosStore {

    override fun add(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.cleanJuagada()
        refresh(infoDecimo)
    }

    override fun remove(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.substractDecimo(infoDecimo.numero, infoDecimo.adminId, infoDecimo.reservation)
    }

    override fun refresh(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.addDecimo(infoDecimo.numero, infoDecimo.adminId, infoDecimo.reservation)
    }

    /**
     * The count is looked up by number and admin id only; the reservation is not used.
     */
    override fun countOf(infoDecimo: DecimoInfo): Int {
        return combinacionManualListener.jugadaLoteria?.getNumDecimos(infoDecimo.numero, infoDecimo.adminId) ?: 0
    }

    override fun isEmpty(): Boolean {
        return combinacionManualListener.jugadaLoteria?.let { it.decimos.size == 0 } ?: true
    }

}
