/*
 * Builds the view for one template box: it works out whether the box touches the first or last row
 * or column, has SquareBoxViewGenerator inflate and trim the square, then fills it with a template
 * image or hands it to the BoxViewConfig with the data. The colour and image list are read from
 * the descriptor's uiInfo once, at construction, and are shared by every box this creator makes.
 */
package app.ui.boxes

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cydabex.utils.UiTemplate.templateBoxCreators.ImageBoxViewConfigurator
import com.cydabex.R
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import ui.template.TemplateLayoutBuilder.Box
import ui.template.TemplateLayoutBuilder.BoxCreator
import ui.template.TemplateLayoutBuilder.BoxType

abstract class AbstractBoxTemplate<D : Any>(descriptor: GenericBelreRex, private val squareBoxViewGenerator: SquareBoxViewGenerator, private val squareBoxViewConfig: BoxViewConfig<D>, private val imageBoxViewConfigurator: ImageBoxViewConfigurator, private val imageBasePath: String? = null) : BoxCreator<D> {

  /**
   * Used when uiInfo or its colour is null, and handed to the image binder.
   */
  private val color = descriptor.uiInfo?.color ?: "#4ad486"
  /**
   * Falls back to an empty list when uiInfo or its image list is missing.
   */
  private val templateImages = if (descriptor.uiInfo?.templateImages != null) descriptor.uiInfo!!.templateImages else ArrayList()

  override fun createView(templateValue: Box, data: D, layoutParams: FrameLayout.LayoutParams, maxColumns: Int, maxRows: Int): View {
    // columnEnd and rowEnd act as zero-based inclusive indices: with maxColumns 4, a box whose
    // columnEnd is 3 is in the last column.
    val isLastColumn = maxColumns - templateValue.columnEnd == 1
    val isLastRow = maxRows - templateValue.rowEnd == 1
    val isFirstRow = templateValue.rowStart == 0
    val isFirstColumn = templateValue.columnStart == 0
    val view = squareBoxViewGenerator.createBox(layoutParams, isLastColumn, isLastRow, isFirstColumn, isFirstRow)
    if (templateValue.type == BoxType.IMAGE) {
      val container = view.findViewById<ViewGroup>(R.id.container)
      // The box number indexes the image list, so an image box's number must be below the list's
      // size.
      imageBoxViewConfigurator.bindTemplateView(container, templateImages!![templateValue.number], imageBasePath, color)
    } else {
      squareBoxViewConfig.bind(view, templateValue.number, data)
    }
    return view
  }

  /**
   * Truncates toward zero: a size of 100 gives spacing 20 and margin 10, and 7 gives spacing 1.
   */
  override fun measureSpacing(size: Int) = (size * 0.2).toInt()

  override fun measureMargin(size: Int) = (size * 0.1).toInt()

}
