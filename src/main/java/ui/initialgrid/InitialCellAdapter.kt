/*
 * Builds one tappable cell per template box for the "initial" selection and makes the cells act as
 * a single-choice group. Each cell reads and writes the SelectionValuesContainer that
 * InitialSelectionHelper takes from the bet combination, so the selection lives in the combination
 * and not in the views. A tap replaces or clears the container's selections, resets every cell
 * created so far, presses the chosen cell, and posts EventNumeroClicked and
 * EventProtouchInitialSelected on the default EventBus.
 */
package ui.initialgrid

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventProtouchInitialSelected
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.customViews.CasillaTextView
import ui.template.TemplateLayoutBuilder
import ui.template.TemplateLayoutBuilder.Box
import java.util.Locale

/**
 * Handles individual cell creation and click behavior for the initial selection grid.
 */
class InitialCellAdapter(
    private val activity: AbstractActivity,
    private val descriptor: GenericBelreRex,
    private val combinacionApuesta: CombinacionApuestaDescriptor,
    private val initialHelper: InitialSelectionHelper
) : TemplateLayoutBuilder.BoxCreator<SelectionValuesContainer> {

    /**
     * Every cell built by createView, kept so that choosing one cell can reset the others.
     */
    private val cells: MutableList<CasillaTextView> = ArrayList()

    private fun updateCellState(cell: CasillaTextView, templateValue: Box) {
        val row = initialHelper.getInitialContainer() ?: return
        // This runs while a cell is being created. If the cell's value is already selected, the
        // earlier cells are reset, this cell is pressed and both events are posted as if it had
        // been tapped. The cell is added to cells only after this call, so refreshCells here
        // cannot reset it.
        val selected = row.selections.firstOrNull { s -> s.value == templateValue.value }
        if (selected != null) {
            refreshCells()
            cell.applyPressedState()
            EventBus.getDefault().post(EventNumeroClicked())
            EventBus.getDefault().post(EventProtouchInitialSelected())
        } else {
            cell.applyNormalState()
        }
    }

    private fun refreshCells() {
        for (cell in cells) {
            cell.applyNormalState()
        }
    }

    override fun measureMargin(gridSize: Int): Int = 0

    override fun measureSpacing(gridSize: Int): Int = 0

    override fun createView(
        templateValue: Box,
        data: SelectionValuesContainer,
        layoutParams: FrameLayout.LayoutParams,
        cellWidth: Int,
        cellHeight: Int
    ): View {
        val label = initialHelper.findLabel(templateValue.value)?.uppercase(Locale.ROOT)
        val cell = CasillaTextView(activity)

        // The margin is subtracted from the cell's own width and height, so the right and bottom
        // gaps fit inside the grid slot instead of pushing the neighbouring cells.
        val margin = activity.getResources().getDimension(R.dimen.marginCellBoxInitial).toInt()
        layoutParams.rightMargin = margin
        layoutParams.bottomMargin = margin
        layoutParams.height -= margin
        layoutParams.width -= margin
        cell.setLayoutParams(layoutParams)

        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        cell.setText(label)

        cell.setOnClickListener { v ->
            val row = initialHelper.getInitialContainer() ?: return@setOnClickListener
            val selected = row.selections.firstOrNull { s -> s.value == templateValue.value }
            // Choosing a cell replaces the whole list with a single SelectionValue, so at most one
            // initial is held at a time. Tapping the chosen cell again empties the list.
            if (selected == null) {
                row.selections = listOf(SelectionValue(templateValue.value, false))
                refreshCells()
                cell.applyPressedState()
            } else {
                row.selections = emptyList()
                refreshCells()
            }
            EventBus.getDefault().post(EventNumeroClicked())
            EventBus.getDefault().post(EventProtouchInitialSelected())
        }

        updateCellState(cell, templateValue)
        cells.add(cell)
        return cell
    }

    override fun createContent(templateValue: Box, isLast: Boolean): SelectionValuesContainer {
        return initialHelper.getInitialContainer() ?: SelectionValuesContainer()
    }
}
