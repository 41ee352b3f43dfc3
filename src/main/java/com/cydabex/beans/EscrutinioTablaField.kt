/*
 * Describes one cell of a results table: a label, an icon code and a style code, carried between
 * Android components as a Parcelable. The icon code gives the cell its role through the is...Field
 * checks, which compare it against CATEGORY, PRIZE and WINNERS. The style code picks a font
 * through FontManager. The parcel constructor and CREATOR rebuild an instance by reading the three
 * strings in the same order that writeToParcel wrote them.
 */
package com.cydabex.beans

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import com.cydabex.utils.FontManager

class EscrutinioTablaField : AbstractParcelable {
    internal var icon: String? = null

//could be empty
    internal var label: String? = null
    internal var style: String? = null

    /**
     * A null icon is replaced by an empty string in the field itself, so later is...Field checks
     * compare against "" rather than null.
     */
    fun getIcon(): String {
        if (icon == null) {
            icon = ""
        }
        return icon!!
    }

    fun getLabel(): String {
        if (label == null) {
            label = ""
        }
        return label!!
    }

    /**
     * A null style and an unrecognised style both fall back to the roman face. For example, "BOLD"
     * selects HELVETICANEUELTSTD_BD before FontManager turns it into a Typeface.
     */
    fun getTypeFace(fontsUtils: FontManager): Typeface = when (style) {
        null -> FontManager.FontFile.HELVETICALTSTD_ROMAN
        "BOLD" -> FontManager.FontFile.HELVETICANEUELTSTD_BD
        "ITALIC" -> FontManager.FontFile.HELVETICANEUELTSTD_IT
        "BOLD_ITALIC" -> FontManager.FontFile.HELVETICANEUELTSTD_BD_IT
        else -> FontManager.FontFile.HELVETICALTSTD_ROMAN
    }.let { fontFile ->
        fontsUtils.getTypeface(fontFile)
    }

    /**
     * The order label, icon, style must match writeToParcel exactly, or each value lands in the
     * wrong field.
     */
    override fun readFromParcel(parcel: Parcel) {
        label = readStringFromParcel(parcel)
        icon = readStringFromParcel(parcel)
        style = readStringFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, label)
        writeStringToParcel(dest, icon)
        writeStringToParcel(dest, style)
    }

    internal constructor() : super() {}

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    val isCategoryField: Boolean
        get() = CATEGORY_ICON_TYPE == icon

    val isPrizeField: Boolean
        get() = PRIZE_ICON_TYPE == icon

    val isWinnersField: Boolean
        get() = WINNERS_ICON_TYPE == icon

    companion object CREATOR : Parcelable.Creator<EscrutinioTablaField> {
        const val CATEGORY_ICON_TYPE = "CATEGORY"
        const val WINNERS_ICON_TYPE = "WINNERS"
        const val PRIZE_ICON_TYPE = "PRIZE"

        override fun createFromParcel(parcel: Parcel): EscrutinioTablaField {
            return EscrutinioTablaField(parcel)
        }

        override fun newArray(size: Int): Array<EscrutinioTablaField?> {
            return arrayOfNulls(size)
        }
    }
}
