package render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.InputStream

/**
 * Decodes an image read from a stream (off the main thread) and shows it in an ImageView (on the
 * view's thread). A stream that holds no decodable image leaves the view as it was.
 */
class ImageRenderer private constructor(private val bitmap: Bitmap?) {

    fun into(view: ImageView) {
        bitmap?.let { view.post { view.setImageBitmap(it) } }
    }

    companion object {
        @JvmStatic
        fun decode(stream: InputStream): ImageRenderer = ImageRenderer(BitmapFactory.decodeStream(stream))
    }
}
