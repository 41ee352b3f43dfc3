/*
 * A MaterialEditTextHolder whose text field acts as a tap target rather than a typing target. When
 * the MaterialEditText child is added, the field is made non-focusable, the holder's own click is
 * forwarded to the field, and an arrow image is placed in the top end corner. Because
 * setOnClickListener is overridden to pass listeners to the field, a listener set on the holder
 * runs when either the field or the holder is tapped.
 */
package com.obrelia.util.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.cydabex.R
import com.rengwuxian.materialedittext.MaterialEditText

class PickerMaterialEditTextHolder : MaterialEditTextHolder {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is MaterialEditText) {
            // super is used here because this class's own setOnClickListener would send the
            // listener to the field instead of the holder.
            super.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    materialEditText?.callOnClick()
                }
            })
            // Clears any listener on the field, so taps do nothing until a caller supplies one
            // through setOnClickListener.
            materialEditText?.setOnClickListener(null)
            materialEditText?.isFocusable = false

            val imageView = ImageView(context)
            imageView.setImageDrawable(resources.getDrawable(R.mipmap.arrow))
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP or Gravity.END

            // Converts 20dp to pixels for the current screen density; at density 3 this gives 60
            // px.
            layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
            // This call re-enters addView, but the ImageView is not a MaterialEditText, so no
            // further arrow is added.
            addView(imageView, layoutParams)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        materialEditText?.setOnClickListener(l)
    }
}
