/*
 * Acts as the outer box creator. For an INITIAL template value it inflates a box showing the
 * match's team names and, once that box has been laid out, composes an inner template whose cells
 * come from TemplateBoxInitialCreator. Any other type yields an empty FrameLayout. One
 * InitialHelper is built from belreRex and combinacionApuesta and handed to every inner creator.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.protouch

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.MatchesInfoSorteo
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer
import com.cydabex.utils.UiTemplate.UiTemplateComposerService

class TemplateBoxProtouchCreator(private val activity: AbstractActivity,
                                 private val belreRex: GenericBelreRex,
                                 private val combinacionApuesta: CombinacionApuestaDescriptor,
                                 private val matchInfo: MatchesInfoSorteo) : UiTemplateComposerService.TemplateBoxCreator<SelectionValuesContainer> {

  /**
   * Shared with each TemplateBoxInitialCreator built below, so inner cells read and write the same
   * selection container.
   */
  private val initialHelper = InitialHelper(belreRex, combinacionApuesta)

  private fun addInitialTemplateLayout(template: List<List<String>>, layout: FrameLayout) {

    val templateComposer = UiTemplateComposerService()

    // The container's current width and height size the inner grid, so this must run after layout
    // has given them values.
    val templateLayout = templateComposer.createTemplateLayout(
        activity,
        template,
        TemplateBoxInitialCreator(activity, belreRex, combinacionApuesta, initialHelper),
        layout.width,
        layout.height,
        false
    )

    layout.addView(templateLayout)
  }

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

    // Every non-INITIAL value gets an empty FrameLayout in its slot.
    if (templateValue.type == UiTemplateComposerService.TemplateViewTypes.INITIAL) {

      val view = activity.layoutInflater.inflate(R.layout.view_template_box_initial, null)

      val containerInitial = view.findViewById<FrameLayout>(R.id.containerInitial)
      val initialLocalTextView = view.findViewById<TextView>(R.id.initial_local)
      val initialVisitorTextView = view.findViewById<TextView>(R.id.initial_visitor)
      val localNameTextView = view.findViewById<TextView>(R.id.textNameLocal)
      val visitorNameTextView = view.findViewById<TextView>(R.id.textNameVisita)

      // Runs only when matchInfo has a match with typeId "initial". Otherwise the labels and names
      // keep their inflated text.
      matchInfo.matches.filter { it.typeId == "initial" }.firstOrNull()?.let { match ->
        // Keep only the first letter of each initial label
        initialLocalTextView.text = initialLocalTextView.text.subSequence(0, 1).toString()
        // For example, a visitor label reading "Visitor" becomes "V".
        initialVisitorTextView.text = initialVisitorTextView.text.subSequence(0, 1).toString()

        localNameTextView.text = match.local.name
        visitorNameTextView.text = match.visitor.name
      }

      val initialTemplate = initialHelper.getInitialType()?.uiInfo

      // When the initial type or its uiInfo is missing, an empty template is composed.
      val template = initialTemplate?.template ?: listOf();

      // The inner template needs the container's measured size
      containerInitial.post {
        // Posting defers the call until after the layout pass. Read earlier, width and height are
        // 0.
        addInitialTemplateLayout(template, containerInitial)
      }

      return view
    } else {
      return FrameLayout(activity)
    }
  }

  override fun createData(templateValue: UiTemplateComposerService.TemplateValue, random: Boolean): SelectionValuesContainer {
    // This outer box keeps no data of its own, so it returns a fresh empty container every time
    // and ignores random.
    return SelectionValuesContainer()
  }
}
