/*
 * Keeps the three optional text views of one LinearLayout row in proportion by holding their
 * layout weights, which start at 0.4, 0.3 and 0.3, and moving weight toward a column whose text
 * wraps. Line counts are 0 until a TextView has been laid out, so work that reads them can be
 * deferred with runWhenLaidOut. adjustWeights then picks one column and reapplies all three
 * weights together, while textSize gives every column the same pixel size.
 */
package com.cydabex.utils.customViews.tableResultados

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.max

internal class AdaptiveTextColumns(
    private val firstText: TextView?,
    private val secondText: TextView?,
    private val thirdText: TextView?
) {
    /**
     * Weights persist across calls, so each shift builds on earlier shifts rather than on these
     * starting values.
     */
    private var firstWeight = 0.4f
    private var secondWeight = 0.3f
    private var thirdWeight = 0.3f

    /**
     * @param weight contains the weight of the text to convert into weight for another text
     */
    fun adjustWeights(weight: Float) {
        // Only the first wrapping column in the order second, first, third gains weight per call;
        // one-line or null views are passed over, and if none wraps nothing changes.
        if (secondText != null && secondText.getLineCount() > 1) {
            shiftWeightToSecond(weight)
        } else if (firstText != null && firstText.getLineCount() > 1) {
            shiftWeightToFirst(weight)
        } else if (thirdText != null && thirdText.getLineCount() > 1) {
            shiftWeightToThird(weight)
        }
    }

    /**
     * Takes the weight from the second column, so the total stays the same; e.g. 0.1 turns 0.4/0.3
     * into 0.5/0.2.
     */
    fun shiftWeightToFirst(weight: Float) {
        secondWeight -= weight
        firstWeight += weight

        applyWeights()
    }

    fun shiftWeightToSecond(weight: Float) {
        // Takes the weight from the first column; e.g. 0.1 turns 0.4/0.3 into 0.3/0.4.
        firstWeight -= weight
        secondWeight += weight

        applyWeights()
    }

    fun shiftWeightToThird(weight: Float) {
        // Traced with 0.1 from the start: 0.4, 0.3, 0.3 become 0.35, 0.35, 0.4.
        firstWeight -= weight / 2
        secondWeight += weight / 2
        thirdWeight += weight

        applyWeights()
    }

    /**
     * Change view weight
     */
    private fun setWeight(view: View?, weight: Float) {
        // The cast requires each view's parent to be a LinearLayout; a null view is skipped.
        if (view != null) {
            (view.getLayoutParams() as LinearLayout.LayoutParams).weight = weight
        }
    }

    private fun applyWeights() {
        setWeight(firstText, firstWeight)
        setWeight(secondText, secondWeight)
        setWeight(thirdText, thirdWeight)
    }

    val maxLineCount: Int
        /**
         * returns the max number of lines of the second and third texts
         */
        get() {
            // The first column is left out; with both others null the result is 0.
            var result = 0

            // Take max line count
            result = (if (secondText != null) secondText.getLineCount() else 0)
            result = (if (thirdText != null) max(result, thirdText.getLineCount()) else result)

            return result
        }

    /**
     * Set one text size for all prizes to make it equal in row and column
     */
    var textSize: Float
        get() = if (firstText != null)
            /**
             * Returns the first non-null view's size in pixels, or 0 when all are null.
             */
            firstText.getTextSize()
        else if (secondText != null)
            secondText.getTextSize()
        else if (thirdText != null)
            thirdText.getTextSize()
        else
            0f
        set(textSize) {
            // Pixel units match what the getter returns, so reading a size and writing it back
            // keeps it unscaled by density.
            if (firstText != null) {
                firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            if (secondText != null) {
                secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            if (thirdText != null) {
                thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        }

    /**
     * Run effect when text view is already laid out
     */
    fun runWhenLaidOut(lambda: () -> Unit) {
        // Posts only to the first non-null view, so the lambda runs once, later on the UI thread;
        // with all three null it never runs.
        if (firstText != null) firstText.post(Runnable { lambda() })
        else if (secondText != null) secondText.post(Runnable { lambda() })
        else if (thirdText != null) thirdText.post(Runnable { lambda() })
    }
}
