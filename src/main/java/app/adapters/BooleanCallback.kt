/*
 * Single-method callback that reports a new checked state.
 */
package app.adapters

interface BooleanCallback {
    fun onToggled(isChecked: Boolean)
}
