/*
 * A toolbar search box that passes each text change to a pluggable filter listener, then shows the
 * result count that listener reports and shows or hides a clear button. Typing in filtro fires
 * onTextChanged, which hands the text and the shared FilterState to the listener, which is
 * expected to write the new count into that state before setCountText reads it. The clear button
 * empties the field and so re-runs the same path with an empty string. The help button toggles a
 * help panel, and the IME Done action hides the keyboard.
 */
package com.cydabex.utils.customViews

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.utils.ViewUtils
import app.binding.AdminToolbarSearchBinding

class BuscadorAdminsToolbarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    private val binding = AdminToolbarSearchBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as a no-op so text changes before setOnFilterListener is called do nothing, leaving
     * the count at its last value (initially 0).
     */
    private var filterListener: FilterListener = NoOpFilterListener()
    /**
     * One instance is reused for every filter call, so the label always shows whatever count the
     * last applyFilter left here.
     */
    private val filterState: FilterState = FilterState()

    private val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * Only updateCount can change count from outside, because the setter is private.
     */
    class FilterState {
        var count = 0
            private set

        fun updateCount(newCount: Int) {
            count = newCount
        }
    }

    init {
        with(binding) {
            buttonAyuda.setOnClickListener(::onSearchClick)
            setBackgroundResource(R.color.white)

            filtroCleanButton.setOnClickListener(::onClearClick)

            filtro.setOnEditorActionListener { view, actionId, event -> onEditorAction(context, view, actionId, event) }
            filtro.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null text is treated as empty, so it hides the clear button like a cleared
                    // field does.
                    val toCompare = s?.toString() ?: ""
                    // The filter must run before setCountText so the label reflects the count for
                    // this text, not the previous one.
                    filterListener.applyFilter(toCompare, filterState)
                    setCountText()
                    if (toCompare.isEmpty()) {
                        filtroCleanButton.visibility = View.GONE
                    } else {
                        filtroCleanButton.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun onSearchClick(view: View) {
        ViewUtils.toggleVisibility(binding.ayudaFavorita)
    }

    private fun onClearClick(view: View) {
        // Setting empty text triggers onTextChanged, which reapplies the filter with "" and hides
        // this button.
        binding.filtro.setText("")
    }

    /**
     * Only IME_ACTION_DONE is consumed; any other action returns false so the editor's default
     * handling still runs.
     */
    private fun onEditorAction(context: Context, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The cast requires this view to be created with an Activity context, otherwise it
            // throws ClassCastException.
            ViewUtils.hideKeyboard(context as Activity)
            handled = true
        }
        return handled
    }

    fun setOnFilterListener(listener: FilterListener) {
        filterListener = listener
    }

    interface FilterListener {
        fun applyFilter(filter: String, filterState: FilterState)
    }

    private class NoOpFilterListener : FilterListener {
        override fun applyFilter(filter: String, filterState: FilterState) {
            //NOOP
        }
    }

    private fun setCountText() {
        // Count followed by a localized suffix, e.g. a count of 3 gives "3 " plus adminShort.
        val countText = "${filterState.count} ${CydaBexApp.strings.withKey.global.adminShort}"
        binding.resultCountTextView.text = countText
    }


}
