/*
 * Holds the display settings of a game (image URLs, a color, layout and text strings, two flags
 * and three optional lists) and carries them across Android Parcels. Many secondary constructors
 * each take a few leading values and delegate, directly or through one another, to the full
 * constructor, which assigns every field. writeToParcel and readFromParcel move the fields in one
 * fixed sequence. CREATOR rebuilds an instance through the Parcel constructor. Because of this,
 * the two methods must change together whenever a field is added, removed or reordered.
 */
package com.cydabex.beans.juegos.descriptors

import android.os.Parcel
import android.os.Parcelable

import com.cydabex.beans.AbstractParcelable
import com.cydabex.utils.ArrayListStringParcelable

import java.util.ArrayList

/**
 * The empty primary constructor leaves every field at its initializer (null, or false for the two
 * flags), so the Parcel constructor can fill them in afterwards.
 */
class UiInfoGenericDescriptor() : AbstractParcelable() {

    var boletoMiniImgUrl:String? = null;
    var logo:String? = null;
    var logoNoBorde:String? = null;
    var color:String? = null;
    var play_layout:String? = null;
    var boardIndexOutside = false;
    var logoResultados:String? = null
    var alphabeticIndexing = false
    var fractionText:String? = null
    var unitText:String? = null
    var playImage:String? = null
    var template:List<ArrayListStringParcelable>? = null
    var templateImages:List<String>? = null
    var betSections:List<BetSection>? = null

    /**
     * Reads values by position, so this sequence must match writeToParcel step for step: playImage
     * comes before fractionText and unitText here, as it does there. One read out of place shifts
     * every later field.
     */
    override fun readFromParcel(parcelable: Parcel) {
        boletoMiniImgUrl = readStringFromParcel(parcelable)
        logo = readStringFromParcel(parcelable)
        logoNoBorde = readStringFromParcel(parcelable)
        color = readStringFromParcel(parcelable)
        play_layout = readStringFromParcel(parcelable)
        // A null result from the boolean reader is stored as false, because the field is not
        // nullable; alphabeticIndexing below is handled the same way.
        boardIndexOutside = readBooleanFromParcel(parcelable)?:false
        logoResultados = readStringFromParcel(parcelable)
        alphabeticIndexing = readBooleanFromParcel(parcelable)?:false
        playImage = readStringFromParcel(parcelable)
        fractionText = readStringFromParcel(parcelable)
        unitText = readStringFromParcel(parcelable)

        // Each list is read into a fresh ArrayList. Parcel.readTypedList and readStringList add
        // nothing when the writer stored a null list, so after a round trip template,
        // templateImages and betSections are empty lists, never null.
        val templateRead = ArrayList<ArrayListStringParcelable>()
        parcelable.readTypedList(templateRead, ArrayListStringParcelable.CREATOR)
        template = templateRead

        val templateImagesRead = ArrayList<String>()
        parcelable.readStringList(templateImagesRead)
        templateImages = templateImagesRead

        val betSectionsRead = ArrayList<BetSection>()
        parcelable.readTypedList(betSectionsRead, BetSection.CREATOR)
        betSections = betSectionsRead
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, boletoMiniImgUrl)
        writeStringToParcel(dest, logo)
        writeStringToParcel(dest, logoNoBorde)
        writeStringToParcel(dest, color)
        writeStringToParcel(dest, play_layout)
        writeBooleanToParcel(dest, boardIndexOutside)
        writeStringToParcel(dest, logoResultados)
        writeBooleanToParcel(dest, alphabeticIndexing)
        writeStringToParcel(dest, playImage)
        writeStringToParcel(dest, fractionText)
        writeStringToParcel(dest, unitText)
        // Typed lists are written with each element's own writeToParcel, so each must be read back
        // with the matching CREATOR, in this same order.
        dest.writeTypedList(template)
        dest.writeStringList(templateImages)
        dest.writeTypedList(betSections)
    }

    /**
     * Full constructor that every other non-Parcel secondary constructor ends up in. fractionText
     * and unitText have no defaults, so they are always required. Callers that skip defaulted
     * parameters before them must pass them by name, as the shorter constructors do.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String? = null,
                boardIndexOutside: Boolean = false,
                logoResultados:String? = null,
                alphabeticIndexing: Boolean = false,
                playImage: String? = null,
                fractionText: String?,
                unitText: String?,
                template: List<ArrayListStringParcelable>? = null,
                templateImages:List<String>? = null,
                betSections: List<BetSection>? = null): this() {
        this.boletoMiniImgUrl = boletoMiniImgUrl
        this.logo = logo
        this.logoNoBorde = logoNoBorde
        this.color = color
        this.play_layout = play_layout
        this.boardIndexOutside = boardIndexOutside
        this.logoResultados = logoResultados
        this.alphabeticIndexing = alphabeticIndexing
        this.playImage = playImage
        this.fractionText = fractionText
        this.unitText = unitText
        this.template = template
        this.templateImages = templateImages
        this.betSections = betSections
    }

    /**
     * Shortest form: play_layout is passed as null. Every field it does not take ends up at the
     * full constructor's default, which is null, or false for boardIndexOutside and
     * alphabeticIndexing.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, null, fractionText = fractionText, unitText = unitText)

    /**
     * Each constructor in this chain takes one more leading value than the previous one and
     * supplies the default for the next slot, here false for boardIndexOutside. fractionText and
     * unitText are always passed by name.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, false, fractionText = fractionText, unitText = unitText)

    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, null, fractionText = fractionText, unitText = unitText)

    /**
     * Supplies false for the alphabeticIndexing slot, which the next constructor exposes under a
     * different parameter name.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                logoResultados:String?,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, logoResultados, false, fractionText = fractionText, unitText = unitText)

    /**
     * The shouldCapitalizeEachDrawInTabList argument lands in the alphabeticIndexing slot. For
     * example, passing true here stores alphabeticIndexing = true.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                logoResultados:String?,
                shouldCapitalizeEachDrawInTabList: Boolean,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, logoResultados, shouldCapitalizeEachDrawInTabList,
            null, fractionText = fractionText, unitText = unitText)

    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                logoResultados:String?,
                shouldCapitalizeEachDrawInTabList: Boolean,
                playImage: String?,
                fractionText: String?,
                unitText: String?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, logoResultados, shouldCapitalizeEachDrawInTabList,
            playImage, fractionText = fractionText, unitText = unitText, template = null)

    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                logoResultados:String?,
                shouldCapitalizeEachDrawInTabList: Boolean,
                playImage: String?,
                fractionText: String?,
                unitText: String?,
                template: List<ArrayListStringParcelable>?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, logoResultados, shouldCapitalizeEachDrawInTabList, playImage,
            fractionText = fractionText, unitText = unitText, template = template, templateImages = null)

    /**
     * Passes all fourteen full-constructor arguments by position, with betSections null, so the
     * order here must follow the full constructor's parameter list exactly.
     */
    constructor(boletoMiniImgUrl: String,
                logo: String,
                logoNoBorde: String,
                color: String,
                play_layout: String?,
                boardIndexOutside: Boolean,
                logoResultados:String?,
                shouldCapitalizeEachDrawInTabList: Boolean,
                playImage: String?,
                fractionText: String?,
                unitText: String?,
                template: List<ArrayListStringParcelable>?,
                templateImages:List<String>?
    ) : this(boletoMiniImgUrl,logo, logoNoBorde, color, play_layout, boardIndexOutside, logoResultados, shouldCapitalizeEachDrawInTabList, playImage,
            fractionText, unitText, template, templateImages, null)



    companion object {
        @Suppress("unused")
        @JvmField val CREATOR = object : Parcelable.Creator<UiInfoGenericDescriptor> {
            override fun createFromParcel(source: Parcel): UiInfoGenericDescriptor {
                return UiInfoGenericDescriptor(source)
            }

            override fun newArray(size: Int): Array<out UiInfoGenericDescriptor?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Starts from the empty primary constructor, then overwrites every field from the Parcel in
     * readFromParcel's order.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }
}
