/*
 * Inflates its layout into this frame and appends notes, parsed as legacy-mode HTML, to the info
 * text view; each call adds to earlier text rather than replacing it.
 */
package com.cydabex.utils.customViews.tableResultados

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import app.binding.InfoEscrutinioBinding
import java.util.ArrayList

class InfoEscrutinioView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyle: Int  = 0):FrameLayout(context,attrs,defStyle) {
	private val inflater: LayoutInflater
	private val binding: InfoEscrutinioBinding

	init {
		inflater = LayoutInflater.from(context)
		binding = InfoEscrutinioBinding.inflate(inflater, this, true)

	}


	fun setInfoEscrutinio(notes:ArrayList<String>){
		for(texto in notes) {
			// Two breaks after each note leave a blank line between notes.
			binding.info.append(
					HtmlCompat.fromHtml(
							texto+"<br/><br/>",
							HtmlCompat.FROM_HTML_MODE_LEGACY))
		}

	}
}
