/*
 * Forwards each finished edit of the prefixed code field to EditorCallbacks.onInputChanged,
 * together with that field and its check icon. Null edits are skipped, and the other two
 * TextWatcher hooks are empty.
 */
package app.editor

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import com.cydabex.utils.customViews.PrefixEditTextView

class SyrelixCodeWatcher(
  private val listener: EditorCallbacks,
  private val editCodeSyrelix: PrefixEditTextView,
  private val checkView: ImageView
) : TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    if (editable != null) {
      listener.onInputChanged(editCodeSyrelix, checkView, editable)
    }
  }

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
  }
}
