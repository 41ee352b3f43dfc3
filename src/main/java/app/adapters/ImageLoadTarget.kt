/*
 * Receives a downloaded bitmap and shows it through the row's LevelListDrawable by adding it as
 * level 1 and switching to that level. A null bitmap leaves the drawable at its current level, and
 * the superclass's success handling runs first in either case.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import app.binding.RowBoletoBinding
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.rx.RxErrorObserver

class ImageLoadTarget(private val leveldrawable: LevelListDrawable, private val binding: RowBoletoBinding,
                      activity: AbstractActivity)
    : RxErrorObserver<Bitmap?>(activity) {
    override fun onSuccess2(t: Bitmap?) {
        super.onSuccess2(t)
        t?.let {
            val d = BitmapDrawable(it)
            leveldrawable.addLevel(1, 1, d)
            leveldrawable.level = 1
            // Re-setting the text makes the view redraw with the loaded image
            binding.titleText.text = binding.titleText.text
        }
    }
}
