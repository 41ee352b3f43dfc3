/*
 * Resolves the font named in a view's XML attributes to a Typeface loaded from the assets fonts
 * folder, caching each one by file name. readTypeFace reads the attribute and delegates to the
 * shared instance, so replacing that instance through setInstance also replaces the cache.
 */
package com.obrelia.sdk.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.cydabex.R
import java.util.HashMap

class FontManager private constructor() {

    companion object {

        private val TAG = FontManager::class.java.simpleName
        private const val FONT_FOLDER_IN_ASSETS = "fonts/"
        private var instance = FontManager()

        fun getInstance(): FontManager {
            return instance
        }

        fun setInstance(manager: FontManager) {
            instance = manager
        }

        fun readTypeFace(context: Context, attrs: AttributeSet): Typeface? {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.Fonts)
            var fontPath: String? = null
            val N = ta.indexCount
            // If fontSrc appears more than once, the last occurrence wins.
            for (i in 0 until N) {
                val attr = ta.getIndex(i)
                if (R.styleable.Fonts_fontSrc == attr) {
                    fontPath = ta.getString(attr)
                }
            }
            ta.recycle()
            if (fontPath != null) {
                return getInstance().getTypeface(context, fontPath)
            }
            // No fontSrc attribute gives the default typeface, whereas a path that fails to load
            // gives null.
            return Typeface.DEFAULT
        }
    }

    private val mTypeFaceArrayMap = HashMap<String, Typeface>()

    fun getTypeface(context: Context, fontFileName: String): Typeface? {
        var typeface = mTypeFaceArrayMap[fontFileName]
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.assets, FONT_FOLDER_IN_ASSETS + fontFileName)
                mTypeFaceArrayMap[fontFileName] = typeface
            } catch (e: RuntimeException) {
                // A failed load is not cached, so the next call with the same name tries the asset
                // again.
                typeface = null
            }
        }
        return typeface
    }
}
