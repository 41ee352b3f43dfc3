package com.obrelia.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydabex.R

/**
 * Custom class for managing multiple action buttons.
 */
class ActionButtonWidget : LinearLayout, View.OnClickListener {

    /**
     * Click listener.
     */
    internal var clickListener: OnClickListener? = null

    /**
     * Layout inflater.
     */
    lateinit var layoutInflater: LayoutInflater

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Add a new action button to the container.
     * @param id        An id for the button.
     * @param layoutId  Resource ID of layout to inflate to create the button with.
     * @param imageId   Resource ID of icon for the button.
     * @param titleId   Resource ID of title for the button.
     */
    fun addButton(id: Int, layoutId: Int, imageId: Int, titleId: Int) {
        // Not attached on inflate, so the returned view is the button root itself, which gets the
        // id and is added below.
        val view = layoutInflater.inflate(layoutId, this, false)
        view.id = id

        // The button layout must contain R.id.imageView and R.id.button; the casts throw
        // otherwise.
        val imageView = view.findViewById(R.id.imageView) as ImageView
        imageView.setImageDrawable(ContextCompat.getDrawable(context, imageId))

        val buttonView = view.findViewById(R.id.button) as TextView
        buttonView.setText(titleId)

        // Clicks go through this widget, so one listener serves all buttons and tells them apart
        // by the view id.
        view.setOnClickListener(this)

        addView(view)
    }

    override fun onClick(view: View) {
        clickListener?.onClick(view)
    }

    /**
     * Sets the click listener for all buttons.
     * @param listener    Listener for handling the click actions.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Only stored; the container itself is not made clickable by this.
        this.clickListener = listener
    }
}
