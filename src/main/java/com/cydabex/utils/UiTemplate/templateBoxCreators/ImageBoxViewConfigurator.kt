/*
 * Fills a container with the template image layout, loading the image from a URL with a loading
 * placeholder and either showing a coloured caption sized to a fifth of the container height or
 * hiding it.
 */
package com.cydabex.utils.UiTemplate.templateBoxCreators

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cydabex.R
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class ImageBoxViewConfigurator(private val context: Context, private val layoutInflater: LayoutInflater) {

    fun bindTemplateView(container: ViewGroup, url: String, text: String?, color: String?) {
        // With a non-null root the layout is attached and inflate returns the container, so the
        // lookups below search its children.
        val templateView = layoutInflater.inflate(R.layout.view_template_image, container)

        val imageView = templateView.findViewById<ImageView>(R.id.imageComodin)
        UrlImageViewHelper.loadUrl(imageView, url, R.drawable.loading, imageView.width, imageView.height)

        val textView = templateView.findViewById<TextView>(R.id.textComodin)
        if (text != null) {
            textView.text = text
            if (color != null)
                textView.setTextColor(Color.parseColor(color))
            // Posted so the container is measured first; 500 px gives a 100 px caption.
            container.post { applyHeightFraction(textView, container) }
            return
        }
        textView.visibility = View.GONE
    }


    private fun applyHeightFraction(view: TextView, container: ViewGroup) {
        val params = view.layoutParams
        params.height = (container.height * 0.2).toInt()
        view.layoutParams = params
    }
}
