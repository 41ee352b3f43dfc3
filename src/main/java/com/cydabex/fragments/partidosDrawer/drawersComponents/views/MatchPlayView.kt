/*
 * Match row for the play drawer. It inflates one of two layouts, depending on whether the hosting
 * DescriptorJugarActivity reports isPortugal. It binds the matching view binding when the inflated
 * child is attached. Every accessor and setter tries the row binding first, then the info binding.
 * After the child is removed, the setters write nothing and the getters throw.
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
import com.cydabex.activities.DescriptorJugarActivity
import com.cydabex.library.databinding.FragmentManualMatchRowBinding
import com.cydabex.library.databinding.FragmentManualPartidoInfoBinding
import kotlin.math.roundToInt

class MatchPlayView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractMatchView(context, attrs, defStyleAttr) {

    override fun getLayout(): Int {
        // Any other context, or a null config service, falls back to the row layout; onViewAdded
        // repeats this check so the binding type matches the inflated layout.
        return if ((context as? DescriptorJugarActivity)?.appEndPointConfigService?.isPortugal() == true) {
            R.layout.fragment_manual_partido_info
        } else {
            R.layout.fragment_manual_match_row
        }
    }

    /**
     * onViewAdded sets the binding that matches the inflated layout; onViewRemoved clears both.
     */
    private var rowBinding: FragmentManualMatchRowBinding? = null
    private var infoBinding: FragmentManualPartidoInfoBinding? = null
    private val binding: FragmentManualMatchRowBinding
        get() = rowBinding!!
    private val bindingWithColumnsAtRight: FragmentManualPartidoInfoBinding
        get() = infoBinding!!

    /**
     * Acts only when the info binding is set; with the row layout the call does nothing.
     */
    override fun setNumberDrawable(drawable: Drawable) {
        // Replaces the match number text with the given drawable
        infoBinding?.numPartido?.run {
            text = null
            setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            // Each side margin is twice the one_dp dimension rounded to whole pixels; for example,
            // a one_dp of 1.25 px gives 2.5, which rounds to 3.
            this@MatchPlayView.resources.getDimension(R.dimen.one_dp).times(2).roundToInt().apply {
                params.marginStart = this
                params.marginEnd = this
            }
            layoutParams = params
        }
    }
    override fun getCenterSelector(): TextView {
        // Falls back to the info binding, and the !! throws if neither binding is set; the other
        // getters below work the same way.
        return rowBinding?.numeroCenter ?: infoBinding?.numeroCenter!!
    }
    override fun getLeftSelector(): TextView {
        return rowBinding?.numeroLeft ?: infoBinding?.numeroLeft!!
    }
    override fun getRightSelector(): TextView {
        return rowBinding?.numeroRight ?: infoBinding?.numeroRight!!
    }
    override fun getShieldLocal(): ImageView {
        return rowBinding?.escudoLocal ?: infoBinding?.escudoLocal!!
    }
    override fun getShieldVisitor(): ImageView {
        return rowBinding?.escudoVisitante ?: infoBinding?.escudoVisitante!!
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if ((context as? DescriptorJugarActivity)?.appEndPointConfigService?.isPortugal() == true) {
            infoBinding = FragmentManualPartidoInfoBinding.bind(child!!)
            // The Portugal branch also forces the right, center and left selectors visible and
            // gives the center one side margins of twice one_dp.
            bindingWithColumnsAtRight.apply {
                numeroRight.visibility = VISIBLE
                numeroCenter.visibility = VISIBLE

                (numeroCenter.layoutParams as LinearLayout.LayoutParams).apply {
                    resources.getDimension(R.dimen.one_dp).times(2).roundToInt().apply {
                        marginStart = this
                        marginEnd = this
                    }
                    numeroCenter.layoutParams = this
                }.also {
                    numeroCenter.visibility = VISIBLE
                    numeroLeft.visibility = VISIBLE
                }
            }
        } else {
            rowBinding = FragmentManualMatchRowBinding.bind(child!!)
        }
    }

    /**
     * Clears both bindings for any removed child.
     */
    override fun onViewRemoved(child: View?) {
        rowBinding = null
        infoBinding = null
        super.onViewRemoved(child)
    }

    override fun setNumPartido(numPartido: Int) {
        ((rowBinding?.numPartido) ?: infoBinding?.numPartido)?.apply {
            text = numPartido.toString()
        }
    }

    override fun setTextLocal(textLocal: String) {
        ((rowBinding?.partidoLocal) ?: infoBinding?.partidoLocal)?.apply {
            text = textLocal
        }
    }

    override fun setTextVistor(textVisitor: String) {
        ((rowBinding?.partidoVisitante) ?: infoBinding?.partidoVisitante)?.apply {
            text = textVisitor
        }
    }
}
