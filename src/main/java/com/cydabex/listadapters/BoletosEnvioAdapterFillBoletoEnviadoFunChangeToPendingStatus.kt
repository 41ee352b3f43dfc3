/*
 * Callable that applies one status look to a text and image pair: invoking it colours the text
 * with R.color.resalted_text, resolved through the adapter's activity, and shows ico_pending.
 */
package com.cydabex.listadapters

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R

internal class BoletosEnvioAdapterFillBoletoEnviadoFunChangeToPendingStatus(
    private val textView: TextView,
    private val adapter: BoletosEnvioAdapter,
    private val imageView: ImageView
) : () -> Unit {

    override fun invoke() {
        textView.setTextColor(
            ContextCompat.getColor(this.adapter.activity, R.color.resalted_text)
        )
        imageView.setImageResource(
            R.drawable.ico_pending
        )
    }

}
