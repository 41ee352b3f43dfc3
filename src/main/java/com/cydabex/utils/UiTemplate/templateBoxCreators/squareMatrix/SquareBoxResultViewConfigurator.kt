/*
 * Result-mode cell binder that adds a centred black text view, in a bold font, showing the
 * number's text and filling the cell's container.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators.squareMatrix

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.cydabex.R
import com.cydabex.beans.Numero
import com.cydabex.utils.FontsUtils

class SquareBoxResultViewConfigurator(private val context:Context) :
    SquareBoxViewConfiguratorI<Numero> {

    private val fonts: FontsUtils = FontsUtils(context)

    override fun bind(view: View, position: Int, data: Numero) {
        val text:AppCompatTextView = AppCompatTextView(context)
        text.layoutParams=FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        // The text size shrinks or grows to fit the cell, from 10 to 100 dip in 2 dip steps.
        text.setAutoSizeTextTypeUniformWithConfiguration(10, 100, 2, TypedValue.COMPLEX_UNIT_DIP)
        text.text=data.numero
        text.textAlignment=View.TEXT_ALIGNMENT_CENTER
        val black:Int = ContextCompat.getColor(context, R.color.black)
        text.setTextColor(black)
        text.typeface = fonts.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
        // The view passed in must contain a FrameLayout with id container, as produced by
        // SquareBoxGeneralViewGenerator.
        val containerParent:FrameLayout = view.findViewById(R.id.container)
        containerParent.addView(text)
    }
}
