package com.cydabex.utils;

import android.content.Context;
import android.graphics.Typeface;

import javax.inject.Inject;

/**
 * FontLoader with the font names some screens pass as Fonts.FontType; each stands for the
 * FontsUtils font of its name.
 */
public class Fonts extends FontLoader {

    public enum FontType {
        HELVETICALTSTD_FRACTIONSBD, HELVETICANEUELTSTD_IT, HELVETICALTSTD_LIGHT, HELVETICALTSTD_ROMAN,
        HELVETICANEUELTSTD_BD, HELVETICANEUELTSTD_BD_IT, HELVETICANEUELTSTD_LT, HELVETICANEUELTSTD_ROMAN,
        HELVETICANEUELMEDIUM, HELVETICANEUElREGULAR, HELVETICA_REGULAR, LOTTERY_NUMBER_ES, LOTTERY_NUMBER_MX,
        LATO_REGULAR, LATO_BLACK, ROBOTO_MEDIUM, SFCCOMPACTDISPLAY_BD, SF_UI_DISPLAY_MEDIUM, SF_UI_DISPLAY_BOLD,
        SF_UI_DISPLAY_REGULAR, SF_PRO_DISPLAY_REGULAR;

        public Font getFont() {
            return Font.valueOf(name());
        }
    }

    @Inject
    public Fonts(Context context) {
        super(context);
    }

    public Typeface getTypeface(FontType fontType) {
        return getTypeface(fontType.getFont());
    }

    public Typeface getFont(FontType fontType) {
        return getTypeface(fontType.getFont());
    }
}
