/*
 * Draws a progress indicator of two or three steps from XML attributes. The init block reads a
 * mode and up to three label paths, and uses the three-step layout only when the third label is
 * set. It then marks the steps before the mode as completed and the step at the mode as active.
 * completeStep and activateStep only change the visibility, colors and text of views that are
 * already inflated, so any step after the active one keeps the layout's own look.
 */
package com.cydabex.userContainerForm.datosUsuario

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.StepsBinding
import app.binding.StepsViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp

class StepsView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // In the layout editor nothing is inflated or styled, and the TypedArray is neither
        // obtained nor recycled.
        if (!isInEditMode) {
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.StepsView)

            // The indexes follow the R.styleable.StepsView order. If unset, mode defaults to 2:
            // step 1 complete and step 2 active.
            val mode = ta.getInt(0, 2)
            val step1 = ta.getString(1)
            val step2 = ta.getString(2)
            val step3 = ta.getString(3)

            // The third label decides the layout, not the mode. For example, three labels with
            // mode 2 give a completed step 1, an active step 2 and an untouched step 3.
            if (step3 != null) {
                // Show 3 steps
                val binding = StepsViewBinding.inflate(LayoutInflater.from(context), this, true)

                with(binding) {
                    // Labels are string paths resolved through CydaBexApp.strings. A missing
                    // attribute leaves the text null.
                    textStep1.text = step1?.let { CydaBexApp.strings.withPath(it) }
                    textStep2.text = step2?.let { CydaBexApp.strings.withPath(it) }
                    textStep3.text = step3.let { CydaBexApp.strings.withPath(it) }

                    // Modes outside 1 to 3 match no branch, so every step keeps the defaults from
                    // the inflated layout.
                    when (mode) {
                        1 -> activateStep(focusStep1, textStep1)
                        2 -> {
                            completeStep(tickStep1, focusStep1, binding.step1, link1to2, textStep1)
                            activateStep(focusStep2, textStep2)
                        }
                        3 -> {
                            completeStep(tickStep1, focusStep1, binding.step1, link1to2, textStep1)
                            completeStep(tickStep2, focusStep2, binding.step2, link2to3, textStep2)
                            activateStep(focusStep3, textStep3)
                        }
                    }
                }
            } else {
                // show 2 steps
                val binding = StepsBinding.inflate(LayoutInflater.from(context), this, true)

                with(binding) {
                    textStep1.text = step1?.let { CydaBexApp.strings.withPath(it) }
                    textStep2.text = step2?.let { CydaBexApp.strings.withPath(it) }

                    // Only modes 1 and 2 apply here; mode 3 with two labels leaves both steps as
                    // inflated.
                    when (mode) {
                        1 -> activateStep(focusStep1, textStep1)
                        2 -> {
                            completeStep(tickStep1, focusStep1, binding.step1, link1to2, textStep1)
                            activateStep(focusStep2, textStep2)
                        }
                    }
                }
            }
            // Recycled only after both bindings are filled, since the mode and label values have
            // already been copied out.
            ta.recycle()
        }
    }

    /**
     * Alpha is raised to 1 only for the active step; completed steps keep whatever alpha the
     * layout gave them.
     */
    private fun activateStep(focusStep: ImageView, textStep: TextView) {
        focusStep.visibility = View.VISIBLE
        textStep.alpha = 1f
        textStep.setTextColor(ContextCompat.getColor(context, R.color.green_dark_seafoam))
    }

    /**
     * Marks a finished step: the tick replaces the focus ring and the step view's own text is
     * cleared. The connector to the next step and the label take the same dark green used for the
     * active step.
     */
    private fun completeStep(
        tickStep: ImageView,
        focusStep: ImageView,
        step: TextView,
        link: View,
        textStep: TextView
    ) {
        tickStep.visibility = View.VISIBLE
        tickStep.setImageResource(R.drawable.check_verde_back_blanco)
        focusStep.visibility = View.GONE

        step.text = null

        val darkSeaWave = ContextCompat.getColor(context, R.color.green_dark_seafoam)

        link.setBackgroundColor(darkSeaWave)
        textStep.setTextColor(darkSeaWave)
    }
}
