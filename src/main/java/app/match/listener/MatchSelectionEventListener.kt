package app.match.listener

import android.view.View
import android.widget.TextView

/**
 * Gives the click listener shared by the three selectors of one match row; index is the row's
 * match and extraValues tells whether the row belongs to the extra matches.
 */
interface MatchSelectionEventListener {

    fun createClickListener(
        leftSelector: TextView,
        centerSelector: TextView,
        rightSelector: TextView,
        index: Int,
        extraValues: Boolean
    ): View.OnClickListener
}
