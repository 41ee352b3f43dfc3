/*
 * Adds the same horizontal and vertical inset on every side of each RecyclerView item.
 */
package administracion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Establecer los espaciados horizontal y vertical
        outRect.left = horizontalSpacing
        // Both neighbours contribute their inset, so a horizontal spacing of 8 gives a gap of 16
        // between adjacent items but only 8 at the outer edges.
        outRect.right = horizontalSpacing
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
