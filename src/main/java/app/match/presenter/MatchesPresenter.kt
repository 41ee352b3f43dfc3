package app.match.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.match.view.BaseMatchView
import com.cydabex.beans.MatchInfoType

/**
 * How a matches section is drawn in one mode (playing or results): the header row above the
 * matches and the view each match gets.
 */
interface MatchesPresenter {

    fun addHeaders(container: ViewGroup, inflater: LayoutInflater, headers: List<String>, subHeaders: List<String>)

    fun createMatchView(context: Context, matchInfo: MatchInfoType): BaseMatchView
}
