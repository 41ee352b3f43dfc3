/*
 * Feeds a horizontal prize carousel with full prize cards built from a fixed list. Each card is
 * filled through PrizeViews.bindPrize in its expanded mode. Tapping a card opens
 * PrizeExpandedActivity with a shared-element animation from that card. PrizeViews.setupPrizeList
 * creates this adapter and passes the card width it wants.
 */
package administracion

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import app.services.EndPointConfigService
import com.cydabex.R
import com.cydabex.activities.PrizeExpandedActivity
import com.cydabex.beans.Prize

/**
 * itemWidth is in pixels and forces each card's width when it is greater than zero. A value of
 * zero or less keeps the width from row_prize.
 */
class PrizeAdapter(
    private val inflater: LayoutInflater,
    private val endPointConfigService: EndPointConfigService,
    private val prizes: List<Prize>,
    private val context: Activity,
    private val itemWidth: Int
) : RecyclerView.Adapter<PrizeAdapter.PrizeViewHolder>() {

    class PrizeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val view: View = itemView
        val imagePrize: ImageView = itemView.findViewById(R.id.imagePrize)
        val textTitle: TextView = itemView.findViewById(R.id.textTitle)
        val textPrize: TextView = itemView.findViewById(R.id.textPrize)
        val imageTypePrize: ImageView = itemView.findViewById(R.id.imageTypePrize)
        val textTypePrize: TextView = itemView.findViewById(R.id.textTypePrize)
        val textDescription: TextView = itemView.findViewById(R.id.textDescription)
        val textContinueReading: TextView = itemView.findViewById(R.id.textContinueReading)
    }

    /**
     * The scene transition matches shared elements by name, so the opened activity must give its
     * shared view the same name, PRIZE_TRANSITION, that is set here on holder.view.
     */
    private fun openPrizeDetail(prize: Prize, holder: PrizeViewHolder, view: View) {
        val intent = PrizeExpandedActivity.newIntent(context, prize)
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, androidx.core.util.Pair.create<View?, String?>(holder.view, "PRIZE_TRANSITION")).toBundle())
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        val prize = prizes[position]
        // With canOpenPrizeExpanded true, the title stays in textTitle even when the prize has no
        // amount, so textPrize is hidden instead. activity is null, so image loading never
        // postpones an enter transition from here.
        PrizeViews.bindPrize(
            prize = prize,
            endPointConfigService = endPointConfigService,
            imagePrize = holder.imagePrize,
            textTitle = holder.textTitle,
            textPrize = holder.textPrize,
            imageTypePrize = holder.imageTypePrize,
            textTypePrize = holder.textTypePrize,
            textDescription = holder.textDescription,
            textContinueReading = holder.textContinueReading,
            activity = null,
            canOpenPrizeExpanded = true
        )
        holder.view.setOnClickListener { view ->
            openPrizeDetail(prize, holder, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        // Inflating against the parent without attaching still gives the view layout params from
        // that parent, and the width override below edits them.
        val view = inflater.inflate(R.layout.row_prize, parent, false)
        // For example, an itemWidth of 600 sets the card to 600 px, while 0 leaves the layout's
        // own width.
        if (itemWidth > 0) {
            val layoutParams = view.layoutParams
            layoutParams.width = itemWidth
            view.layoutParams = layoutParams
        }
        return PrizeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return prizes.size
    }
}
