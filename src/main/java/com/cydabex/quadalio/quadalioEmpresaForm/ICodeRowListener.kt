/*
 * Callback contract for a code-entry row: one call sets up its views, another reacts to each edit
 * of the code text.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

interface ICodeRowListener {
    fun initialConfigViews(editCode: EditText, checkView: View, textViewPrefixCode: TextView? = null)
    fun onCodeTextChanged(editCode: EditText, checkView: View, input: Editable)
}
