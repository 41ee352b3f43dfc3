package callbacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.match.presenter.MatchesPresenter
import app.match.view.BaseMatchView
import app.match.view.RowMatchView
import com.cydabex.beans.MatchInfoType

/**
 * The results mode of a matches section (a drawn draw's matches, read-only): no header row, and
 * each match shows both teams' scores.
 */
class MatchesCallbacks : MatchesPresenter {

    override fun addHeaders(container: ViewGroup, inflater: LayoutInflater, headers: List<String>, subHeaders: List<String>) {
        // Results carry no selection columns, so there is nothing to head.
    }

    override fun createMatchView(context: Context, matchInfo: MatchInfoType): BaseMatchView {
        val resultView = RowMatchView(context)
        // A missing score shows as an empty score field.
        resultView.setResultLocal(matchInfo.local.score ?: "")
        resultView.setResultVisitor(matchInfo.visitor.score ?: "")
        return resultView
    }
}
