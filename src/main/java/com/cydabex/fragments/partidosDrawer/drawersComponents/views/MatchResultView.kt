/*
 * Match row for the result drawer. It always inflates the info layout, binds it in onViewAdded,
 * and reaches its number, team, score and selector views through requireBinding. The scores and
 * the match number become visible when they are set, and match number 1 also hides the separator.
 * Any call made while no binding is set throws through the !! in requireBinding.
 */
package com.cydabex.fragments.partidosDrawer.drawersComponents.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cydabex.R
import com.cydabex.activities.MainActivity
import com.cydabex.library.databinding.FragmentManualPartidoInfoBinding
import kotlin.math.roundToInt

class MatchResultView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractMatchResultView(context, attrs, defStyleAttr) {

    override fun getLayout(): Int {
        return R.layout.fragment_manual_partido_info
    }

    private var binding: FragmentManualPartidoInfoBinding? = null
    private val requireBinding: FragmentManualPartidoInfoBinding get() = binding!!

    /**
     * Clears the number text so that only the drawable shows at the start, then sets the width to
     * wrap content with side margins of twice one_dp.
     */
    override fun setNumberDrawable(drawable: Drawable) {
        requireBinding.numPartido.apply {
            // Replaces the match number text with the given drawable
            text = null
            setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            resources.getDimension(R.dimen.one_dp).times(2).roundToInt().apply {
                params.marginStart = this
                params.marginEnd = this
            }
        }
    }
    override fun getCenterSelector(): TextView {
        return requireBinding.numeroCenter
    }
    override fun getLeftSelector(): TextView {
        return requireBinding.numeroLeft
    }
    override fun getRightSelector(): TextView {
        return requireBinding.numeroRight
    }
    override fun getShieldLocal(): ImageView {
        return requireBinding.escudoLocal
    }
    override fun getShieldVisitor(): ImageView {
        return requireBinding.escudoVisitante
    }

    /**
     * Relies on binding having been set by onViewAdded during the base constructor's inflate,
     * because this block runs after that.
     */
    init {
        requireBinding.numeroRight.visibility = View.VISIBLE
        requireBinding.numeroCenter.visibility = View.VISIBLE
        requireBinding.numeroLeft.visibility = View.VISIBLE
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        binding = FragmentManualPartidoInfoBinding.bind(child!!)
        // Unlike MatchPlayView, this checks for MainActivity; only then does the center selector
        // get side margins of twice one_dp.
        if ((context as? MainActivity)?.appEndPointConfigService?.isPortugal() == true) {
            (requireBinding.numeroCenter.layoutParams as LinearLayout.LayoutParams).apply {
                resources.getDimension(R.dimen.one_dp).times(2).roundToInt().apply {
                    marginStart = this
                    marginEnd = this
                }
                requireBinding.numeroCenter.layoutParams = this
            }
        }
    }

    /**
     * Clears the binding for any removed child; later calls through requireBinding throw.
     */
    override fun onViewRemoved(child: View?) {
        binding = null
        super.onViewRemoved(child)
    }

    override fun setNumPartido(numPartido: Int) {
        // Match number 1 hides the separator; other numbers leave its visibility unchanged.
        if(numPartido == 1){
            requireBinding.separadorPartido.visibility = View.GONE
        }

        requireBinding.numPartido.visibility = VISIBLE
        requireBinding.numPartido.text = numPartido.toString()
    }

    /**
     * Both score setters make their field visible before writing, so an empty string still gives a
     * visible, blank score.
     */
    override fun setResultLocal(result: String) {
        requireBinding.marcadorLocal.visibility = VISIBLE
        requireBinding.marcadorLocal.text = result
    }

    override fun setResultVisitor(result: String) {
        requireBinding.marcadorVisitante.visibility = VISIBLE
        requireBinding.marcadorVisitante.text = result
    }

    override fun setTextLocal(textLocal: String) {
        requireBinding.partidoLocal.text = textLocal
    }

    override fun setTextVistor(textVisitor: String) {
        requireBinding.partidoVisitante.text = textVisitor
    }
}
