/*
 * Builds a results table: one header cell per header field, then one inflated row per data row,
 * showing as many columns as the header has fields. Each row's text views go to a RowTextScaler,
 * and once all rows are added one pass is scheduled to shrink text until cells fit. A null table
 * or an empty row list shows the empty-results layout instead. setFontsUtils must come before
 * setEscrutinioTable for row typefaces to apply.
 */
package com.cydabex.utils.customViews.tableResultados

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.EscrutinioVacioBinding
import app.binding.ResultadosTableBinding
import com.cydabex.R
import com.cydabex.beans.EscrutinioTableRow
import com.cydabex.beans.TablaEscrutinio
import com.cydabex.utils.FontManager

class TableResultadosView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyle: Int  = 0):FrameLayout(context,attrs,defStyle) {
	private val inflater = LayoutInflater.from(context)
	private val binding = ResultadosTableBinding.inflate(inflater, this, true)
	private var fontsUtils: FontManager? = null
	private val rowScaler = RowTextScaler(context)

	/**
	 * size is the header field count: 0 hides every cell, 1 shows the first, 2 the first two, 3 or
	 * more all three; hidden cells are still registered with the scaler.
	 */
	private fun createRowView(row: EscrutinioTableRow, size: Int): View {
		val view = inflater.inflate(R.layout.row_resultado_premio, binding.contentLayout, false)
		val firstElement = view.findViewById<View>(R.id.textCategoria) as TextView
		firstElement.text = row.firstElement
		if (fontsUtils != null) {
			firstElement.typeface = row.getFirstElementTypeFace(fontsUtils!!)
		}
		if (size >= 1) {
			firstElement.visibility = VISIBLE
		} else {
			firstElement.visibility = GONE

		}
		val secondElement = view.findViewById<View>(R.id.textAcertantes) as TextView
		if (size >= 2) {
			secondElement.text = row.secondElement
			if (fontsUtils != null) {
				secondElement.typeface = row.getSecondElementTypeFace(fontsUtils!!)
			}
			secondElement.visibility = VISIBLE
		} else {
			secondElement.visibility = GONE
		}


		val thirdElement = view.findViewById<View>(R.id.textPremios) as TextView
		if (size >= 3) {
			thirdElement.text = row.thirdElement
			if (fontsUtils != null) {
				thirdElement.typeface = row.getThirdElementTypeFace(fontsUtils!!)
			}
			thirdElement.visibility = VISIBLE
		} else {
			thirdElement.visibility = GONE
		}

		rowScaler.addRow(ResultRowViews(firstElement, secondElement, thirdElement))
		return view

	}

	private fun populateRows(rows: List<EscrutinioTableRow>, size: Int) {
		if (rows.isNotEmpty()) {
			rows.forEachIndexed { index, row ->
				val rowView = createRowView(row, size)
				// Rows at even indexes 0, 2, 4 get the striped background; odd rows keep the
				// layout's own.
				if (index%2==0){
					val root = rowView.findViewById<LinearLayout>(R.id.rootResultadoPremio)
					@Suppress("DEPRECATION")
					root.setBackgroundColor(resources.getColor(R.color.row_resultado_premio_background))
				}
				binding.contentLayout.addView(rowView)
			}
		} else {
			//Si no hay filas no hay ni nada
			val emptyBinding = EscrutinioVacioBinding.inflate(inflater, binding.contentLayout, false)
			binding.contentLayout.addView(emptyBinding.root)
		}
		// Also runs after the empty layout is added; with no registered rows it does nothing.
		rowScaler.scheduleResize()
	}

	/**
	 * The first field gets weight 0.4, left padding and left alignment, the rest 0.3, right
	 * padding and right alignment, the same split ResultRowViews starts from. Returns the field
	 * count, 0 for a null row or fields, which decides how many columns rows show.
	 */
	private fun addHeaderCells(row: EscrutinioTableRow?): Int {
		row?.fields?.let { fields ->
			fields.forEachIndexed { index, field ->
				val cell = HeaderResultadoView(context)

				cell.setupView(field)
				// one_dp in pixels, so the padding below is 10 dp.
				val density = resources.getDimensionPixelSize(R.dimen.one_dp)
				var weight = 0.3f
				if (index == 0) {
					cell.setPadding(10 * density, 0, 0, 0)
					weight = 0.4f

				} else {
					cell.setPadding(0, 0, 10 * density, 0)
				}
				val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
				if (index == 0) {
					cell.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
				} else {
					cell.setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
				}
				params.gravity = Gravity.CENTER_VERTICAL
				cell.layoutParams = params

				binding.tabHeader.addView(cell)

			}

			binding.tabHeader.refreshDrawableState()
		}
		return row?.fields?.size ?: 0
	}

	/**
	 * Each call appends to the existing header and content without clearing them.
	 */
	fun setEscrutinioTable(escrutinio:TablaEscrutinio?) {
		if (escrutinio != null){
			val size = addHeaderCells(escrutinio.header)
			populateRows(escrutinio.rows, size)
		}else{
			//en el caso de que no haya resultados mostramos informacion al respecto
			val emptyBinding = EscrutinioVacioBinding.inflate(inflater, binding.contentLayout, false)
			binding.contentLayout.addView(emptyBinding.root)
		}
	}

	fun setFontsUtils(fontsUtils: FontManager){
		this.fontsUtils = fontsUtils
	}
}
