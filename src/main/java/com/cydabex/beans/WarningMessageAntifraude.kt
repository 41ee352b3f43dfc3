/*
 * Holds a warning's title, text content and image references. It passes them through a Parcel in a
 * fixed four-string order and renders the content as styled text.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned

class WarningMessageAntifraude() : AbstractParcelable() {

    var title: String? = null
    var content: String? = null
    var image: String? = null
    var imageSVG: String? = null

    /**
     * Line breaks are turned into <br> tags first, since HTML parsing would otherwise collapse
     * them; for example "a\nb" renders on two lines. A null content gives an empty span, so
     * callers always get a non-null result.
     */
    fun getFormatContentToHtml(): Spanned {
        return if (content != null) {
            Html.fromHtml(content!!.replace("\n", "<br>"));
        } else {
            SpannableString("");
        }
    }

    override fun readFromParcel(source: Parcel?) {
        title = readStringFromParcel(source)
        content = readStringFromParcel(source)
        image = readStringFromParcel(source)
        imageSVG = readStringFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeStringToParcel(dest, title)
        writeStringToParcel(dest, content)
        writeStringToParcel(dest, image)
        writeStringToParcel(dest, imageSVG)
    }

    companion object CREATOR : Parcelable.Creator<WarningMessageAntifraude> {
        override fun createFromParcel(parcel: Parcel): WarningMessageAntifraude {
            return WarningMessageAntifraude(parcel)
        }

        override fun newArray(size: Int): Array<WarningMessageAntifraude?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

}
