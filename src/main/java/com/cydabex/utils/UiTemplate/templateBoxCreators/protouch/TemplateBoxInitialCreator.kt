/*
 * Builds one text cell per inner template value for picking the initial, and keeps at most one
 * value selected at a time. A click rewrites the selections of the container from InitialHelper,
 * resets every cell created so far to normal, presses the clicked cell, and posts two EventBus
 * events. cellViews gathers the cells as createView runs so that refreshCellViews can clear them.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.protouch

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventNumeroClicked
import com.cydabex.beans.events.EventProtouchInitialSelected
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValue
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.UiTemplate.UiTemplateComposerService
import com.cydabex.utils.customViews.CellView

import de.greenrobot.event.EventBus

import java.util.Locale

class TemplateBoxInitialCreator(private val activity: AbstractActivity,
                                private val belreRex: GenericBelreRex,
                                private val combinacionApuesta: CombinacionApuestaDescriptor,
                                private val initialHelper: InitialHelper) : UiTemplateComposerService.TemplateBoxCreator<SelectionValuesContainer> {

  /**
   * Grows by one cell per createView call and is never cleared here, so a refresh only resets
   * cells that already exist.
   */
  private val cellViews = ArrayList<CellView>()

  // Marks the cell as pressed when its value is the current selection
  private fun updateCellState(cell: CellView, templateValue: UiTemplateComposerService.TemplateValue) {

    val selectionValues = initialHelper.getInitialSelectionValues()

    selectionValues?.let { selectionContainer ->

      val selection = selectionContainer.selections.filter { it.value == templateValue.value }.firstOrNull()

      // This runs while views are being created, so an existing selection also posts both events
      // at build time. For example, with selections [B] and cells A, B, C built in that order: A
      // goes normal, B clears A and is pressed, and C goes normal.
      if (selection != null) {
        refreshCellViews()
        cell.setPressedState()
        EventBus.getDefault().post(EventNumeroClicked())
        EventBus.getDefault().post(EventProtouchInitialSelected())
      } else {
        cell.setNormalState()
      }

    }

  }

  // Toggles the clicked value as the only selection
  private fun onCellClicked(templateValue: UiTemplateComposerService.TemplateValue,
                            cell: CellView,
                            button: View) {

    val selectionValues = initialHelper.getInitialSelectionValues()

    selectionValues?.let { selectionContainer ->

      val selection = selectionContainer.selections.filter { it.value == templateValue.value }.firstOrNull()

      // An unselected value replaces the whole list rather than being appended, so a previous pick
      // is dropped. A selected value empties the list. For example, [A] becomes [B] after a click
      // on B, and [] after a second click on B.
      if (selection == null) {
        selectionContainer.selections = listOf(SelectionValue(templateValue.value, false))
        refreshCellViews()
        cell.setPressedState()
      } else {
        selectionContainer.selections = listOf()
        refreshCellViews()
      }

      // Both events are posted after either branch changes the state. When
      // getInitialSelectionValues returns null, a click changes nothing and posts nothing.
      EventBus.getDefault().post(EventNumeroClicked())
      EventBus.getDefault().post(EventProtouchInitialSelected())
    }
  }

  private fun refreshCellViews() {
    cellViews.forEach { it.setNormalState() }
  }

  /**
   * This creator adds no offset or padding to its cells.
   */
  override fun computeOffset(height: Int): Int {
    return 0
  }

  override fun getPadding(height: Int): Int {
    return 0
  }

  override fun createView(templateValue: UiTemplateComposerService.TemplateValue,
                          data: SelectionValuesContainer,
                          layoutParams: FrameLayout.LayoutParams,
                          totalColumns: Int,
                          totalRows: Int): View {

    // Locale.ROOT keeps the upper-casing independent of the device locale. A value that is not
    // among the allowed values gets a null label.
    val initialLabel = initialHelper.getLabelForValue(templateValue.value)?.uppercase(Locale.ROOT)

    val cell = CellView(activity)

    val marginBox = activity.resources.getDimension(R.dimen.marginCellBoxInitial).toInt()

    layoutParams.rightMargin = marginBox
    layoutParams.bottomMargin = marginBox

    // The slot shrinks by the margin it gains, so cell plus margin still fits the caller's slot.
    // For example, a 100 px slot with an 8 px margin gives a 92 px cell. This mutates the caller's
    // layoutParams object.
    layoutParams.height -= marginBox
    layoutParams.width -= marginBox

    cell.layoutParams = layoutParams
    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
    cell.text = initialLabel

    cell.setOnClickListener {
      onCellClicked(templateValue, cell, it)
    }

    // The cell is added to cellViews only after its state is set, so the refresh inside
    // updateCellState resets only the earlier cells.
    updateCellState(cell, templateValue)

    cellViews.add(cell)

    return cell

  }

  override fun createData(templateValue: UiTemplateComposerService.TemplateValue, random: Boolean): SelectionValuesContainer {

    val selections = initialHelper.getInitialSelectionValues()

    // Falls back to a new empty container when no "initial" selection exists. The random flag is
    // ignored.
    return selections ?: SelectionValuesContainer()
  }
}
