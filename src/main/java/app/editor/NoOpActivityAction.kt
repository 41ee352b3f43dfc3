/*
 * A do-nothing Activity action, the default help handler of optional rows.
 */
package app.editor

import android.app.Activity

internal object NoOpActivityAction : (Activity) -> Unit {
  override fun invoke(activity: Activity) {
  }
}
