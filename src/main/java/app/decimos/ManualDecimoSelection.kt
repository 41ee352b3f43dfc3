/*
 * Implements DecimoSelection by forwarding each call to the PlayProvider's jugadaLoteria. When
 * adding or removing, a décimo is identified by numero, adminId and reservation; when counting, by
 * numero and adminId. While jugadaLoteria is null, add and remove do nothing, countOf returns 0
 * and isEmpty returns true.
 */
package app.decimos

import com.cydabex.beans.DecimoInfo
import app.fragments.PlayProvider

class ManualDecimoSelection(val combinacionManualListener: PlayProvider) : DecimoSelection {
    /**
     * Clears the whole play before adding, so afterwards it holds only what this one add puts in.
     */
    override fun reset(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.cleanJuagada()
        add(infoDecimo)
    }

    override fun remove(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.substractDecimo(
            infoDecimo.numero,
            infoDecimo.adminId,
            infoDecimo.reservation,
        )
    }

    override fun add(infoDecimo: DecimoInfo) {
        combinacionManualListener.jugadaLoteria?.addDecimo(
            infoDecimo.numero,
            infoDecimo.adminId,
            infoDecimo.reservation,
        )
    }

    override fun countOf(infoDecimo: DecimoInfo): Int {
        return combinacionManualListener.jugadaLoteria?.getNumDecimos(infoDecimo.numero, infoDecimo.adminId) ?: 0
    }

    override fun isEmpty(): Boolean {
        val loteria = combinacionManualListener.jugadaLoteria
        return loteria == null || loteria.decimos.size == 0
    }
}
