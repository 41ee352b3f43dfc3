/*
 * Compares the doubles and triples already placed on the first bet with the counts the play type
 * requires. Both constructors compute the remaining counts once, from getDobles and getTriples. As
 * a result, numDoblesRestantes, numTriplesRestantes, isOk and getHelpString describe the bet as it
 * was at construction, and a new instance is needed after edits. hayEmptyReducidas instead
 * recounts on each call. getHelpString turns the remaining counts into bold hint text.
 */
package com.cydabex.beans.juegos.selvilix

import com.cydabex.CydaBexApp
import com.cydabex.beans.Numero
import com.cydabex.beans.juegos.CombinacionApuesta
import com.cydabex.beans.juegos.CombinacionJugada
import com.cydabex.beans.juegos.TipoJugada

class SelvilixReducidaStatus {

    val tipoReducida: TipoJugada
    val apuesta: CombinacionApuesta?
    val numDoblesRestantes: Int
    val numTriplesRestantes: Int

    constructor (combinacionJugada: CombinacionJugada) {
        this.tipoReducida = combinacionJugada.tipoJugada
        this.apuesta = if (combinacionJugada.apuestas.size > 0) combinacionJugada.apuestas[0] as CombinacionApuesta else null
        val dobles = this.getDobles();
        val triples = this.getTriples();
        // getNumDobles and getNumTriples must be non-null here or !! throws; a surplus is clamped
        // to 0, while e.g. 2 required and 1 placed leaves 1.
        this.numDoblesRestantes = if (this.tipoReducida.getNumDobles()!! > dobles) this.tipoReducida.getNumDobles()!! - dobles else 0;
        this.numTriplesRestantes = if (this.tipoReducida.getNumTriples()!! > triples) this.tipoReducida.getNumTriples()!! - triples else 0;
    }

    constructor (tipoJugada: TipoJugada, apuesta: CombinacionApuesta) {
        this.tipoReducida = tipoJugada
        this.apuesta = apuesta
        val dobles = this.getDobles();
        val triples = this.getTriples();
        this.numDoblesRestantes = if (tipoJugada.getNumDobles()!! > dobles) tipoJugada.getNumDobles()!! - dobles else 0;
        this.numTriplesRestantes = if (tipoJugada.getNumTriples()!! > triples) tipoJugada.getNumTriples()!! - triples else 0;
    }

    private fun containReducida(numero: Numero, i: Int): Boolean {
        val combinacionesNumero = numero.getCombinacionesNumero()
        // A reduction with i picks counts only when its code list has exactly i+1 entries, one of
        // them R, so doubles and triples are told apart by length.
        return combinacionesNumero.size == i + 1 && combinacionesNumero.contains("R")
    }

    private fun getAllReducciones(): Int {
        if (apuesta != null) {
            var contadorReducidas = 0
            for (numero in apuesta.numeros) {
                // Unlike getReducciones, any number whose raw value contains R counts here,
                // whatever its length.
                if (numero.numero?.contains("R") == true) {
                    contadorReducidas++
                }
            }
            return contadorReducidas
        } else {
            return 0
        }
    }

    private fun getReducciones(i: Int): Int {
        if (apuesta != null) {
            var contadorReducidas = 0
            for (numero in apuesta.numeros) {
                if (this.containReducida(numero, i)) {
                    contadorReducidas++
                }
            }
            return contadorReducidas
        } else {
            return 0
        }
    }

    fun getHelpString(): String {
        var finalString = "${this.tipoReducida.getTooltip()}"

        var ordered = false
        if (this.numTriplesRestantes > 0) {
            finalString += " ${CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.games.play.manualScreen.status.missing, numTriplesRestantes
            )} ${this.numTriplesRestantes} ${
                CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.play.manualScreen.status.triples, numTriplesRestantes
                )
            }"
            ordered = true
        }
        if (this.numDoblesRestantes > 0) {
            val doblesString = " ${CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.games.play.manualScreen.status.missing, numDoblesRestantes
            )} ${this.numDoblesRestantes} ${
                CydaBexApp.strings.withQuantities(
                    CydaBexApp.strings.withKey.games.play.manualScreen.status.doubles, numDoblesRestantes
                )
            }"
            // The errorUnion text joins the doubles part only when a triples part came before it.
            if (ordered) {
                finalString += " ${CydaBexApp.strings.withKey.games.play.manualScreen.status.errorUnion} ${doblesString}"
            } else {
                finalString += doblesString
            }
        }
        return "<b>${finalString}</b>"
    }

    fun getDobles(): Int {
        return this.getReducciones(2)
    }


    fun getTriples(): Int {
        return this.getReducciones(3)
    }

    fun hayEmptyReducidas(): Boolean {
        // True while fewer R-marked numbers exist than the required triples plus doubles; this
        // recounts rather than using the stored remaining counts.
        return getAllReducciones() < this.tipoReducida.getNumTriples()!! + this.tipoReducida.getNumDobles()!!
    }

    fun isOk(): Boolean {
        return (this.numDoblesRestantes == 0 && this.numTriplesRestantes == 0)
    }

}
