/*
 * Shows the prizeInfos of one ProximoSorteo as compact rows, and a tap opens PrizesListActivity
 * with that draw, the tapped position and the optional groupId. The adapter keeps the list
 * reference taken when it is built and never changes it. Each bind fills the row through the
 * shorter PrizesDrawer.drawPrize call, and each click builds a new intent.
 */
package com.cydabex.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydabex.R
import com.cydabex.activities.PrizesListActivity
import com.cydabex.beans.Prize
import com.cydabex.beans.ProximoSorteo
import com.cydabex.services.EndPointConfigService

class PrizesListMiniAdapter(
    private val inflater: LayoutInflater,
    private val endPointConfigService: EndPointConfigService,
    private val context: Context,
    private val proximoSorteo: ProximoSorteo,
    private val groupId: Int?,
) : RecyclerView.Adapter<PrizesListMiniAdapter.ViewHolder>() {
    /**
     * Both the row count and the item lookup use this same reference.
     */
    private val prizeInfos = proximoSorteo.prizeInfos

    class ViewHolder(
        val rowView: View,
    ) : RecyclerView.ViewHolder(rowView) {
        val imagePrize = rowView.findViewById<ImageView>(R.id.imagePrize)
        val textPrize = rowView.findViewById<TextView>(R.id.textPrize)
        val imageTypePrize = rowView.findViewById<ImageView>(R.id.imageTypePrize)
        val textTypePrize = rowView.findViewById<TextView>(R.id.textTypePrize)
        val textDescription = rowView.findViewById<TextView>(R.id.textDescription)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int,
    ): ViewHolder {
        val prizeView = inflater.inflate(R.layout.row_prize_mini, parent, false)
        return ViewHolder(prizeView)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val prize = prizeInfos[position]
        // The description view is passed in the slot where PrizesListAdapter passes its title
        // view.
        PrizesDrawer.drawPrize(
            prize,
            endPointConfigService,
            holder.imagePrize,
            holder.textDescription,
            holder.textPrize,
            holder.imageTypePrize,
            holder.textTypePrize,
        )

        // The position is the one given at bind time, for example 2 for the third row, and it goes
        // to PrizesListActivity unchanged.
        holder.rowView.setOnClickListener { openPrizesList(position, it) }
    }

    override fun getItemCount(): Int = prizeInfos.size

    private fun openPrizesList(position: Int, view: View) {
        val intent = PrizesListActivity.newIntent(context, proximoSorteo, position, groupId)
        // The intent is started from a plain Context, with no transition options.
        context.startActivity(intent)
    }
}
