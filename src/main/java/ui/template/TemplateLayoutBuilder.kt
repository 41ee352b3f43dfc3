/*
 * Builds a FrameLayout of absolutely positioned boxes from a grid of "type:number" strings.
 * toBoxMatrix parses each cell and merges equal neighbours into one Box spanning several rows or
 * columns; buildLayout then divides the given width and height into equal units and places each
 * box through left and top margins. If any box value contains "ST", the whole grid is laid out by
 * fillRows instead, which shrinks heights and adjusts top margins per row. BoxCreator supplies
 * content, margin, spacing and the final View for each box, so the builder only computes sizes and
 * positions.
 */
package ui.template

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams

class TemplateLayoutBuilder {

    /**
     * Divides a template value into type label and number, as in "square:3".
     */
    private val separator = ":"


    /**
     * An empty grid or an empty first row returns an empty full-size FrameLayout.
     */
    fun <D : Any> buildLayout(
        context: Activity,
        templateValues: List<List<String>>,
        boxCreator: BoxCreator<D>,
        width: Int,
        height: Int,
        withContent: Boolean
    ): FrameLayout {
        val layout = FrameLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (templateValues.size > 0 && templateValues[0].size > 0) {
            val margin = boxCreator.measureMargin(height)
            // Worked example: height 1000, spacing 100 and 3 rows give units 300 high; width 900
            // with 3 columns gives units 300 wide. The column count comes from the first row only.
            val randHeight = (height - boxCreator.measureSpacing(height)) / templateValues.size
            val randWidth = width / templateValues[0].size

            val boxes = toBoxMatrix(templateValues)
            for (row in boxes) {
                for (box in row) {
                    // Once any row holds an ST box, the whole matrix goes to fillRows and the
                    // method returns.
                    if (boxes.any { hasSTBoxes(it) }) {
                        // The test gives the same answer for every box, so it fires on the first
                        // box and no view from this loop has been added yet.
                        fillRows(layout, boxes, boxCreator, randWidth, randHeight, height, withContent)
                        return layout
                    }
                    val content = boxCreator.createContent(box, withContent)

                    // A box spanning columns 1 to 2 with 300-pixel units is 600 wide and starts
                    // 300 from the left.
                    val boxWidth = box.columnSpan * randWidth
                    val boxHeight = box.rowSpan * randHeight

                    // The top margin from measureMargin shifts every box down by the same amount.
                    val topMargin = box.rowStart * randHeight + margin
                    val leftMargin = box.columnStart * randWidth

                    val params = LayoutParams(boxWidth, boxHeight)
                    params.gravity = Gravity.LEFT
                    params.leftMargin = leftMargin
                    params.topMargin = topMargin

                    // row.size counts only the boxes first created in that row, not its columns,
                    // since merged boxes are listed once.
                    layout.addView(
                        boxCreator.createView(
                            box,
                            content,
                            params,
                            row.size,
                            boxes.size
                        )
                    )
                }
            }
        }

        return layout
    }

    /**
     * Lays out a grid containing ST boxes. rowHeight is taken from the first box and then reused,
     * and topMargin carries over from box to box, so the order of rows and boxes changes the
     * result.
     */
    private fun <D : Any> fillRows(
        layout: FrameLayout,
        list: List<List<Box>>,
        boxCreator: BoxCreator<D>,
        randWidth: Int,
        randHeight: Int,
        totalHeight: Int,
        withContent: Boolean
    ) {
        var rowHeight = 0
        var topMargin = 0
        for (row in list) {
            for (box in row) {
                val content = boxCreator.createContent(box, withContent)

                // In rows with L or V boxes, each box is rowHeight wide and high, so it is square
                // whatever its span.
                val boxWidth = if (hasSpanningBoxes(row)) rowHeight else box.columnSpan * randWidth
                val boxHeight = if (hasSpanningBoxes(row)) {
                    rowHeight
                } else {
                    // Worked example: randHeight 300 gives topMargin 33 plus measureMargin, and a
                    // one-row box 285 high (300 times 0.95).
                    topMargin = randHeight / 9 + boxCreator.measureMargin(totalHeight)
                    (box.rowSpan * randHeight * 0.95).toInt()
                }

                // Set only once, so later spanning rows use the first box's height.
                if (rowHeight == 0) rowHeight = boxHeight

                if (hasLBoxes(row) && box.number == 4) {
                    // With topMargin 40 this makes 56; the larger value stays for later boxes
                    // until a plain row recomputes it.
                    topMargin = (topMargin * 1.4).toInt()
                }
                if (hasVBoxes(row) && box.number == 8) {
                    topMargin = (topMargin * 1.1).toInt()
                }
                // Box position is its grid row times the unit height plus the current topMargin;
                // left position is its column times the unit width.
                val marginsTop = box.rowStart * randHeight + topMargin
                val marginsLeft = box.columnStart * randWidth

                val params = LayoutParams(boxWidth, boxHeight)
                params.gravity = Gravity.LEFT
                params.leftMargin = marginsLeft
                params.topMargin = marginsTop
                layout.addView(
                    boxCreator.createView(
                        box,
                        content,
                        params,
                        row.size,
                        list.size
                    )
                )
            }
        }
    }

    private fun hasLBoxes(list: List<Box>): Boolean {
        // Matches an L followed by a digit from 1 to 4 anywhere in the value, such as "L3". Values
        // of non-CELL boxes are digits only, so only CELL boxes can match.
        return list.any { it.value.contains(("([L][1-4])").toRegex()) }
    }

    private fun hasSTBoxes(list: List<Box>): Boolean {
        // Substring test: any CELL value containing "ST" counts.
        return list.any { it.value.contains("ST") }
    }

    private fun hasVBoxes(list: List<Box>): Boolean {
        return list.any { it.value.contains(("([V][1-4])").toRegex()) }
    }

    /**
     * Rows with L or V boxes get square boxes and extra top margin in fillRows.
     */
    private fun hasSpanningBoxes(list: List<Box>) = hasLBoxes(list) || hasVBoxes(list)

    interface BoxCreator<D: Any> {

        fun createContent(box: Box, withContent: Boolean): D

        fun measureMargin(rootHeight: Int): Int

        fun measureSpacing(rootHeight: Int): Int

        fun createView(box: Box, content: D, params: LayoutParams, rowSize: Int, boxesRowSize: Int): View

    }

    /**
     * Start and end positions are set by toBoxMatrix and both ends are inclusive, so start 1 and
     * end 2 give a span of 2.
     */
    class Box(
        val type: BoxType,
        val number: Int,
        val value: String,
        var columnStart: Int = 0,
        var columnEnd: Int = 0,
        var rowStart: Int = 0,
        var rowEnd: Int = 0
    ) {

        val columnSpan: Int
            get() = columnEnd - columnStart + 1

        val rowSpan: Int
            get() = rowEnd - rowStart + 1

        /**
         * Two boxes are equal when their type label and number hash alike, or when both are CELL
         * boxes with the same value; toBoxMatrix merges neighbours by this test.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Box) {

                if (this.hashCode() == other.hashCode()) {
                    return true
                } else if (this.type == BoxType.CELL && this.type == other.type){
                    return this.value == other.value
                }
            }
            return false
        }

        override fun hashCode(): Int {
            // Keyed on type label and number, as in "square:2"; value is not included.
            return (type.label + ":" + number).hashCode()
        }
    }

    // Las celdas contiguas iguales se unen en una sola caja que abarca varias filas o columnas
    protected fun toBoxMatrix(valuesMatrix: List<List<String>>): List<List<Box>> {
        // Each cell gets a new box numbered by the running index i, then is compared with its left
        // and then its upper neighbour; on a match it reuses that neighbour's box and moves the
        // box's end to this cell. Example: a 2x2 block of "square:1" becomes one box covering
        // columns 0 to 1 and rows 0 to 1, listed only in row 0. A row whose boxes all merge upward
        // ends up empty.
        val boxes = ArrayList<MutableList<Box>>(valuesMatrix.size)

        var i = 0
        val placed = HashMap<Pair<Int, Int>, Box>()
        for (row in valuesMatrix.indices) {
            boxes.add(ArrayList(valuesMatrix[row].size))
            for (column in valuesMatrix[row].indices) {
                val value = valuesMatrix[row][column]
                var box = parseBox(value, i)
                box.columnStart = column
                box.rowStart = row

                var found = false
                if (column >= 1) {
                    // The neighbour is parsed with the default number 0, so a cell without a
                    // number compares through its value.
                    val otherBox = parseBox(valuesMatrix[row][column - 1])
                    if (box == otherBox) {
                        found = true
                        // placed already holds every earlier cell, so getValue finds the
                        // neighbour's box.
                        box = placed.getValue(row to column - 1)
                    }
                }
                if (row >= 1) {
                    val otherBox = parseBox(valuesMatrix[row - 1][column])
                    // The upper check runs after the left one, so it wins when both neighbours
                    // match.
                    if (box == otherBox) {
                        found = true
                        box = placed.getValue(row - 1 to column)
                    }
                }

                // Ends are overwritten by each merged cell; for a rectangular block the last cell
                // visited is the bottom-right one.
                box.columnEnd = column
                box.rowEnd = row
                placed[row to column] = box

                // Merged cells add nothing, so each box appears once, in the row where it starts.
                if (!found) boxes[row].add(box)
                i++
            }
        }

        return boxes
    }

    protected fun splitValue(valueTemplate: String): List<String> = valueTemplate.split(separator)

    /**
     * "square:3" gives SQUARE, number 3, value "3". A value with no colon, or a non-numeric
     * number, keeps the given default number, and a CELL keeps its label as the value, as in "A".
     */
    protected fun parseBox(value: String, number: Int = 0): Box {
        var splitTypeNumber = splitValue(value)
        val type = BoxType.Companion.fromLabel(splitTypeNumber[0])
        var parsedNumber = number
        try {
            parsedNumber = splitTypeNumber[1].toInt()
        } catch (ignore: Throwable) {
        }
        val parsedValue = if (type == BoxType.CELL) splitTypeNumber[0] else parsedNumber.toString()
        return Box(type, parsedNumber, parsedValue)
    }

    enum class BoxType(val label: String) {

        SQUARE("square"),
        IMAGE("templateImage"),
        INITIAL("initial"),
        MATCHES("matches"),
        CELL("cell");

        companion object {

            /**
             * Any label other than the three matched here yields CELL.
             */
            fun fromLabel(value: String): BoxType {
                return when (value) {
                    SQUARE.label -> SQUARE
                    IMAGE.label -> IMAGE
                    INITIAL.label -> INITIAL
                    else -> CELL
                }
            }
        }

    }
}
