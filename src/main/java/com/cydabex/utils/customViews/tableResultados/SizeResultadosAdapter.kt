/*
 * Shrinks the text of every registered row one sp at a time while some row wraps. initAdaptation
 * waits for layout on the first row, then measures each row and keeps the smallest text size seen,
 * and applyAdaptation sets that size minus one sp on all rows and starts another pass.
 */
package com.cydabex.utils.customViews.tableResultados

import android.content.Context
import com.cydabex.activities.MainActivity
import java.util.LinkedList

class SizeResultadosAdapter(
    private val context: Context
) {

    private val rows = LinkedList<RowResultado>()
    private var minTextSize: Float = 0f
    private var adaptationNeeded = false

    private fun applyAdaptation() {
        if (adaptationNeeded) {
            // The textSize getter returns pixels while the setter takes sp, hence the conversion;
            // for example 42 px at scaled density 3 gives 14, so 13 sp is applied.
            var newTextSize = pxToSp(minTextSize) - 1
            rows.forEach {
                it.applyTextSize(newTextSize.toFloat())
            }
            // Passes stop once the size is 10 sp or less, or when no row wraps.
            if (newTextSize > 10) {
                initAdaptation()
            }
        }
    }

    private fun measureRow(row: RowResultado) {
        val maxLines = row.getMaxLinesAmount()
        val textSize = row.getTextSize()

        if (maxLines > 1) {
            adaptationNeeded = true
            if ((context as? MainActivity)?.getThemeManager()?.isBlueTheme() == true) {
                row.distributeWeight(0.1f)
            }
        }

        if (minTextSize > textSize || minTextSize == 0f) {
            minTextSize = textSize
        }
    }

    fun addRow(row: RowResultado) {
        rows.add(row)
    }

    fun initAdaptation() {
        adaptationNeeded = false

        if (rows.size > 0) {
            rows[0].postAfterLayout {
                rows.forEach { measureRow(it) }
                if (adaptationNeeded) applyAdaptation()
            }
        }
    }

    private fun pxToSp(px: Float): Int {
        val spValue = px / context.resources.displayMetrics.scaledDensity
        return spValue.toInt()
    }
}
