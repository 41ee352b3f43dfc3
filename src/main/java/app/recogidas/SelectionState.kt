/*
 * Enumerates three exclusive states: selected, not selected and disabled.
 */
package app.recogidas

enum class SelectionState {
    SELECTED,
    NOT_SELECTED,
    DISABLED
}
