/*
 * Holds up to three text cells of one result row and their layout weights, which start at 0.4, 0.3
 * and 0.3. When a cell wraps, redistributeWeight shifts weight toward it and writes all three
 * weights into the cells' LinearLayout params; postAction queues work on a cell so line counts are
 * read later.
 */
package com.cydabex.utils.customViews.tableResultados

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

internal class ResultRowViews(firstText: TextView?, secondText: TextView?, thirdText: TextView?) {
	private var firstText: TextView? = null
	private var secondText: TextView? = null
	private var thirdText: TextView? = null

	private var firstWeight = .4f
	private var secondWeight = .3f
	private var thirdWeight = .3f

	init {
		this.firstText = firstText
		this.secondText = secondText
		this.thirdText = thirdText

	}

	/**
	 * Only the weight field is set, with no relayout request here; the cast throws if the cell's
	 * parent is not a LinearLayout.
	 */
	private fun applyWeight(layout: View?, weight: Float) {
		if (layout != null) {
			val params = layout.layoutParams as LinearLayout.LayoutParams
			params.weight = weight
		}
	}

	private fun applyWeights() {
		applyWeight(this.firstText, this.firstWeight)
		applyWeight(this.secondText, this.secondWeight)
		applyWeight(this.thirdText, this.thirdWeight)
	}

	/**
	 * Checks the second, then first, then third cell and acts only on the first one found
	 * wrapping; arg 0.1 with a wrapped second cell turns 0.4, 0.3, 0.3 into 0.3, 0.4, 0.3.
	 */
	fun redistributeWeight(arg: Float) {
		if((this.secondText?.lineCount ?: 0) > 1){
			moveWeightToSecond(arg)
		}else if((this.firstText?.lineCount ?: 0) > 1){
			moveWeightToFirst(arg)
		}else if((this.thirdText?.lineCount ?: 0) > 1){
			moveWeightToSecondAndThird(arg)
		}
	}

	// Mueve parte del peso hacia el segundo elemento
	fun moveWeightToSecond(arg: Float) {
		this.firstWeight -= arg
		this.secondWeight += arg
		applyWeights()
	}

	//Mueve parte del peso hacia el primer elemento
	fun moveWeightToFirst(arg: Float) {
		this.secondWeight -= arg
		this.firstWeight += arg
		applyWeights()
	}

	//Mueve el peso tanto hacia el segundo como hacia el tercero
	fun moveWeightToSecondAndThird(arg: Float) {
		// With arg 0.1, 0.4, 0.3, 0.3 becomes 0.35, 0.35, 0.4.
		val mitad = arg/2f
		this.firstWeight -= mitad
		this.secondWeight += mitad
		this.thirdWeight += arg
		applyWeights()
	}


	/**
	 * The first cell is not counted; a missing cell counts as 0.
	 */
	fun getMaxLineCount():Int{
		var lineCount = 0
		lineCount = this.secondText?.lineCount ?: 0

		if (this.thirdText != null) {
			val count = this.thirdText?.lineCount ?: 0
			if(count>lineCount) {
				lineCount = count
			}
		}
		return lineCount
	}

	/**
	 * Does nothing when all three cells are null.
	 */
	fun postAction(lambda:()->Unit){
		if (this.firstText != null) {
			this.firstText?.post {
				lambda()
			}
		} else if (this.secondText != null) {
			this.secondText?.post {
				lambda()
			}
		} else if (this.thirdText != null) {
			this.thirdText?.post {
				lambda()
			}
		}
	}

	fun setTextSizeAll(size:Float) {
		//Nos aseguramos que todas las celdas tienen el mismo tamaño
		this.firstText?.textSize = size
		this.secondText?.textSize = size
		this.thirdText?.textSize = size
	}

	/**
	 * Taken from the first non-null cell, 0 if there is none.
	 */
	val textSize:Float
		get() {
			//buscamos en todas las celdas
			return this.firstText?.textSize ?: (this.secondText?.textSize ?: (this.thirdText?.textSize ?: 0f))
		}
}
