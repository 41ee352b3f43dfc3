/*
 * Fills a bet with randomly placed triples and doubles for a reduced play. The init block shuffles
 * all positions once. generateCombinacionReducidaAleatoria then gives the first numTriples
 * shuffled positions a triple and the next numDobles a double, each code ending in "R". Because
 * the shuffle happens only once, repeated calls on one instance mark the same positions.
 */
package com.cydabex.beans.juegos.selvilix

import com.cydabex.beans.Numero
import com.cydabex.beans.juegos.CombinacionApuesta
import com.cydabex.beans.juegos.TipoJugada

class SelvilixReducidaAleatorioGenerator(private val tipoJugada: TipoJugada) {

    private lateinit var listRandomPositions: MutableList<Int>

    /**
     * A null count becomes 0; numTriples + numDobles must not exceed getNumNumbersNeeded() or the
     * subList calls throw.
     */
    private val numDobles = tipoJugada.getNumDobles() ?: 0;
    private val numTriples = tipoJugada.getNumTriples() ?: 0;

    init {
        listRandomPositions = genRandomListPositions()
    }

    private fun genRandomDobles(apuesta: CombinacionApuesta, list: List<Int>) {
        for (i in list) {
            var strcode = ""
            for (n in Numero.generateRandomNumbers(2, 1, 3, false)) {
                var code = n.getNumero()
                if ("3" == code) {
                    code = "X"
                }
                // Codes are joined with "-" after "3" is rewritten as X; codes "1" and "3" give
                // "1-X-R".
                strcode += "$code-"
            }
            strcode += "R"
            apuesta.getNumeros()[i].setNumero(strcode)
        }
    }

    /**
     * Generate the list of all positions of a CombinacionApuesta in a random order.
     *
     * @return a List of Integer with the positions in a CombinacionApuesta, shuffled.
     */
    private fun genRandomListPositions(): MutableList<Int> {
        val numbers = IntRange(0, tipoJugada.getNumNumbersNeeded() - 1).toMutableList()
        // randomly shuffle the positions
        for (numbersIndex in numbers.indices) {
            val tmp = numbers[numbersIndex]
            // Picks from the not-yet-fixed tail numbersIndex..size-1, so every position appears
            // exactly once (a Fisher-Yates shuffle).
            val index = numbersIndex + (Math.random() * (numbers.size - numbersIndex)).toInt()
            numbers[numbersIndex] = numbers[index]
            numbers[index] = tmp
        }
        return numbers
    }

    private fun genRandomTriples(apuesta: CombinacionApuesta, list: List<Int>) {
        for (i in list) {
            apuesta.getNumeros()[i].setNumero("1-X-2-R")
        }
    }

    fun generateCombinacionReducidaAleatoria(apuestaReducida: CombinacionApuesta) {
        val randomTriples = listRandomPositions.subList(0, numTriples)
        genRandomTriples(apuestaReducida, randomTriples)

        // generate dobles
        val randomDobles = listRandomPositions.subList(numTriples, numTriples + numDobles)
        genRandomDobles(apuestaReducida, randomDobles)
    }

}
