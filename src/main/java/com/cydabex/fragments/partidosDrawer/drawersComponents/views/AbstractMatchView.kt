/*
 * Base FrameLayout for one match row. Subclasses choose the layout resource and expose its team
 * texts, shields, selector texts and number slot through the abstract methods.
 */
package com.cydabex.fragments.partidosDrawer.drawersComponents.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes

abstract class AbstractMatchView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    @LayoutRes
    abstract fun getLayout(): Int
    abstract fun setNumberDrawable(drawable: Drawable)
    abstract fun getCenterSelector(): TextView
    abstract fun getLeftSelector(): TextView
    abstract fun getRightSelector(): TextView
    abstract fun getShieldLocal(): ImageView
    abstract fun getShieldVisitor(): ImageView

    abstract fun setNumPartido(numPartido: Int)
    abstract fun setTextLocal(textLocal: String)
    abstract fun setTextVistor(textVisitor: String)

    /**
     * This runs in the base constructor, so getLayout and the subclass onViewAdded, which is
     * triggered when the inflated child is attached to this view, both execute before subclass
     * property initializers.
     */
    init {
        inflate(context, getLayout(), this)
    }
}
