/*
 * Shows one match with its results, always inflating fragment_manual_partido_info and binding its
 * root into a MatchResultBinding when that root is added. The setters write straight into that
 * binding and reveal the match number and score views as they fill them. After onViewRemoved drops
 * the binding, every setter and view getter throws NullPointerException.
 */
package app.match.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.MatchResultBinding
import com.cydabex.R

class RowMatchView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): ResultMatchView(context, attrs, defStyle) {

    private var _binding: MatchResultBinding? = null
    private val binding: MatchResultBinding
        get() = _binding!!

    /**
     * Makes all three selectors visible; this reads binding, so _binding must already be set or
     * the !! getter throws.
     */
    init {
        with(binding) {
            val visible = TextView.VISIBLE
            numeroRight.visibility = visible
            numeroCenter.visibility = visible
            numeroLeft.visibility = visible
        }
    }

    override fun setNumPartido(numPartido: Int) {
        with(binding) {
            // Only match number 1 hides separadorPartido; any other number leaves the separator's
            // visibility unchanged.
            if (numPartido == 1) {
                separadorPartido.visibility = View.GONE
            }
            matchNumber.visibility = View.VISIBLE
            matchNumber.text = numPartido.toString()
        }
    }

    override fun setTextLocal(localText: String) {
        binding.localTeam.text = localText
    }

    override fun setTextVistor(visitorText: String) {
        binding.visitorTeam.text = visitorText
    }

    /**
     * Intentionally empty: this view takes no center-selector drawable.
     */
    override fun setCenterSelectorDrawable(drawable: Drawable) { }

    override fun setResultLocal(resultText: String) {
        // Each score view becomes visible only once a result is set for it.
        binding.localScore.visibility = View.VISIBLE
        binding.localScore.text = resultText
    }

    override fun setResultVisitor(resultText: String) {
        binding.visitorScore.visibility = View.VISIBLE
        binding.visitorScore.text = resultText
    }

    override val layout: Int
        get() = R.layout.fragment_manual_partido_info
    override val shieldLocal: ImageView
        get() = binding.escudoLocal
    override val shieldVisitor: ImageView
        get() = binding.escudoVisitante
    override val leftSelector: TextView
        get() = binding.numeroLeft
    override val centerSelector: TextView
        get() = binding.numeroCenter
    override val rightSelector: TextView
        get() = binding.numeroRight

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        _binding = MatchResultBinding.bind(child!!)
    }

    override fun onViewRemoved(child: View?) {
        _binding = null

        super.onViewRemoved(child)
    }

}
