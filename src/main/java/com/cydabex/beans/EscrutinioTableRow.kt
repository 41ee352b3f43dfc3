/*
 * Models one row of a results table as an ordered list of EscrutinioTablaField cells and answers
 * lookups on it. A cell can be found by role, where the first cell whose icon code matches is
 * returned. A cell can also be found by position 0 to 2, where a missing position yields an empty
 * label or the roman typeface instead of an exception. The whole list travels through a Parcel as
 * a typed list and is rebuilt through EscrutinioTablaField.CREATOR.
 */
package com.cydabex.beans

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import com.cydabex.utils.FontManager

class EscrutinioTableRow : AbstractParcelable {

    var fields: MutableList<EscrutinioTablaField> = mutableListOf()

    /**
     * Scans in list order and stops at the first category cell, so any later duplicates are
     * ignored; returns null when no cell matches.
     */
    val categoryField: EscrutinioTablaField?
        get() {
            for (field in fields) {
                if (field.isCategoryField) {
                    return field
                }
            }
            return null
        }

    val prizeField: EscrutinioTablaField?
        get() {
            for (field in fields) {
                if (field.isPrizeField) {
                    return field
                }
            }
            return null
        }

    val winnersField: EscrutinioTablaField?
        get() {
            for (field in fields) {
                if (field.isWinnersField) {
                    return field
                }
            }
            return null
        }

    val firstElement: String
        get() = getLabelAtPosition(0)

    val secondElement: String
        get() = getLabelAtPosition(1)

    val thirdElement: String
        get() = getLabelAtPosition(2)

    fun getFirstElementTypeFace(fontsUtils: FontManager): Typeface = gertTypeFaceForElementAt(0, fontsUtils)

    fun getSecondElementTypeFace(fontsUtils: FontManager): Typeface = gertTypeFaceForElementAt(1, fontsUtils)

    fun getThirdElementTypeFace(fontsUtils: FontManager): Typeface = gertTypeFaceForElementAt(2, fontsUtils)

    internal constructor()

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        // Fills the existing fields list in place using the cell CREATOR rather than assigning a
        // new list.
        parcel.readTypedList(this.fields, EscrutinioTablaField.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(this.fields)
    }

    /**
     * The size check guards the index. With two cells, position 2 fails the check and the roman
     * face is returned instead of reading past the end.
     */
    private fun gertTypeFaceForElementAt(position: Int, fontsUtils: FontManager): Typeface {
        val typeFace: Typeface = if (this.fields.size > position) {
            this.fields[position].getTypeFace(fontsUtils)
        } else {
            fontsUtils.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN)
        }
        return typeFace
    }

    /**
     * Same guard as the typeface lookup: with a single cell, secondElement returns "" instead of
     * throwing.
     */
    private fun getLabelAtPosition(position: Int): String {
        var label = ""
        if (this.fields.size > position) {
            label = this.fields[position].getLabel()
        }
        return label
    }

    companion object CREATOR : Parcelable.Creator<EscrutinioTableRow> {
        override fun createFromParcel(parcel: Parcel): EscrutinioTableRow {
            return EscrutinioTableRow(parcel)
        }

        override fun newArray(size: Int): Array<EscrutinioTableRow?> {
            return arrayOfNulls(size)
        }
    }
}
