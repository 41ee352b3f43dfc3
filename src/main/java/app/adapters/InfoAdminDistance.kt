/*
 * Holds a distance text with its font and background colour values.
 */
package app.adapters

data class InfoAdminDistance(val distance: String, val fontColor: Int, val background: Int)
