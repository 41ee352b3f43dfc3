/*
 * Shows one match in one of two layouts, chosen by whether the hosting DescriptorJugarActivity's
 * moneyFormatter reports isPortugal(). The base constructor inflates that layout, and onViewAdded
 * binds the inflated root into one of two binding fields. Every setter and view getter reads
 * whichever field is set, trying the row binding first and then the info binding. onViewRemoved
 * clears both fields.
 */
package app.match.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.MatchResultBinding
import app.binding.MatchRowBinding
import com.cydabex.R
import com.cydabex.activities.DescriptorJugarActivity

class InfoMatchView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): BaseMatchView(context, attrs, defStyle) {

    private var rowBinding: MatchRowBinding? = null
    private var infoBinding: MatchResultBinding? = null
    private val binding: MatchRowBinding
        get() = rowBinding!!
    private val bindingWithColumnsAtRight: MatchResultBinding
        get() = infoBinding!!

    /**
     * Returns false when the context is not a DescriptorJugarActivity or its moneyFormatter is
     * null, so those hosts get the row layout.
     */
    private fun isInfoLayout() = (context as? DescriptorJugarActivity)?.moneyFormatter?.isPortugal() == true

    override fun setNumPartido(numPartido: Int) {
        // Writes to numPartido in the row layout or to matchNumber in the info layout; when
        // neither binding is set, the call does nothing and returns Unit.
        return (rowBinding?.numPartido ?: infoBinding?.matchNumber)?.setText(numPartido.toString()) ?: Unit
    }

    override fun setCenterSelectorDrawable(drawable: Drawable) {
        // Only the info layout reacts. The match number text is replaced by the drawable on its
        // start side, and the view shrinks to wrap it with margins of one_dp times two on each
        // side, truncated to whole pixels. In the row layout nothing changes.
        return infoBinding?.matchNumber?.let { v ->
            with(v) {
                text = null
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // The cast requires matchNumber's parent to be a RelativeLayout; any other parent
                // throws ClassCastException.
                val layoutparams = layoutParams as RelativeLayout.LayoutParams
                layoutparams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutparams.marginStart = resources.getDimension(R.dimen.one_dp).times(2).toInt()
                layoutparams.marginEnd = resources.getDimension(R.dimen.one_dp).times(2).toInt()
                // Assigning layoutParams back requests a new layout pass, so the changed width and
                // margins take effect.
                layoutParams = layoutparams
            }
        } ?: Unit
    }

    override fun setTextLocal(localText: String) {
        return (rowBinding?.partidoLocal ?: infoBinding?.localTeam)?.setText(localText) ?: Unit
    }

    override fun setTextVistor(visitorText: String) {
        return (rowBinding?.partidoVisitante ?: infoBinding?.visitorTeam)?.setText(visitorText) ?: Unit
    }

    /**
     * Read by the base class init to pick what to inflate, so the host activity decides the
     * layout.
     */
    override val layout: Int
        get() = when {
            isInfoLayout() -> R.layout.fragment_manual_partido_info
            else -> R.layout.fragment_manual_match_row
        }
    /**
     * Each view getter throws NullPointerException when neither binding is set, for example after
     * onViewRemoved.
     */
    override val shieldLocal: ImageView
        get() = rowBinding?.escudoLocal ?: infoBinding?.escudoLocal!!
    override val shieldVisitor: ImageView
        get() = rowBinding?.escudoVisitante ?: infoBinding?.escudoVisitante!!
    override val leftSelector: TextView
        get() = rowBinding?.numeroLeft ?: infoBinding?.numeroLeft!!
    override val centerSelector: TextView
        get() = rowBinding?.numeroCenter ?: infoBinding?.numeroCenter!!
    override val rightSelector: TextView
        get() = rowBinding?.numeroRight ?: infoBinding?.numeroRight!!

    /**
     * Runs for the inflated layout root and re-checks isInfoLayout, so the binding type matches
     * the layout that was inflated.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (isInfoLayout()) {
            // Shows all three selectors in the info layout and gives the center one margins of two
            // one_dp units on each side; its parent must be a LinearLayout for the cast to
            // succeed.
            infoBinding = MatchResultBinding.bind(child!!).apply {
                numeroRight.visibility = VISIBLE
                numeroCenter.visibility = VISIBLE
                val layoutparams: LinearLayout.LayoutParams = numeroCenter.layoutParams as LinearLayout.LayoutParams
                layoutparams.marginStart = resources.getDimension(R.dimen.one_dp).times(2).toInt()
                layoutparams.marginEnd = resources.getDimension(R.dimen.one_dp).times(2).toInt()
                numeroCenter.layoutParams = layoutparams

                numeroCenter.visibility = VISIBLE
                numeroLeft.visibility = VISIBLE
            }
        } else {
            rowBinding = MatchRowBinding.bind(child!!)
        }
    }

    /**
     * Both bindings are dropped before the base handling, so later setters do nothing and view
     * getters throw.
     */
    override fun onViewRemoved(child: View?) {
        rowBinding = null
        infoBinding = null

        super.onViewRemoved(child)
    }

}
