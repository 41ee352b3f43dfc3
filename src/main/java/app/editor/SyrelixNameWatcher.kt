/*
 * Passes each finished, non-null edit of the name field to PhotoTitleEditor.onTitleEdited,
 * together with the field itself; the before-change and during-change hooks do nothing.
 */
package app.editor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SyrelixNameWatcher(private val listener: PhotoTitleEditor, private val text: EditText) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {
    if (editable != null) {
      listener.onTitleEdited(text, editable)
    }
  }

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
