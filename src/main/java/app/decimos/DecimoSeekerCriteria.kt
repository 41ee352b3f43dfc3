/*
 * Holds the criteria for a décimo search: a number string plus an optional admin id, minimum
 * quantity, location, additive flag and first-result offset. equals and hashCode cover the same
 * six fields, so criteria built from equal inputs match in maps and sets. Location is compared
 * with its own equals.
 */
package app.decimos

import android.location.Location

class DecimoSeekerCriteria(
    private val numValue: String,
    private val adminIdValue: String?,
    private val cantidadMinimaValue: Int?,
    private val location: Location?,
    private val isAditivo: Boolean?,
    private val firstResult: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DecimoSeekerCriteria

        if (numValue != other.numValue) return false
        if (adminIdValue != other.adminIdValue) return false
        if (cantidadMinimaValue != other.cantidadMinimaValue) return false
        if (location != other.location) return false
        if (isAditivo != other.isAditivo) return false
        if (firstResult != other.firstResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = numValue.hashCode()
        result = 31 * result + (adminIdValue?.hashCode() ?: 0)
        // A nullable Int adds its own value and null adds 0, so null and 0 hash the same, but
        // equals still tells them apart.
        result = 31 * result + (cantidadMinimaValue ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (isAditivo?.hashCode() ?: 0)
        result = 31 * result + (firstResult ?: 0)
        return result
    }

    override fun toString(): String {
        return "DecimoSeekerCriteria(numValue='$numValue', adminIdValue=$adminIdValue, cantidadMinimaValue=$cantidadMinimaValue" +
            ", location=$location, isAditivo=$isAditivo, firstResult=$firstResult)"
    }
}
