/*
 * Three named kinds, each carrying a fixed integer code.
 */
package app.adapters

enum class PrizeItemType(val code: Int) { BOLETO(0), BOLETO_BUNDLE(1), LOADING(2) }
