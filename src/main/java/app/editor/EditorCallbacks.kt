/*
 * Declares the callbacks an editor implements to set up its views and react to each text change.
 */
package app.editor

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

interface EditorCallbacks {

    fun initialConfigViews(editText : EditText, view: View, textCounter: TextView? = null)

    fun onInputChanged(editText: EditText, view: View, input: Editable)

}
