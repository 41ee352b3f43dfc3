/*
 * Receives a loaded bitmap and installs it into a LevelListDrawable shown in a boleto row. The
 * drawable is switched to that image, and the row's text is then reassigned so that it is redrawn.
 */
package com.cydabex.listadapters

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable

import com.cydabex.activities.AbstractActivity
import com.cydabex.library.databinding.RowBoletoBinding
import com.cydabex.utils.rx.CRCydaBexObserver

class ImageLevelObserver(private val drawable: LevelListDrawable, private val binding: RowBoletoBinding, activity: AbstractActivity
): CRCydaBexObserver<Bitmap?>(activity) {

    /**
     * The base observer handles the value first, and only then is the drawable updated.
     */
    override fun onNext(it: Bitmap?) {
        super.onNext(it)
        // A null bitmap leaves the drawable at its current level.
        if (it != null) {
            val bitmapDrawable = BitmapDrawable(it)
            // This maps level 1 exactly, as both minimum and maximum, to the bitmap, so
            // setLevel(1) selects it in place of whatever lower level was shown before.
            drawable.addLevel(1, 1, bitmapDrawable)
            drawable.setLevel(1)
            // Re-set the text so it is redrawn with the loaded image
            val text = binding.boletoCombinacion.text
            binding.boletoCombinacion.text = text
        }
    }
}
