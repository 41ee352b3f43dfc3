/*
 * Holds the display settings of one game type (labels, help text, an icon, shape, color, modal and
 * fullscreen flags, and template and bet-section lists) and carries them across Android Parcels.
 * writeToParcel and readFromParcel move the fields in one shared sequence. CREATOR builds
 * instances through the Parcel constructor, which calls readFromParcel, so the two methods must be
 * kept in step.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable
import com.cydabex.utils.ArrayListStringParcelable

import java.util.ArrayList

class UiInfoTypeGenericDescriptor : AbstractParcelable {

    var label:String? = null
    var playLabel:String? = null
    var playDescHelp:String? = null
    var resultIconUrl:String? = null
    var icon:Icon? = null
    var direction:String? = null
    var length:Int? = null
    var shape:String? = null
    var highlightColor:String? = null
    var modal = false
    var fullscreen = false
    var validTitle:String? = null
    var template:List<ArrayListStringParcelable>? = null
    var templateImages:List<String>? = null
    var betSections:List<BetSection>? = null

    /**
     * Reads by position. The order (four strings, direction, length, shape, the two template
     * lists, icon, bet sections, then color, flags and validTitle) differs from the field
     * declarations but must match writeToParcel exactly.
     */
    override fun readFromParcel(parcel: Parcel) {
        label = readStringFromParcel(parcel)
        playLabel = readStringFromParcel(parcel)
        playDescHelp = readStringFromParcel(parcel)
        resultIconUrl = readStringFromParcel(parcel)
        direction = readStringFromParcel(parcel)
        length = readIntegerFromParcel(parcel)
        shape = readStringFromParcel(parcel)
        // A list written as null by writeTypedList or writeStringList is read back here as an
        // empty list, so template and templateImages are never null after a round trip.
        val templateRead = ArrayList<ArrayListStringParcelable>()
        parcel.readTypedList(templateRead, ArrayListStringParcelable.CREATOR)
        template = templateRead
        val templateImagesRead = ArrayList<String>()
        parcel.readStringList(templateImagesRead)
        templateImages = templateImagesRead
        // The icon is preceded by a presence marker. Only when that marker says present is an Icon
        // read in place; otherwise icon stays null and the next read starts at the bet sections.
        if (isObjectPresent(parcel)){
            icon = Icon(parcel)
        }
        val betSectionsRead = ArrayList<BetSection>()
        parcel.readTypedList(betSectionsRead, BetSection.CREATOR)
        betSections = betSectionsRead
        highlightColor = readStringFromParcel(parcel)
        modal = readBooleanFromParcel(parcel)
        fullscreen = readBooleanFromParcel(parcel)
        validTitle = readStringFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, label)
        writeStringToParcel(parcel, playLabel)
        writeStringToParcel(parcel, playDescHelp)
        writeStringToParcel(parcel, resultIconUrl)
        writeStringToParcel(parcel, direction)
        writeIntegerToParcel(parcel, length)
        writeStringToParcel(parcel, shape)
        parcel.writeTypedList(template)
        parcel.writeStringList(templateImages)
        // Writes icon together with its presence marker, so a null icon still keeps every later
        // field aligned for readFromParcel.
        writeObjectToParcel(parcel, icon,flags)
        parcel.writeTypedList(betSections)
        writeStringToParcel(parcel, highlightColor)
        writeBooleanToParcel(parcel, modal)
        writeBooleanToParcel(parcel, fullscreen)
        writeStringToParcel(parcel, validTitle)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<UiInfoTypeGenericDescriptor> {
        override fun createFromParcel(parcel: Parcel): UiInfoTypeGenericDescriptor {
            return UiInfoTypeGenericDescriptor(parcel)
        }

        override fun newArray(size: Int): Array<UiInfoTypeGenericDescriptor?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Leaves every field at its initializer; the Parcel constructor calls it before readFromParcel
     * fills the fields.
     */
    @Suppress("unused")
    constructor() {
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * Only the four label and URL strings are required; every other field defaults to null, or
     * false for modal and fullscreen. For example, UiInfoTypeGenericDescriptor(a, b, c, d) gives
     * icon == null and fullscreen == false.
     */
    constructor(label: String,
                playLabel: String,
                playDescHelp: String,
                resultIconUrl: String,
                template: List<ArrayListStringParcelable>? = null,
                templateImages:List<String>? = null,
                icon: Icon? = null,
                direction:String? = null,
                length:Int? = null,
                shape:String? = null,
                betSections: List<BetSection>? = null,
                highlightColor:String? = null,
                modal:Boolean = false,
                fullscreen:Boolean = false,
                validTitle:String? = null
    ) {
        this.label = label
        this.playLabel = playLabel
        this.playDescHelp = playDescHelp
        this.resultIconUrl = resultIconUrl
        this.template = template
        this.templateImages = templateImages
        this.icon = icon
        this.betSections = betSections
        this.direction = direction
        this.length = length
        this.shape = shape
        this.highlightColor = highlightColor
        this.modal = modal
        this.fullscreen = fullscreen
        this.validTitle = validTitle
    }


}
