/*
 * A FrameLayout that lets the user switch a text field between masked and visible password entry.
 * As children are added, addView keeps the MaterialEditTextHolder child and the ImageButton child,
 * and it routes the button's clicks to togglePasswordVisible. Once both children are present, it
 * draws the current state. updatePasswordUI turns the passwordVisible flag into three changes: the
 * field's input type, the button's icon and the button's content description. It also keeps the
 * cursor where it was.
 */
package com.obrelia.util.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import com.cydabex.R

class PasswordMaterialEditTextHolder : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set whenever an ImageButton child is added, so a later ImageButton replaces an earlier one
     * and takes over the click handling.
     */
    private var passwordButton: ImageButton? = null
    private var materialEditTextHolder: MaterialEditTextHolder? = null
        private set(value) {
            field = value
        }
    /**
     * Starts false, so the first render after both children exist shows the masked state.
     */
    private var passwordVisible = false

    private fun updatePasswordUI() {
        if (materialEditTextHolder != null) {
            val editText = materialEditTextHolder!!.materialEditText
            if (editText != null) {
                // Changing the input type can move the cursor, so its position is saved here and
                // put back at the end.
                val pos = editText!!.selectionStart

                // Only the class bits (for example TYPE_CLASS_TEXT) and the flag bits are kept,
                // and the old variation bits are dropped. The new password variation therefore
                // replaces the previous one instead of being ORed onto it. For example,
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD keeps TYPE_CLASS_TEXT and then
                // gains TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
                val inputTypeNoVariation = editText!!.inputType and InputType.TYPE_MASK_CLASS
                val inputTypeNoClass = editText!!.inputType and InputType.TYPE_MASK_FLAGS

                if (passwordVisible) {
                    if (passwordButton != null) {
                        // The field's hint is passed as the format argument of the description
                        // string.
                        passwordButton!!.contentDescription = resources.getString(R.string.content_description_password_visibility_off, editText!!.hint)
                    }
                    // ImageButton extends ImageView, so this check holds whenever passwordButton
                    // is non-null.
                    if (passwordButton is ImageView) {
                        (passwordButton as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_eye_strike))
                    }
                    if (materialEditTextHolder != null) {
                        materialEditTextHolder!!.setInputType(inputTypeNoClass or inputTypeNoVariation or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    }
                } else {
                    if (passwordButton != null) {
                        passwordButton!!.contentDescription = resources.getString(R.string.content_description_password_visibility_on, editText!!.hint)
                    }
                    if (passwordButton is ImageView) {
                        (passwordButton as ImageView).setImageDrawable(resources.getDrawable(R.drawable.ic_eye))
                    }
                    if (materialEditTextHolder != null) {
                        materialEditTextHolder!!.setInputType(inputTypeNoClass or inputTypeNoVariation or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    }
                }
                // Restore cursor position
                editText!!.setSelection(pos);
            }
        }
    }

    /**
     * ViewGroup's other addView overloads route to this one, so XML inflation and code both pass
     * through it for each child.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        if (child is MaterialEditTextHolder) {
            materialEditTextHolder = child
        }

        if (child is ImageButton) {
            passwordButton = child
            passwordButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    togglePasswordVisible()
                }
            })
            if (passwordButton != null) {
                // Dims the icon and clears the default button background, so only the eye drawable
                // shows.
                passwordButton!!.alpha = 0.65f
            }
            if (passwordButton != null) {
                passwordButton!!.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }

        }

        // Runs after every addition once both children exist, so the field's input type matches
        // passwordVisible regardless of the order the children are added in.
        if (passwordButton != null && materialEditTextHolder != null) {
            updatePasswordUI()
        }
    }

    fun getMaterialEditTextHolder(): MaterialEditTextHolder? {
        return materialEditTextHolder
    }

    /**
     * Flips the flag and redraws immediately. The button's click listener calls this, and callers
     * may also call it directly.
     */
    fun togglePasswordVisible() {
        passwordVisible = !passwordVisible

        updatePasswordUI()
    }
}
