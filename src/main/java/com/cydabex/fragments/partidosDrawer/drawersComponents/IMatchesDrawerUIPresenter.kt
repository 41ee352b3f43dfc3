/*
 * Contract for drawer presenters: one method adds a header row of titles and subtitles to a
 * container, the other builds the row view for one match's info.
 */
package com.cydabex.fragments.partidosDrawer.drawersComponents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cydabex.beans.MatchInfoType
import com.cydabex.fragments.partidosDrawer.drawersComponents.views.AbstractMatchView

interface IMatchesDrawerUIPresenter {

    fun addHeaderRow(containerView: ViewGroup, layoutInflater: LayoutInflater,headers:List<CharSequence>,subHeaders:List<CharSequence>)

    fun createMatchView(context: Context,matchInfo:MatchInfoType): AbstractMatchView
}
