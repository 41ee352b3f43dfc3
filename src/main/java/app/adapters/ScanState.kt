/*
 * Four scan states, each with its own fixed integer value.
 */
package app.adapters

enum class ScanState(val value: Int) { SCANNER(0), RESULTADO(1), LOADING(2), UPDATE(3) }
