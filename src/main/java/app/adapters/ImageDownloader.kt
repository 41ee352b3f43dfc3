/*
 * Downloads and decodes a bitmap from the given URL when invoked; any Throwable is logged and
 * becomes a null result.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import logging.Logger
import java.net.URL

internal class ImageDownloader(private val url: String?) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (t: Throwable) {
            Logger.error("SmsRetrieverCydabex", "Problem obtaining image with source: $url", t)
            null
        }
    }
}
