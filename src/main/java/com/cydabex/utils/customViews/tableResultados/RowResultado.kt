/*
 * Holds the three text cells of one results row and the layout weights of their columns, starting
 * at 0.4, 0.3 and 0.3. SizeResultadosAdapter reads line counts and text size from it after layout,
 * then shifts weight toward a wrapped column and sets one text size on all cells. Every cell may
 * be null, and each method skips absent ones.
 */
package com.cydabex.utils.customViews.tableResultados

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class RowResultado(
    private val categoria: TextView?,
    private val acertantes: TextView?,
    private val premio: TextView?
){

    private var categoryWeight = 0.4f
    private var winnersWeight = 0.3f
    private var prizeWeight = 0.3f

    private fun applyWeight(view: View?, weight: Float) {
        view?.let {
            (it.layoutParams as LinearLayout.LayoutParams).weight = weight
        }
    }

    private fun applyWeights() {
        applyWeight(categoria, categoryWeight)
        applyWeight(acertantes, winnersWeight)
        applyWeight(premio, prizeWeight)
    }

    /**
     * Line counts are only known after layout; the first wrapped cell in the order winners,
     * category, prize receives the weight, and only that one.
     */
    fun distributeWeight(newWeight: Float) {
        when {
            acertantes != null && acertantes.lineCount > 1 -> shiftWeightToWinners(newWeight)
            categoria != null && categoria.lineCount > 1 -> shiftWeightToCategory(newWeight)
            premio != null && premio.lineCount > 1 -> shiftWeightToPrize(newWeight)
        }
    }

    // Extiende el ancho de la columna de acertantes
    fun shiftWeightToWinners(newWeight: Float) {
        categoryWeight -= newWeight
        winnersWeight += newWeight
        applyWeights()
    }

    // Extiende el ancho de la columna de categoria
    fun shiftWeightToCategory(newWeight: Float) {
        winnersWeight -= newWeight
        categoryWeight += newWeight
        applyWeights()
    }

    // Extiende el ancho de la columna de premio
    fun shiftWeightToPrize(newWeight: Float) {
        // Example with 0.1 from the starting weights: category 0.35, winners 0.35, prize 0.4. Each
        // call starts from the current values, so repeated calls keep shifting.
        val halfWeight = newWeight / 2

        categoryWeight -= halfWeight
        winnersWeight += halfWeight
        prizeWeight += newWeight // Añadir todo al premio

        applyWeights()
    }

    /**
     * The category cell is not counted, so a wrapped category on its own does not report more than
     * one line.
     */
    fun getMaxLinesAmount(): Int =
        maxOf(acertantes?.lineCount ?: 0, premio?.lineCount ?: 0)

    fun getTextSize(): Float =
        categoria?.textSize ?: acertantes?.textSize ?: premio?.textSize ?: 0f

    fun postAfterLayout(lambda: () -> Unit) {
        categoria?.post { lambda() }
            ?: acertantes?.post { lambda() }
            ?: premio?.post { lambda() }
    }

    fun applyTextSize(textSize: Float) {
        categoria?.textSize = textSize
        acertantes?.textSize = textSize
        premio?.textSize = textSize
    }
}
