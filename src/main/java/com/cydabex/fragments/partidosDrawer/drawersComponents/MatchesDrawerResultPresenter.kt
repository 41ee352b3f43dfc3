/*
 * Presenter for the result drawer: it adds no header row, and each match view is a MatchResultView
 * with both scores already filled in.
 */
package com.cydabex.fragments.partidosDrawer.drawersComponents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cydabex.beans.MatchInfoType
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.AbstractMatchResultView
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.AbstractMatchView
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.MatchResultView

class MatchesDrawerResultPresenter : IMatchesDrawerUIPresenter {
    /**
     * Adds nothing, so the container gets no header row in result mode.
     */
    override fun addHeaderRow(containerView: ViewGroup, layoutInflater: LayoutInflater, headers: List<CharSequence>, subHeaders: List<CharSequence>) {

    }

    override fun createMatchView(context: Context,matchInfo:MatchInfoType): AbstractMatchView {
        val matchResultView: AbstractMatchResultView = MatchResultView(context)
        // A null score becomes an empty string, so that score field shows blank.
        matchResultView.setResultLocal(matchInfo.local.score ?: "")
        matchResultView.setResultVisitor(matchInfo.visitor.score ?: "")
        return matchResultView
    }
}
