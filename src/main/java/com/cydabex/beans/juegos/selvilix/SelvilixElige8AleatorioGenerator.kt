package com.cydabex.beans.juegos.selvilix

import com.cydabex.beans.juegos.CombinacionApuesta
import com.cydabex.beans.juegos.TipoJugada

/**
 * Shuffles the bet positions once, at construction. Every call on the same instance then marks the
 * same 8 positions.
 */
class SelvilixElige8AleatorioGenerator(private val tipoJugada: TipoJugada) {

    private var listRandomPositions: MutableList<Int>

    init {
        listRandomPositions = genRandomListPositions()
    }

    /**
     * Marks the numbers at the given positions as Elige8.
     *
     */
    private fun genRandomElige8(apuesta: CombinacionApuesta, list: List<Int>) {
        for (i in list) {
            val `num` = apuesta.getNumeros()[i]
            // Appends the Elige8 marker to the existing text, so "1" becomes "1-E". Calling this
            // again on the same number appends another "-E".
            `num`.setNumero(`num`.getNumero() + "-" + "E")
        }
    }

    /**
     * Generate the list of all positions of a CombinacionApuesta in a random order.
     *
     * @return a List of Integer with the positions in a CombinacionApuesta, shuffled.
     */
    private fun genRandomListPositions(): MutableList<Int> {
        val numbers = IntRange(0, tipoJugada.getNumNumbersNeeded()-1).toMutableList()
        // randomly shuffle the positions
        for (numbersIndex in numbers.indices) {
            val tmp = numbers[numbersIndex]
            // Math.random() is below 1, so the index stays within numbersIndex..size-1.
            val index = numbersIndex + (Math.random() * (numbers.size - numbersIndex)).toInt()
            numbers[numbersIndex] = numbers[index]
            numbers[index] = tmp
        }
        return numbers
    }

    fun generateCombinacionReducidaAleatoria(apuesta: CombinacionApuesta) {
        // Needs at least 8 positions, or subList throws IndexOutOfBoundsException.
        val random8 = listRandomPositions.subList(0, 8)
        genRandomElige8(apuesta, random8)
    }

}
