package com.cydabex.utils.customViews.tableResultados

import android.content.Context
import com.cydabex.activities.MainActivity
import java.util.LinkedList

/**
 * Este objeto se encarga de ajustar el tamaño de texto de las celdas de la resolución
 * de forma que todas muestren el texto enteramente
 */
internal class RowTextScaler(private val context: Context) {

	//Tamaño de texto más pequeño encontrado entre las filas
	private var textSize = 0f

	//Indica si alguna fila ocupa más de una línea y hace falta otro pase
	private var pendingResize = false

	//Filas registradas
	private val rows = LinkedList<ResultRowViews>()

	/**
	 * Each pass sets every row to one sp below the smallest size found, rounded down. For example,
	 * 42 px at scaledDensity 3 is 14 sp, so rows go to 13 sp. Rescheduling stops once that size is
	 * 10 sp or less.
	 */
	private fun resizeRows(){
		//Mientras estemos preparando textos realizamos más pases
		if(pendingResize) {
			//Antes de cada pase reducimos ligeramente el tamaño
			val spSize = pxToSp(this.textSize) -1
			rows.forEach { presenter ->
				presenter.setTextSizeAll(spSize.toFloat())
			}

			//mientras el tamaño de texto siga siendo razonable
			if(spSize>10) {
				//seguimos dibujando
				scheduleResize()
			}
		}
	}

	/**
	 * Comprueba si algún texto de la fila ocupa más de una línea y registra el
	 * tamaño de texto más pequeño
	 */
	private fun fitRowToText(row: ResultRowViews) {
		//compara las dimensiones del texto en relación a las celdas
		val maxLines = row.getMaxLineCount()
		val rowTextSize = row.textSize
		if(maxLines > 1){
			//si algún texto ocupa más de una linea en su celda
			pendingResize = true
			if(context is MainActivity){
				// Weights move only for a MainActivity context with redistribution enabled.
				// Otherwise only the text size shrinks.
				if (context.moneyFormatter.isWeightRedistributionEnabled()){
					// redistribuimos el peso entre las celdas
					row.redistributeWeight(0.1f)
				}
			}

		}

		// y regularizamos el tamaño al mas pequeño encontrado
		if (this.textSize>rowTextSize || this.textSize==0f) {
			// Keeps the smallest size seen across all passes, and 0 counts as unset.
			this.textSize = rowTextSize
		}
	}

	/**
	 * Registra una fila para el reajuste de tamaño
	 *
	 * @param row
	 */
	fun addRow(row: ResultRowViews) {
		rows.add(row)
	}

	/**
	 * Programa un nuevo pase de ajuste tras el siguiente layout
	 */
	fun scheduleResize() {

		// Cleared first so it ends up true only if some row still wraps in this pass.
		pendingResize = false

		val size = rows.size
		if (size > 0) {
			//Usamos la primera celda para comprobar el layout del resto
			rows[0].postAction {
				rows.forEach { row ->
					fitRowToText(row)
				}

				//Si hay que reajustar el tamaño una vez más lo aplicamos
				if (pendingResize) {
					resizeRows()
				}
			}

		}

	}

	private fun pxToSp(px: Float): Int {
		val scaledDensity = context.resources.displayMetrics.scaledDensity
		return (px / scaledDensity).toInt()
	}


}
