/*
 * Three named kinds, each carrying a fixed integer code.
 */
package app.adapters

enum class SummaryItemType(val code: Int) { MOVEMENT(0), LOADING(1), RESUMEN_ANUAL(2) }
