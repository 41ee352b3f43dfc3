/*
 * Inflates the square box layout and adapts its two divider views, limitRight and limitBottom, to
 * where the box sits in the grid. A divider is hidden on the last column or row and otherwise
 * takes the given colour. At grid edges the visible divider is shortened by the container's
 * margins. createBox sets the layout params before the trimming step, because that step reads the
 * box's width and height from them.
 */
package app.ui.boxes

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.cydabex.R

class SquareBoxViewGenerator(private val color: String, private val inflater: LayoutInflater) {

  /**
   * Needs view.layoutParams to already hold exact pixel sizes, since widths and heights are
   * derived from them.
   */
  private fun applyLimitsAndMargins(
    view: View,
    isLastColumn: Boolean,
    isLastRow: Boolean,
    isFirstColumn: Boolean,
    isFirstRow: Boolean,
  ) {
    val viewLimitRight = view.findViewById<View>(R.id.limitRight)
    val viewLimitBottom = view.findViewById<View>(R.id.limitBottom)

    applyBoxState(viewLimitRight, isLastColumn)
    applyBoxState(viewLimitBottom, isLastRow)

    val container = view.findViewById<FrameLayout>(R.id.container)
    val params = container.layoutParams as RelativeLayout.LayoutParams

    // In the last column the bottom divider stops short of the right margin and is no longer
    // pinned to the parent's right edge; a 200 px box with a 10 px margin gives a 190 px divider.
    if (isLastColumn) {
      val rightMargin = params.rightMargin
      val newWidth = view.layoutParams.width - rightMargin
      viewLimitBottom.layoutParams.width = newWidth
      val limitParams = viewLimitBottom.layoutParams as RelativeLayout.LayoutParams
      limitParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    }
    // Mirrors the column case: in the last row the right divider loses the bottom margin and its
    // bottom pinning.
    if (isLastRow) {
      val bottomMargin = params.bottomMargin
      val newHeight = view.layoutParams.height - bottomMargin
      viewLimitRight.layoutParams.height = newHeight
      val limitParams = viewLimitRight.layoutParams as RelativeLayout.LayoutParams
      limitParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    }
    // When a box is both first and last column, this width subtracts both margins and the divider
    // is offset by the left margin.
    if (isFirstColumn) {
      val leftMargin = params.leftMargin
      // A 200 px first-column box with a 10 px left margin gets a 190 px divider, or 180 px if the
      // box is also last in its row with a 10 px right margin.
      val newWidth = view.layoutParams.width - leftMargin - (if (isLastColumn) params.rightMargin else 0)
      viewLimitBottom.layoutParams.width = newWidth
      if (isLastColumn) (viewLimitBottom.layoutParams as RelativeLayout.LayoutParams).leftMargin = leftMargin
    }
    if (isFirstRow) {
      val topMargin = params.topMargin
      // Same arithmetic as the columns, using the top and bottom margins for the right divider's
      // height.
      val newHeight = view.layoutParams.height - topMargin - (if (isLastRow) params.bottomMargin else 0)
      viewLimitRight.layoutParams.height = newHeight
      if (isLastRow) (viewLimitRight.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
    }
    // Setting the params again makes the container request a new layout.
    container.layoutParams = params
  }

  /**
   * Hidden dividers become GONE, so they take no space. Visible ones need a LayerDrawable
   * background with a GradientDrawable layer whose id is background, or the casts throw. mutate()
   * keeps the colour change off other views that share the drawable's state.
   */
  private fun applyBoxState(view: View, hidden: Boolean) {
    if (hidden) {
      view.visibility = View.GONE
    } else {
      val drawable = view.background
      val layerDrawable = drawable.current as LayerDrawable
      layerDrawable.mutate()
      val gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.background) as GradientDrawable
      // parseColor throws IllegalArgumentException for a colour string it cannot parse.
      gradientDrawable.setColor(Color.parseColor(color))
    }
  }

  fun createBox(
    layoutParams: FrameLayout.LayoutParams,
    isLastColumn: Boolean,
    isLastRow: Boolean,
    isFirstColumn: Boolean,
    isFirstRow: Boolean,
  ): View {
    // Inflated without a parent, so the params set next are the only ones the box has.
    val view = inflater.inflate(R.layout.view_template_box_square, null)
    view.layoutParams = layoutParams
    applyLimitsAndMargins(view, isLastColumn, isLastRow, isFirstColumn, isFirstRow)
    return view
  }

}
