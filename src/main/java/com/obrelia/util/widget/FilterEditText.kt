package com.obrelia.util.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import com.cydabex.R
import java.util.Locale

/**
 * A class representing a search edit text view.
 */
class FilterEditText : CardView {

    /**
     * An interface for handling listener calls from the edit text.
     */
    interface Listener {

        /**
         * A callback for handling the search string changes.
         * @param filterText    The new search string.
         */
        fun onSearchFilterChanged(filterText: String)

    }

    /**
     * View listener.
     */
    private var listener: Listener? = null

    /**
     * Edit text view.
     */
    private var editText: EditText? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Initialization.
     * @param context   The current context of the activity the the view is on.
     */
    private fun init(context : Context) {
        radius = 1f
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attached to this card, so findViewById below searches the inflated children.
        val view = layoutInflater.inflate(R.layout.layout_filter_edit_text, this, true)

        editText = view.findViewById(R.id.searchText) as EditText?

        editText?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawables is the right-hand drawable; the layout must set
                // one, as a null entry would throw below.
                val DRAWABLE_RIGHT = 2
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.x >= (editText!!.width - editText!!.compoundDrawables[DRAWABLE_RIGHT].bounds.width())) {
                        // clicked on the drawable
                        if (!TextUtils.isEmpty(editText!!.text.toString())) {
                            // Clearing the text also fires onTextChanged, so the listener receives
                            // an empty filter.
                            editText!!.setText("")
                        }
                        // Consuming the up event on the icon keeps it from reaching the text
                        // field; other touches return false and edit normally.
                        return true
                    }
                }
                return false
            }
        })

        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every change, including setText, and passes the text lowercased with
                // the default locale.
                listener?.onSearchFilterChanged(searchString)
            }
        })
    }

    /**
     * @return The lowercased current search text.
     */
    val searchString: String
        get() = editText?.text.toString().lowercase(Locale.getDefault())

    /**
     * Set the view enabled state.
     * @param enabled   true for enabled, false for disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        // Only the inner field is toggled; the card's own enabled state is left unchanged.
        editText?.isEnabled = enabled
    }

    /**
     * Set the listener for search string changes.
     * @param listener  The listener to notify.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Set the edit text text.
     * @param text  The text to show.
     */
    fun setText(text: String) {
        editText?.setText(text)
    }

}
