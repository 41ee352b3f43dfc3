/*
 * Tracks the optional Elige8 selection on the first bet of a CombinacionJugada. A number counts as
 * chosen when its code list holds "E", and elige8Restantes turns that into how many of the 8 picks
 * are still missing. isOk, isFinished and getStringHelp recount on each call, so they follow edits
 * to the numbers, while apuesta is fixed at construction. getMultiplicadorApuestaElige8 returns 0
 * unless the selection is both valid and complete.
 */
package com.cydabex.beans.juegos.selvilix

import com.cydabex.beans.Numero
import com.cydabex.beans.juegos.CombinacionApuesta
import com.cydabex.beans.juegos.CombinacionJugada

class SelvilixElige8Status (val combinacion: CombinacionJugada, val numApuesta: Int) {

    val apuesta: CombinacionApuesta?

    init {
        // Only the first bet is inspected; with no bets apuesta is null and elige8Restantes
        // reports all 8 as remaining.
        apuesta = if (combinacion.getApuestas().size>0) combinacion.getApuestas()[0] as CombinacionApuesta else null;
    }

    private fun containElige8(numero: Numero): Boolean {
        return numero.getCombinacionesNumero().filter { code -> code == "E"}.any()
    }

    fun elige8Restantes(): Int {
        if (apuesta != null) {
            return 8 - this.apuesta.getNumeros().filter { num -> this.containElige8(num) }.size
        } else {
            return 8
        }
    }

    fun getMultiplicadorApuestaElige8(): Int {
        var valor = 0

        if (this.isOk() && this.isFinished()) {
            if (apuesta != null) {
                // Multiplies, over the E-marked numbers, each code count minus one; e.g. two
                // marked numbers with 3 and 4 codes give (3-1)*(4-1)=6, and with none the fold's
                // start value 1 is kept.
                valor = this.apuesta.getNumeros()?.filter { num ->
                    containElige8(num)
                }?.map { num ->
                    // each number that is selected should be multiplied and subtracted 1.
                    num.getCombinacionesNumero().size - 1;
                }?.fold(1, { x, y -> x * y }) ?: 1
            } else {
                valor = 1
            }
        }
        return if (valor >= 0) valor else 0
    }

    /**
     * String to be displayed as hint when Elige8.
     */
    fun getStringHelp(): String {
        val elige8Restantes = this.elige8Restantes()
        return when (elige8Restantes) {
            0 -> return "OPCIONAL: Columna correcta"
            1 -> return "OPCIONAL: Falta 1 partido"
            8 -> return "OPCIONAL: Elige 8 partidos"
            else -> "OPCIONAL: Faltan $elige8Restantes partidos"
        }
    }

    fun isOk(): Boolean {
        return if (!this.isElige8Available()) {
            true
        } else {
            val elige8Restantes = this.elige8Restantes()
            // Valid while Elige8 is either untouched (8 remaining) or complete (0); a partial pick
            // makes the status invalid.
            return (elige8Restantes == 8 || elige8Restantes == 0)
        }
    }

    fun isSomeElige8NumberEmpty(): Boolean {
        return if (apuesta != null) {
            // Matches numbers whose whole value is exactly "E", meaning marked for Elige8 with no
            // other pick alongside.
            return ((this.apuesta.getNumeros()?.filter { num -> "E".equals(num.getNumero())}?.size ?: 0) > 0)
        } else {
            false
        }
    }

    fun selectedOnlyElige8(numero: Numero): Boolean {
        return "E".equals(numero.getNumero())
    }

    fun isApuestaElige8Finished(): Boolean {
        return apuesta?.isValid() ?: false
    }

    /**
     * Check if it's necessary to pick a status for Elige8 number.
     */
    fun isElige8Available(): Boolean {
        return numApuesta == 1 && combinacion.getTipoJugada().isElige8()
    }

    /**
     * is some Elige8 status picked but not finished?
     * @return boolean
     */
    fun isElige8InittedButNotFinished(): Boolean {
        val elige8Restantes = this.elige8Restantes()
        return (elige8Restantes>0 && elige8Restantes<8)
    }

    /**
     * is Elige8 finished?
     */
    fun isFinished(): Boolean {
        return elige8Restantes()==0
    }

}
