/*
 * Immutable value holder for the parameters of one ticket search: a required number string and
 * five optional values (administration id, minimum quantity, location, additive flag and first
 * result offset). Equality, hashing and the text form all cover exactly these six fields.
 */
package com.cydabex.decimoSelector

import android.location.Location

class DecimoSeekerCriteria(
        private val numValue: String,
        private val adminIdValue: String?,
        private val cantidadMinimaValue: Int?,
        private val location: Location?,
        private val isAditivo: Boolean?,
        private val firstResult: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // DecimoSeekerCriteria, even when every field matches.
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
        // Folds each field with the factor 31; with only numValue set (hash h) and the other
        // fields null, the result is h * 31^5.
        var result = numValue.hashCode()
        result = 31 * result + (adminIdValue?.hashCode() ?: 0)
        // The nullable Int adds its own value, and null adds 0, so null and 0 hash alike even
        // though equals keeps them apart.
        result = 31 * result + (cantidadMinimaValue ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (isAditivo?.hashCode() ?: 0)
        result = 31 * result + (firstResult ?: 0)
        return result
    }

    override fun toString(): String {
        return "DecimoSeekerCriteria(numValue='$numValue', adminIdValue=$adminIdValue, cantidadMinimaValue=$cantidadMinimaValue, location=$location, isAditivo=$isAditivo, firstResult=$firstResult)"
    }
}
