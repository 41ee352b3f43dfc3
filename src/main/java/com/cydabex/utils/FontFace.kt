package com.cydabex.utils

import android.content.Context
import android.graphics.Typeface
import javax.inject.Inject

/**
 * FontsUtils with the font names some screens use (FontFace.FontName).
 */
open class FontFace @Inject constructor(context: Context) : FontsUtils(context) {

    enum class FontName {
        HELVETICALTSTD_FRACTIONSBD, HELVETICANEUELTSTD_IT, HELVETICALTSTD_LIGHT, HELVETICALTSTD_ROMAN,
        HELVETICANEUELTSTD_BD, HELVETICANEUELTSTD_BD_IT, HELVETICANEUELTSTD_LT, HELVETICANEUELTSTD_ROMAN,
        HELVETICANEUELMEDIUM, HELVETICANEUElREGULAR, HELVETICA_REGULAR, LOTTERY_NUMBER_ES, LOTTERY_NUMBER_MX,
        LATO_REGULAR, LATO_BLACK, ROBOTO_MEDIUM, SFCCOMPACTDISPLAY_BD, SF_UI_DISPLAY_MEDIUM, SF_UI_DISPLAY_BOLD,
        SF_UI_DISPLAY_REGULAR, SF_PRO_DISPLAY_REGULAR;

        val font: Font get() = Font.valueOf(name)
    }

    fun getTypeface(fontName: FontName): Typeface = getTypeface(fontName.font)

    fun typeface(fontName: FontName): Typeface = getTypeface(fontName.font)
}
