/*
 * Serializable description of one wheel entry, shown either by a drawable resource or by an image
 * URL, with an optional label, font and height.
 */
package com.cydabex.utils.wheelSelector

import com.cydabex.utils.FontsUtils
import java.io.Serializable

data class WheelData(
        var imageRes: Int,
        var value: String,
        var imageUrl: String? = null,
        var label: String? = null,
        var font: FontsUtils.Font? = null,
        val height: Int? = null
) : Serializable {

    /**
     * Secondary constructor for URL-based or text-only entries; imageRes is set to -1 in that
     * case.
     */
    constructor(imgUrl: String?, value: String, label: String?, defaultFont: FontsUtils.Font? = null, defaultFontSize : Int? = null) : this(
            imageRes = -1,
            imageUrl = imgUrl,
            value = value,
            label = label,
            font = defaultFont,
            height = defaultFontSize
    )

    /**
     * Throws on an empty value.
     */
    val firstChar: Char
        get() = value[0]
}
