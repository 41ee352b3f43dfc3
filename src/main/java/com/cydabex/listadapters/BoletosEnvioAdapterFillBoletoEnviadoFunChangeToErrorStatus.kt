/*
 * Callable that applies one status look to a text and image pair: invoking it colours the text
 * with R.color.red, resolved through the adapter's activity, and shows ico_error.
 */
package com.cydabex.listadapters

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R

internal class BoletosEnvioAdapterFillBoletoEnviadoFunChangeToErrorStatus(
    private val textView: TextView,
    private val adapter: BoletosEnvioAdapter,
    private val imageView: ImageView
) : () -> Unit {

    override fun invoke() {
        textView.setTextColor(
            ContextCompat.getColor(this.adapter.activity, R.color.red)
        )
        imageView.setImageResource(
            R.drawable.ico_error
        )
    }

}
