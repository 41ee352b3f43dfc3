/*
 * Builds a FrameLayout of absolutely positioned child views from a grid of template strings.
 * mergeSpans parses each string into a TemplateValue and joins equal neighbouring strings into one
 * cell spanning several rows and columns. createTemplateLayout then sizes and places a view for
 * each merged cell from its spans and start position. Data and views come from a caller-supplied
 * TemplateBoxCreator, with createData called before createView for each cell. When any value
 * contains "ST", layout goes through addMatrixRows instead, which gives rows holding L1–L4 or
 * V1–V4 values square sizing and extra top padding.
 */
package com.cydabex.utils.UiTemplate

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Compone un FrameLayout con las vistas de las celdas de un template.
 * */
class UiTemplateComposerService {
    enum class TemplateViewTypes(val label: String) {
        SQUARE("square"),
        IMAGE("templateImage"),
        INITIAL("initial"),
        MATCHES("matches"),
        CELL("cell");

        companion object {
            /**
             * Any label other than the three listed, including "matches", yields CELL, so only
             * CELL values keep their raw label (see parseValue).
             */
            fun fromLabel(value: String): TemplateViewTypes = when (value) {
                SQUARE.label -> SQUARE
                IMAGE.label -> IMAGE
                INITIAL.label -> INITIAL
                else -> CELL
            }
        }
    }

    /**
     * Valor de una celda del template con su tipo, índice y las columnas y filas que ocupa
     *
     * @param finishRow Indica el final en la configuración de un layout ocupa esta celda
     * */
    class TemplateValue(
        val type: TemplateViewTypes,
        val index: Int,
        val value: String,
        var initColumn: Int = 0,
        var finishColumn: Int = 0,
        var initRow: Int = 0,
        var finishRow: Int = 0
    ) {
        val columnSpan get() = finishColumn - initColumn + 1
        val rowSpan get() = finishRow - initRow + 1

        /**
         * Two values are equal when type label and index match (same hash), or when both are CELL
         * with the same value; mergeSpans relies on the second rule to join identical plain labels
         * regardless of their running index.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is TemplateValue)
                hashCode() == other.hashCode() || ((type == TemplateViewTypes.CELL) && (type == other.type) && (value == other.value))
            else false
        }

        override fun hashCode(): Int {
            return "${type.label}:$index".hashCode()
        }
    }

    /**
     * For each cell createData runs before createView, which receives that data plus ready-made
     * layout params; getPadding and computeOffset turn a height into pixels for top padding and
     * for height excluded from the row split.
     */
    interface TemplateBoxCreator<D> {
        fun createData(templateValue: TemplateValue, random: Boolean): D
        fun createView(
            templateValue: TemplateValue,
            data: D,
            layoutParams: FrameLayout.LayoutParams,
            totalColumns: Int,
            totalRows: Int
        ): View

        fun getPadding(height: Int): Int
        fun computeOffset(height: Int): Int
    }

    private val separator = ":"

    private fun hasStValue(line: List<TemplateValue>) = line.any { it.value.contains("ST") }

    /**
     * Recorre todas las filas con todos sus elementos, puede combinar celdas (columnas y filas).
     * También acuerda reglas para los valores especiales
     * */
    private fun <D> addMatrixRows(
        rootLayout: FrameLayout,
        matrixTemplateValues: List<List<TemplateValue>>,
        boxCreator: TemplateBoxCreator<D>,
        columnWidth: Int,
        rowHeight: Int,
        paddingHeight: Int,
        random: Boolean
    ) {
        // Both vars persist across all rows: special (L/V) cells are squares whose side is the
        // first cell's rowSize, and special rows reuse the last paddingTop, including earlier
        // 1.4/1.1 raises.
        var specialColumnWidth = 0
        var paddingTop = 0
        matrixTemplateValues.forEach { resultsLine ->
            resultsLine.forEach { templateValue ->
                val data = boxCreator.createData(templateValue, random)
                val columnSize = when {
                    hasSpecialValue(resultsLine) -> specialColumnWidth
                    else -> templateValue.columnSpan * columnWidth
                }
                // e.g. rowHeight 300 and span 1 give 285 px, and paddingTop becomes 33 plus
                // getPadding of the height received as paddingHeight, which createTemplateLayout
                // passes as the root height.
                val rowSize = when {
                    hasSpecialValue(resultsLine) -> specialColumnWidth
                    else -> {
                        paddingTop = rowHeight / 9 + boxCreator.getPadding(paddingHeight)
                        ((templateValue.rowSpan * rowHeight) * 0.95).toInt()
                    }
                }
                specialColumnWidth = if (specialColumnWidth == 0) rowSize else specialColumnWidth
                // index is the parsed or running cell index; paddingTop 50 becomes 70 and stays
                // raised until a non-special row recomputes it.
                if (hasLTypeValue(resultsLine) && templateValue.index == 4) {
                    paddingTop = (paddingTop * 1.4).toInt()
                }
                if (hasVTypeValue(resultsLine) && templateValue.index == 8) {
                    paddingTop = (paddingTop * 1.1).toInt()
                }
                val marginTop = rowHeight * templateValue.initRow + paddingTop
                val marginLeft = columnWidth * templateValue.initColumn

                val layoutParams = FrameLayout.LayoutParams(columnSize, rowSize)
                layoutParams.gravity = Gravity.LEFT

                layoutParams.leftMargin = marginLeft
                layoutParams.topMargin = marginTop

                // totalColumns is the number of cells starting in this row after merging, not the
                // grid width.
                val currentView = boxCreator.createView(
                    templateValue,
                    data,
                    layoutParams,
                    resultsLine.size,
                    matrixTemplateValues.size
                )
                rootLayout.addView(currentView)
            }
        }

    }

    /**
     * Only CELL values hold the raw label, so only plain labels like "V3" match; matches() needs
     * the whole value to fit, so "V12" does not.
     */
    private fun hasVTypeValue(line: List<TemplateValue>) = line.any { it.value.matches(Regex("([V][1-4])")) }

    private fun hasLTypeValue(line: List<TemplateValue>) = line.any { it.value.matches(Regex("([L][1-4])")) }

    private fun hasSpecialValue(line: List<TemplateValue>) = hasLTypeValue(line) || hasVTypeValue(line)

    /**
     * Crea todas las vistas de cada celda
     * */
    fun <D> createTemplateLayout(
        context: Activity,
        templateValues: List<List<String>>,
        boxCreator: TemplateBoxCreator<D>,
        widthRoot: Int,
        heightRoot: Int,
        random: Boolean
    ): FrameLayout {
        val rootLayout = FrameLayout(context)
        rootLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Empty input or an empty first row returns the root without children; columnWidth is
        // based on the first row's length.
        if (templateValues.count() > 0 && templateValues[0].count() > 0) {
            val paddingHeight = boxCreator.getPadding(heightRoot)
            // e.g. heightRoot 1000, computeOffset 100 and 3 rows give rowHeight 300; widthRoot 900
            // over 3 columns gives columnWidth 300.
            val rowHeight = (heightRoot - boxCreator.computeOffset(heightRoot)) / templateValues.count()
            val columnWidth = widthRoot / templateValues[0].count()
            val matrixTemplateValues = mergeSpans(templateValues)
            matrixTemplateValues.forEach { resultsLine ->
                resultsLine.forEach { templateValue ->
                    if (matrixTemplateValues.any { hasStValue(it) }) {
                        addMatrixRows(
                            rootLayout,
                            matrixTemplateValues,
                            boxCreator,
                            columnWidth,
                            rowHeight,
                            heightRoot,
                            random
                        )
                        return rootLayout
                    }
                    val data = boxCreator.createData(templateValue, random)

                    val currentView = boxCreator.createView(
                        templateValue,
                        data,
                        FrameLayout.LayoutParams(
                            templateValue.columnSpan * columnWidth,
                            templateValue.rowSpan * rowHeight
                        ).apply {
                            gravity = Gravity.LEFT
                            leftMargin = columnWidth * templateValue.initColumn
                            // A cell spanning columns 1–2 with width 300 gets width 600 and
                            // leftMargin 300; every top margin is shifted by the same
                            // paddingHeight.
                            topMargin = rowHeight * templateValue.initRow + paddingHeight
                        },
                        resultsLine.count(),
                        matrixTemplateValues.count()
                    )
                    rootLayout.addView(currentView)
                }
            }
        }
        return rootLayout
    }

    /**
     * Recorre cada elemento y crea su TemplateValue. Une en una sola celda los valores contiguos que sean iguales.
     */
    protected fun mergeSpans(valuesMatrix: List<List<String>>): List<MutableList<TemplateValue>> {
        // Each row of matrix keeps only cells that start there, so a row fully covered from above
        // stays empty; placed maps every grid position to the object covering it.
        val matrix = ArrayList<MutableList<TemplateValue>>(valuesMatrix.size)
        var index = 0
        val placed = HashMap<Pair<Int, Int>, TemplateValue>()
        for (rowIndex in valuesMatrix.indices) {
            matrix.add(ArrayList(valuesMatrix[rowIndex].size))
            for (colIndex in valuesMatrix[rowIndex].indices) {
                // index counts grid positions row by row and is used only when the string has no
                // numeric second part.
                var currentCell = parseValue(valuesMatrix[rowIndex][colIndex], index)
                currentCell.initColumn = colIndex
                currentCell.initRow = rowIndex
                var isNewCell = true

                if (colIndex >= 1) {
                    // The neighbour is re-parsed with index 0 and compared via equals; on a match
                    // this position joins the neighbour's object, and since the upper check runs
                    // second, the cell above wins when both match.
                    val value = parseValue(valuesMatrix[rowIndex][colIndex - 1])
                    if (currentCell == value) {
                        currentCell = placed.getValue(rowIndex to colIndex - 1)
                        isNewCell = false
                    }
                }
                if (rowIndex >= 1) {
                    val value = parseValue(valuesMatrix[rowIndex - 1][colIndex])
                    if (currentCell == value) {
                        currentCell = placed.getValue(rowIndex - 1 to colIndex)
                        isNewCell = false
                    }
                }
                // Overwritten on each visit, so a merged cell ends with the bounds of its last
                // position in row-major order; in a 2x2 block of "A", (1,0) briefly sets
                // finishColumn to 0 before (1,1) restores 1.
                currentCell.finishColumn = colIndex
                currentCell.finishRow = rowIndex
                placed[rowIndex to colIndex] = currentCell
                if (isNewCell) matrix[rowIndex].add(currentCell)
                index++
            }
        }
        return matrix
    }

    /**
     * Separa un elemento del template en sus partes.
     * */
    protected fun splitTemplate(valueTemplate: String) = valueTemplate.split(separator)

    /**
     * Parsea los elementos del template. De los string crea objetos TemplateValue.
     * */
    protected fun parseValue(value: String, defaultIndex: Int = 0) = splitTemplate(value).let {
        val originalLable = it[0]
        val lable = TemplateViewTypes.fromLabel(originalLable)
        // A string without separator makes it[1] throw and a non-numeric part fails toInt; both
        // fall back to defaultIndex.
        val index = try {
            it[1].toInt()
        } catch (t: Throwable) {
            defaultIndex
        }
        // e.g. "square:3" gives SQUARE, index 3, value "3"; "A" gives CELL with value "A".
        val templateValue = if (lable == TemplateViewTypes.CELL) originalLable else index.toString()
        TemplateValue(
            lable,
            index,
            templateValue
        )
    }
}
