/*
 * Fills an inflated box view for one box position from data.
 */
package app.ui.boxes

import android.view.View

interface BoxViewConfig<D> {

  fun bind(view: View, position: Int, data: D)

}
