/*
 * Loads the app's custom fonts from the assets fonts folder on first use and keeps each one in a
 * per-instance cache. It also applies a shared selected or unselected text style (font, weight and
 * color) to text widgets. FontFile constants resolve to the Font of the same name, so both lookups
 * end in the same cache.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.cydabex.R;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class FontsUtils {

    private final Context context;
    /**
     * Cache keyed by Font and filled lazily by getTypeface; each font file is read from assets at
     * most once per FontsUtils instance.
     */
    private final Map typefaces;

    public enum Font {
        HELVETICALTSTD_FRACTIONSBD("HELVETICALTSTD-FRACTIONSBD.OTF"),
        HELVETICANEUELTSTD_IT("HELVETICANEUELTSTD-IT.OTF"),
        HELVETICALTSTD_LIGHT("HELVETICALTSTD-LIGHT.OTF"),
        HELVETICALTSTD_ROMAN("HELVETICALTSTD-ROMAN.OTF"),
        HELVETICANEUELTSTD_BD("HELVETICANEUELTSTD-BD.OTF"),
        HELVETICANEUELTSTD_BD_IT("HELVETICANEUELTSTD-BD-IT.OTF"),
        HELVETICANEUELTSTD_LT("HELVETICANEUELTSTD-LT.OTF"),
        HELVETICANEUELTSTD_ROMAN("HELVETICANEUELTSTD-ROMAN.OTF"),
        HELVETICANEUELMEDIUM("HELVETICANEUELMEDIUM.ttf"),
        HELVETICANEUElREGULAR("HELVETICANEUEREGULAR.ttf"),
        HELVETICA_REGULAR("HELVETICA-REGULAR.OTF"),
        LOTTERY_NUMBER_ES("LOTTERY-NUMBER-ES.ttf"),
        LOTTERY_NUMBER_MX("LOTTERY-NUMBER-MX.ttf"),
        LATO_REGULAR("LATO-REGULAR.ttf"),
        LATO_BLACK("LATO-BLACK.OTF"),
        ROBOTO_MEDIUM("ROBOTO_MEDIUM.ttf"),
        SFCCOMPACTDISPLAY_BD("SFCCOMPACTDISPLAY-BD.ttf"),
        SF_UI_DISPLAY_MEDIUM("SF-UI-DISPLAY-MEDIUM.OTF"),
        SF_UI_DISPLAY_BOLD("SF-UI-DISPLAY-BOLD.otf"),
        SF_UI_DISPLAY_REGULAR("SF-UI-DISPLAY-REGULAR.otf"),
        SF_PRO_DISPLAY_REGULAR("SFPRODISPLAY-REGULAR.ttf")
        ;

        private final String fileName;

        Font(String fileName) {
            this.fileName = fileName;
        }

        /**
         * For example LATO_REGULAR gives "fonts/LATO-REGULAR.ttf", a path relative to the app's
         * assets.
         */
        public String getPath() {
            return "fonts/" + fileName;
        }
    }

    /**
     * The same fonts under the names most screens pass; each stands for the Font of its name.
     */
    public enum FontFile {
        HELVETICALTSTD_FRACTIONSBD, HELVETICANEUELTSTD_IT, HELVETICALTSTD_LIGHT, HELVETICALTSTD_ROMAN,
        HELVETICANEUELTSTD_BD, HELVETICANEUELTSTD_BD_IT, HELVETICANEUELTSTD_LT, HELVETICANEUELTSTD_ROMAN,
        HELVETICANEUELMEDIUM, HELVETICANEUElREGULAR, HELVETICA_REGULAR, LOTTERY_NUMBER_ES, LOTTERY_NUMBER_MX,
        LATO_REGULAR, LATO_BLACK, ROBOTO_MEDIUM, SFCCOMPACTDISPLAY_BD, SF_UI_DISPLAY_MEDIUM, SF_UI_DISPLAY_BOLD,
        SF_UI_DISPLAY_REGULAR, SF_PRO_DISPLAY_REGULAR;

        /**
         * Font.valueOf throws IllegalArgumentException when no Font constant has this exact name,
         * so any constant added to one enum must be added to the other with the same spelling.
         */
        public Font getFont() {
            return Font.valueOf(name());
        }
    }

    public FontsUtils(Context context) {
        this.context = context;
        typefaces = new HashMap<FontsUtils.Font, Typeface>();
    }

    public Context getContext() {
        return context;
    }

    /**
     * On a cache miss the typeface is created from the asset and stored; later calls with the same
     * Font return that same instance.
     */
    public Typeface getTypeface(Font typeface) {
        Typeface result = (Typeface) typefaces.get(typeface);
        if (result == null) {
            result = Typeface.createFromAsset(context.getAssets(), typeface.getPath());
            typefaces.put(typeface, result);
        }
        return result;
    }

    public Typeface getTypeface(FontFile fontFile) {
        return getTypeface(fontFile.getFont());
    }

    /**
     * The builder receives this instance, so any typefaces it requests go through the same cache.
     */
    public StyledSpanBuilder styledText(String text){
        return new StyledSpanBuilder(this,text);
    }

    public void setSelectedStyle(final CheckedTextView widget){
        // Takes the selected flag from the widget's own checked state.
        setSelectedStyle(widget,widget.isChecked());
    }

    public void setSelectedStyle(final TextView widget, final boolean selected){
        applyTextStyle(widget, selected, false);
    }

    /**
     * The base typeface is set first so that the weight variants below derive from SF UI Display
     * Medium rather than from whatever font the widget already had.
     */
    public void applyTextStyle(final TextView widget, final boolean selected, boolean importantElement){
        widget.setTypeface(getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM));
        widget.setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (NumberUtils.isDigits(widget.getText().toString())) {
                // Typeface.create with a numeric weight exists only from API 28. Selected text
                // gets weight 700; otherwise 600 or 400, depending on whether the text is all digits.
                widget.setTypeface(selected ? Typeface.create(widget.getTypeface(), 700, false) : Typeface.create(widget.getTypeface(), 600, false));
            } else {
                widget.setTypeface(selected ? Typeface.create(widget.getTypeface(), 700, false) : Typeface.create(widget.getTypeface(), 400, false));
            }
        } else {
            // Before API 28 only bold or normal is available, applied as a style on the same base
            // typeface.
            widget.setTypeface(widget.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Color chain: selected text is white; unselected text uses the prize-border color when
        // importantElement is set, otherwise the theme's casilla_not_selected_text_color; a
        // disabled widget gets grey_primary.
        widget.setTextColor(selected ? Color.WHITE : widget.isEnabled() ? importantElement ? ContextCompat.getColor(widget.getContext(), R.color.numero_apuesta_premio_seleccionado_borde)
                                                                            :MaterialColors.getColor(widget, R.attr.casilla_not_selected_text_color)
                            : ContextCompat.getColor(widget.getContext(),R.color.grey_primary));

    }

}
