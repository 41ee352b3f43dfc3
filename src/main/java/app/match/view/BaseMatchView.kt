/*
 * Defines the shared contract for a match view: a FrameLayout exposing two team shields, three
 * selector texts and setters for match number, team names and a center-selector drawable.
 */
package app.match.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

abstract class BaseMatchView(context: Context, attrs: AttributeSet?, defStyle: Int):
    FrameLayout(context, attrs, defStyle) {

    abstract val layout: Int
    abstract val shieldLocal: ImageView
    abstract val shieldVisitor: ImageView
    abstract val leftSelector: TextView
    abstract val centerSelector: TextView
    abstract val rightSelector: TextView
    abstract fun setNumPartido(numPartido: Int)
    abstract fun setTextLocal(localText: String)
    abstract fun setTextVistor(visitorText: String)
    abstract fun setCenterSelectorDrawable(drawable: Drawable)

    init {
        // The layout chosen by the subclass is inflated and attached to this view, so the subclass
        // receives its root through onViewAdded during construction.
        inflate(context, layout, this)
    }

}
