package app.notifications

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Leaves spaceInDp of empty space between the rows of a vertical list: every row but the first
 * gets it above itself.
 */
class SpaceItemDecoration(private val spaceInDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (spaceInDp * view.resources.displayMetrics.density).roundToInt()
        }
    }
}
