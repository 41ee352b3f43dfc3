/*
 * Acts as a function that downloads and decodes an image from a URL string and returns null
 * instead of throwing.
 */
package com.cydabex.listadapters

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.cydabex.services.log.LoggerService

import java.net.URL

class ImageSourceLoader(private val source: String) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return try {
            // This blocks the calling thread while reading the stream, and use closes the stream
            // afterwards. decodeStream itself returns null when the data cannot be decoded.
            URL(source).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (t: Throwable) {
            LoggerService.error("SmsRetrieverApp", "Problem obtaining image with source: $source", t)
            null
        }
    }
}
