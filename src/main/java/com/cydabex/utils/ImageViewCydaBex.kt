/*
 * Image view that hands each image it shows to the injected adapter. A layout can name a drawable,
 * which the adapter looks up during construction. A layout flag also chooses whether
 * setImageResource decodes the resource into a bitmap itself. Each setImageResource records the id
 * and ends with adaptImageView2, and start repeats that step for the recorded id. Injection
 * happens at most once per view, through ensureInjected, which each path calls before it uses the
 * adapter.
 */
package com.cydabex.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cydabex.R
import com.cydabex.CydaBexApp
import app.services.EndpointResourceAdapter
import javax.inject.Inject

open class ImageViewCydaBex @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    @Inject
    lateinit var resourceAdapterToEndpoint: EndpointResourceAdapter
    var resId = 0
        private set

    private var drawableName: String? = null
    private var customDrawing = false
    var initted = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewCydaBex, defStyle, 0)
        try {
            drawableName = a.getString(1)
            customDrawing = a.getBoolean(0, false)
            // Attribute index 1 is the drawable name and index 0 the custom-drawing flag; when the
            // adapter returns nothing for the name, the view keeps whatever image it already has.
            drawableName?.let {
                ensureInjected()
                resourceAdapterToEndpoint.getDrawableById2(it)?.let { d -> setImageDrawable(d) }
            }
        } finally {
            a.recycle()
        }
    }

    override fun setImageResource(resId: Int) {
        this.resId = resId
        ensureInjected()
        if (customDrawing) {
            try {
                if (this !is RoundedImageView) {
                    // Only custom drawing outside RoundedImageView decodes the bitmap here. An
                    // IllegalArgumentException from that path falls back to the superclass call,
                    // so the image is still set before adaptImageView2 runs.
                    val d = createBitmapDrawable(resId)
                    setImageDrawable(d)
                } else
                    super.setImageResource(resId)
            } catch (e: IllegalArgumentException) {
                super.setImageResource(resId)
            }
        } else {
            super.setImageResource(resId)
        }

        resourceAdapterToEndpoint.adaptImageView2(this)
    }

    private fun createBitmapDrawable(resId: Int): Drawable {
        val options = BitmapFactory.Options()
        // A sample size of 1 decodes at full resolution, with no downscaling.
        options.inSampleSize = 1
        val bitmap = BitmapFactory.decodeResource(context.resources,
                resId, options)
        return BitmapDrawable(context.resources,
                bitmap)
    }

    /**
     * Adapts the shown image to the endpoint again, as every setImageResource does (the KYC
     * capture masks call it once their layout is up).
     */
    fun start() {
        ensureInjected()
        // A view that no setImageResource has given an image yet has no resource to adapt.
        if (resId != 0) resourceAdapterToEndpoint.adaptImageView2(this)
    }

    private fun ensureInjected() {
        if (!initted) {
            (context.applicationContext as CydaBexApp).component.injectImageViewCydaBex(this)
            initted = true
        }
    }

}
