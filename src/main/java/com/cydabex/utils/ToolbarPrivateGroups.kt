/*
 * A toolbar view for joining a private group by code. It inflates its binding into itself and
 * exposes setters for the help text, input filters, button listeners and the new button's
 * visibility. It returns the typed code either raw or URL-encoded. The join button's background
 * shows whether a code has been entered: it starts with a disabled drawable, and a text watcher
 * switches back to the layout's own background once the field is non-empty. Text and focus changes
 * both refresh the hint color, and the help button toggles the help panel.
 */
package com.cydabex.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.PrivateSyrelixToolbarBinding
import com.cydabex.R
import java.net.URLEncoder

class ToolbarPrivateGroups @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before the init block, so it is already inflated and attached when init wires the
     * listeners.
     */
    private val binding : PrivateSyrelixToolbarBinding = PrivateSyrelixToolbarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Both backgrounds are captured once in init and only swapped onto the join button afterwards.
     */
    private var defaultJoinBackground : Drawable
    private var disabledJoinBackground : Drawable

    fun setHelpText(helpText: String) {
        binding.textToolbarHelp.text = helpText
    }

    fun getSyrelixCode(encode: Boolean): String {
        val text = binding.privateSyrelixCode.text.toString()
        // Uses form encoding, so a space becomes '+'; for example, "ab c" is returned as "ab+c".
        return if(encode)
            URLEncoder.encode(text, "UTF-8")
        else
            text
    }

    fun setFiltersToSyrelixCodeTextView(filters: Array<InputFilter>) {
        binding.privateSyrelixCode.filters = filters
    }

    fun setOnClickListenerOnJoinButton(event: View.OnClickListener) {
        binding.joinPrivateSyrelix.setOnClickListener(event)
    }

    fun setOnClickListenerOnNewButton(event: View.OnClickListener) {
        binding.newPrivateSyrelix.setOnClickListener(event)
    }

    fun setVisibilityNewButton(visibility: Int) {
        binding.newPrivateSyrelix.visibility = visibility
    }

    /**
     * Focused and empty gives the translucent hint color; unfocused and empty gives the plain one;
     * with text present the hint color is left unchanged because the hint is not shown.
     */
    private fun updateHintColor() {
        if (binding.privateSyrelixCode.hasFocus() && binding.privateSyrelixCode.text.isNullOrEmpty()) {
            binding.privateSyrelixCode.setHintTextColor(ContextCompat.getColor(context, R.color.gray_brown_with_alhpa))
        } else if(binding.privateSyrelixCode.text.isNullOrEmpty()){
            binding.privateSyrelixCode.setHintTextColor(ContextCompat.getColor(context, R.color.gray_brown))
        }
    }

    init {
        binding.botonAyudaJoin.setOnClickListener {
            ViewUtils.toggleVisibility(binding.privateToolbarHelp)
        }

        defaultJoinBackground = binding.joinPrivateSyrelix.background
        try {
            // getDrawable throws NotFoundException when the drawable is missing; the fallback
            // below reuses the default background, so both states then look the same.
            disabledJoinBackground =  context.resources.getDrawable(R.drawable.button_background_disabled_square_left, context.theme)

        } catch (_: Resources.NotFoundException) {
            disabledJoinBackground = binding.joinPrivateSyrelix.background
        }
        // The button starts in the disabled look and keeps it until the watcher sees text.
        binding.joinPrivateSyrelix.background = disabledJoinBackground

        binding.privateSyrelixCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null or empty Editable counts as empty and restores the disabled background.
                if ((s?.length ?: 0) > 0) {
                    binding.joinPrivateSyrelix.background = defaultJoinBackground
                } else {
                    binding.joinPrivateSyrelix.background = disabledJoinBackground
                }

                // Actualizar color del hint cuando cambia el texto
                updateHintColor()
            }
        })
        // setOnFocusChangeListener replaces any previous listener, so a later call on this field
        // elsewhere would stop these hint updates.
        binding.privateSyrelixCode.setOnFocusChangeListener { _, _ ->
            // Actualizar color del hint cuando cambia el focus
            updateHintColor()
        }
    }
}
