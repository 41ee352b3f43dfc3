/*
 * Presenter for the play drawer. It inflates a header row that always hides the three titles and
 * shows the three subtitles only when at least three are given. It builds an empty MatchPlayView
 * for each match and ignores the match info. The headers list is never read.
 */
package com.cydabex.fragments.partidosDrawer.drawersComponents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydabex.R
import com.cydabex.beans.MatchInfoType
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.AbstractMatchView
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.MatchPlayView

class MatchesDrawerPlayPresenter : IMatchesDrawerUIPresenter {
    override fun addHeaderRow(containerView: ViewGroup, layoutInflater: LayoutInflater, headers: List<CharSequence>, subHeaders: List<CharSequence>) {

        // The row is inflated with attachToRoot false, so its layout params come from the
        // container, and it is added explicitly at the end of the method.
        val rowTitle = layoutInflater.inflate(R.layout.fragment_manual_match_row_title, containerView, false) as RelativeLayout

        val titleLeftTextView = rowTitle.findViewById<TextView>(R.id.titleLeft)
        val titleCenterTextView = rowTitle.findViewById<TextView>(R.id.titleCenter)
        val titleRightTextView = rowTitle.findViewById<TextView>(R.id.titleRight)

        val subTitlteLeftTextView = rowTitle.findViewById<TextView>(R.id.subTitleLeft)
        val subTitleCenterTextView = rowTitle.findViewById<TextView>(R.id.subTitleCenter)
        val subTitleRightTextView = rowTitle.findViewById<TextView>(R.id.subTitleRight)

        //oculto títulos.
        titleLeftTextView.visibility = View.GONE
        titleCenterTextView.visibility = View.GONE
        titleRightTextView.visibility = View.GONE

        // Fewer than three subtitles, including an empty list, hides the whole subtitle line
        // rather than filling part of it; entries past index 2 are ignored.
        if (subHeaders.size >= 3) {
            subTitlteLeftTextView.text = subHeaders[0]
            subTitleCenterTextView.text = subHeaders[1]
            subTitleRightTextView.text = subHeaders[2]
        } else {
            subTitlteLeftTextView.visibility = View.GONE
            subTitleCenterTextView.visibility = View.GONE
            subTitleRightTextView.visibility = View.GONE
        }

        containerView.addView(rowTitle)
    }

    override fun createMatchView(context: Context,matchInfo:MatchInfoType): AbstractMatchView {
        return MatchPlayView(context)
    }
}
