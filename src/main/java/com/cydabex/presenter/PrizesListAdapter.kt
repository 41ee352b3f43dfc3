/*
 * Binds a fixed list of Prize objects into RecyclerView rows and opens a detail activity with a
 * shared-element animation when a row is tapped. onCreateViewHolder inflates the row and can force
 * its width, onBindViewHolder passes the holder's cached views to PrizesDrawer.drawPrize and sets
 * a click listener, and openPrizeExpanded starts the activity from the same Activity given to the
 * constructor. The adapter reads the list but never changes it, so the item count is simply its
 * size.
 */
package com.cydabex.presenter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.activities.PrizeExpandedActivity
import com.cydabex.beans.Prize
import com.cydabex.services.EndPointConfigService

class PrizesListAdapter(
    private val inflater: LayoutInflater,
    private val endPointConfigService: EndPointConfigService,
    private val prizes: List<Prize>,
    private val context: Activity,
    private val width: Int,
) : RecyclerView.Adapter<PrizesListAdapter.ViewHolder>() {
    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row does no further
     * view searches.
     */
    class ViewHolder(
        val rowView: View,
    ) : RecyclerView.ViewHolder(rowView) {
        val imagePrize = rowView.findViewById<ImageView>(R.id.imagePrize)
        val textTitle = rowView.findViewById<TextView>(R.id.textTitle)
        val textPrize = rowView.findViewById<TextView>(R.id.textPrize)
        val imageTypePrize = rowView.findViewById<ImageView>(R.id.imageTypePrize)
        val textTypePrize = rowView.findViewById<TextView>(R.id.textTypePrize)
        val textDescription = rowView.findViewById<TextView>(R.id.textDescription)
        val textContinueReading = rowView.findViewById<TextView>(R.id.textContinueReading)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int,
    ): ViewHolder {
        val prizeView = inflater.inflate(R.layout.row_prize, parent, false)
        // A width of zero or less keeps the width from the row layout; a positive value, for
        // example 300, overrides it.
        if (width > 0) {
            // Because inflate was given the parent with attachToRoot false, the row already has
            // parent-generated layout params here, which are changed and assigned back.
            val lp = prizeView.layoutParams
            lp.width = width
            prizeView.layoutParams = lp
        }

        return ViewHolder(prizeView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val prize = prizes[position]
        PrizesDrawer.drawPrize(
            prize,
            endPointConfigService,
            holder.imagePrize,
            holder.textTitle,
            holder.textPrize,
            holder.imageTypePrize,
            holder.textTypePrize,
            holder.textDescription,
            holder.textContinueReading,
            null,
            true,
        )

        // The listener captures the prize for this binding, and rebinding replaces it, so a
        // recycled row opens the prize it currently shows.
        holder.rowView.setOnClickListener { openPrizeExpanded(prize, holder, it) }
    }

    override fun getItemCount(): Int = prizes.size

    private fun openPrizeExpanded(
        prize: Prize,
        holder: ViewHolder,
        view: View,
    ) {
        val i = PrizeExpandedActivity.newIntent(context, prize)
        // The whole row is the shared element, under the name "PRIZE_TRANSITION".
        val p = Pair.create<View, String>(holder.rowView, "PRIZE_TRANSITION")
        val pairs = arrayOfNulls<Pair<View, String>>(1)
        pairs[0] = p
        // makeSceneTransitionAnimation takes a vararg of pairs, so the one-element array is spread
        // into it.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, *pairs)
        context.startActivity(i, options.toBundle())
    }
}
