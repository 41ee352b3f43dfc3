/*
 * Shows a titled form row whose help text a help button folds open and shut, plus a container that
 * callers fill with their own input view. The binding is inflated into this layout once, and the
 * click listener set in init toggles the help section for the life of the view.
 */
package com.cydabex.utils.customViews.FormRows

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydabex.library.databinding.ViewFormRowBinding

class FormRowView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFormRowBinding = ViewFormRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.buttonHelp.setOnClickListener { onToggleClick(this@FormRowView, it) }
    }

    private fun onToggleClick(view: FormRowView, buttonHelp: View) {
        // Any state other than GONE, including INVISIBLE, counts as shown, so a click hides it.
        if (view.binding.helpSection.visibility == View.GONE) {
            view.binding.helpSection.visibility = View.VISIBLE
        } else {
            view.binding.helpSection.visibility = View.GONE
        }
    }


    fun setContentHidden(hide: Boolean) {
        if (hide) {
            binding.buttonHelp.visibility = View.GONE
            binding.guideline1.setGuidelinePercent(0.6f)
        } else {
            binding.guideline1.setGuidelinePercent(0.48f)
            binding.buttonHelp.visibility = View.VISIBLE
        }
    }

    fun getContainerView(): FrameLayout = binding.container

    fun setTextHelp(text: CharSequence) {
        binding.textViewHelp.text = text
    }

    fun setTextTitle(text: CharSequence) {
        binding.textViewTitle.text = text
    }
}
