/*
 * Chrome client whose default video poster is a blank, transparent 1x1 bitmap, so the web view
 * shows no placeholder image before the video plays.
 */
package com.cydabex.utils.customViews.winners

import android.graphics.Bitmap
import android.webkit.WebChromeClient

class WebVideoChromeClient : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap =
        Bitmap.createBitmap(
            1,
            1,
            Bitmap.Config.ARGB_8888,
        )
}
