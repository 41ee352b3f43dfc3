/*
 * Feeds a horizontal RecyclerView with compact prize rows for one draw (ProximoSorteo), taking its
 * items from the draw's prizeInfos. Each row is filled through PrizeViews.bindPrize. Tapping a row
 * starts PrizesListActivity with the whole draw, the tapped index and the optional filter.
 * PrizeViews.setupMiniPrizeList is the caller that builds this adapter.
 */
package administracion

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.services.EndPointConfigService
import com.cydabex.R
import com.cydabex.activities.PrizesListActivity
import com.cydabex.beans.Prize
import com.cydabex.beans.ProximoSorteo

class MiniPrizeAdapter(
    private val inflater: LayoutInflater,
    private val endPointConfigService: EndPointConfigService,
    private val context: Context,
    private val sorteo: ProximoSorteo,
    private val sorteoFilter: Int?
) : RecyclerView.Adapter<MiniPrizeAdapter.MiniPrizeViewHolder>() {

    /**
     * Read once, when the adapter is built; getItemCount and onBindViewHolder both index into this
     * same collection.
     */
    private val prizes = sorteo.prizeInfos

    /**
     * Looks up the row's views once from row_prize_mini, so binding does not search the layout
     * again each time the holder is reused.
     */
    class MiniPrizeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val view: View = itemView
        val imagePrize: ImageView = itemView.findViewById(R.id.imagePrize)
        val textPrize: TextView = itemView.findViewById(R.id.textPrize)
        val imageTypePrize: ImageView = itemView.findViewById(R.id.imageTypePrize)
        val textTypePrize: TextView = itemView.findViewById(R.id.textTypePrize)
        val textDescription: TextView = itemView.findViewById(R.id.textDescription)
    }

    /**
     * Passes the draw, the row's index and the filter (which may be null) to the list screen's
     * intent factory, then starts that screen from the adapter's context.
     */
    private fun openPrizesList(position: Int, v: View) {
        val intent: Intent = PrizesListActivity.createIntent(
            context,
            sorteo,
            position,
            sorteoFilter
        )
        context.startActivity(intent)
    }

    override fun onBindViewHolder(holder: MiniPrizeViewHolder, position: Int) {
        val prize = prizes[position]
        // The compact row has no separate title view, so textDescription fills the title slot.
        // Because canOpenPrizeExpanded is left false, a prize with no amount but a title shows
        // that title in textPrize, and this view is cleared.
        PrizeViews.bindPrize(
            prize = prize,
            endPointConfigService = endPointConfigService,
            imagePrize = holder.imagePrize,
            textTitle = holder.textDescription,
            textPrize = holder.textPrize,
            imageTypePrize = holder.imageTypePrize,
            textTypePrize = holder.textTypePrize
        )
        // The listener captures the position passed to this bind and replaces any listener left
        // from the holder's previous use.
        holder.view.setOnClickListener { v ->
            openPrizesList(position, v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniPrizeViewHolder {
        return MiniPrizeViewHolder(inflater.inflate(R.layout.row_prize_mini, parent, false))
    }

    override fun getItemCount(): Int {
        return prizes.size
    }
}
