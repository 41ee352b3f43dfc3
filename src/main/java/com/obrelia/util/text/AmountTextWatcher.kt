/*
 * Reformats an EditText's contents as a US-currency amount after every edit, treating the typed
 * digits as cents. Construction sets up the formatter and can blank its symbol; afterTextChanged
 * strips formatting, divides by 100, writes the result back and moves the cursor, with the watcher
 * detached meanwhile.
 */
package com.obrelia.util.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Currency amount text changed listener
 *
 */
class AmountTextWatcher private constructor(editText: EditText, maxLength: Int, withoutCurrencySymbol: Boolean) : TextWatcher {

    /**
     * A maxLength of -1 means the cursor always goes to the end of the formatted text.
     */
    constructor(editText: EditText) : this(editText, -1, false)

    constructor(editText: EditText, withoutCurrencySymbol: Boolean) : this(editText, -1, withoutCurrencySymbol)

    constructor(editText: EditText, maxLength: Int) : this(editText, maxLength, false)

    private lateinit var numberFormat: NumberFormat
    private var editText: EditText? = null
    private var maxLength = -1
    private var withoutCurrencySymbol = false
    private lateinit var currencySymbol: String

    /**
     * Stores the symbol that afterTextChanged strips; with withoutCurrencySymbol set it blanks
     * both the stored symbol and the formatter's, so the output carries none.
     */
    private fun getCurrencySymbol() {
        val decimalFormat = numberFormat as DecimalFormat
        val symbols = decimalFormat.decimalFormatSymbols
        currencySymbol = symbols.currencySymbol
        if (withoutCurrencySymbol) {
            currencySymbol = ""
            symbols.currencySymbol = currencySymbol
            (numberFormat as DecimalFormat).decimalFormatSymbols = symbols
        }
    }

    /**
     * Placed after the field initializers because Kotlin runs them in order, and a later
     * initializer would overwrite these values.
     */
    init {
        this.editText = editText
        this.maxLength = maxLength
        this.withoutCurrencySymbol = withoutCurrencySymbol
        numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
        getCurrencySymbol()
    }

    override fun afterTextChanged(s: Editable) {
        var curString: String
        var formattedValue = ""
        // Detached so that setText below does not re-enter this method; it is reattached at the
        // end.
        editText?.removeTextChangedListener(this)

        curString = s.toString()
        var v = 0.0
        // Removes the symbol, commas, dots, whitespace and plus signs, so "$1.234" becomes "1234",
        // parsed as 1234.0 and shown as "$12.34".
        curString = curString.replace("[$currencySymbol,.\\s+]".toRegex(), "")

        if ((("") != curString)) {
            v = curString.toDouble()
            formattedValue = numberFormat.format(v / 100)
            editText?.setText(formattedValue)

            if (maxLength == -1) {
                editText?.setSelection(formattedValue.length)
            } else {
                if (formattedValue.length <= maxLength)
                    editText?.setSelection(formattedValue.length)
                else
                    editText?.setSelection(formattedValue.length - 1)
            }
        }

        editText?.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
