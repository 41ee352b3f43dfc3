/*
 * Value holding a distance text and the font and background colours used to draw it; equality,
 * hash and text form use all three fields.
 */
package com.cydabex.listadapters

/**
 * Info about the administration distance
 */
class InfoAdminDistance(
    val distance: String,
    val fontColor: Int,
    val background: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoAdminDistance) return false

        if (distance != other.distance) return false
        if (fontColor != other.fontColor) return false
        if (background != other.background) return false

        return true
    }

    override fun hashCode(): Int {
        var result = distance.hashCode()
        // The usual 31-multiplier combination, so equal objects always get equal hashes.
        result = 31 * result + fontColor
        result = 31 * result + background
        return result
    }

    override fun toString(): String {
        return "InfoAdminDistance(distance=" + distance + ", fontColor=" + fontColor + ", background=" + background + ")"
    }
}
