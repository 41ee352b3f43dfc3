/*
 * The box's current value plus the values its wheel can offer.
 */
package app.ui.boxes

class BoxValue(val value: String, val possibleValues: List<String>)
