/*
 * Loads font files from the app's assets as Typeface objects and styles TextViews with them.
 * getTypeface creates each font's Typeface on first request and keeps it in a per-instance map, so
 * later requests return the same object. The styling methods all lead to applyTextStyle. It sets
 * the SF_UI_DISPLAY_MEDIUM face, then a weight based on selection and on whether the text is all
 * digits, then a color based on the selected, enabled and checked states.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydabex.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import com.google.android.material.color.MaterialColors;

import org.apache.commons.lang3.math.NumberUtils;

public class FontManager {
    private final Context context;
    /**
     * Filled lazily by getTypeface and never cleared, so loaded fonts live as long as this
     * manager.
     */
    private final Map<FontFile, Typeface> typefaces;

    public enum FontFile {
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
        SF_PRO_DISPLAY_REGULAR("SFPRODISPLAY-REGULAR.ttf");

        private final String fileName;

        FontFile(String fileName) {
            this.fileName = fileName;
        }

        /**
         * For example, LATO_REGULAR resolves to "fonts/LATO-REGULAR.ttf".
         */
        public String getAssetPath() {
            return "fonts/" + fileName;
        }
    }

    @Inject
    public FontManager(Context context) {
        this.context = context;
        this.typefaces = new HashMap<>();
    }

    public Typeface getTypeface(FontFile fontFile) {
        Typeface typeface = typefaces.get(fontFile);
        // Only the first request for a font reads the asset, so each file is loaded at most once
        // per manager.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontFile.getAssetPath());
            typefaces.put(fontFile, typeface);
        }
        return typeface;
    }

    public Typeface getTypeface(FontsUtils.FontFile fontFile) {
        // Converts by constant name, so both enums need identical names; a name missing here makes
        // valueOf throw IllegalArgumentException.
        return getTypeface(FontFile.valueOf(fontFile.name()));
    }

    public void applyTextStyle(TextView textView, boolean selected, boolean checked) {
        textView.setTypeface(getTypeface(FontFile.SF_UI_DISPLAY_MEDIUM));
        textView.setIncludeFontPadding(false);
        // Typeface.create with an explicit weight exists only from Android P; NORMAL is 0, so
        // NORMAL + 700 is weight 700.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // All-digit text gets weight 600 instead of 400 when unselected, while selected text
            // gets 700 either way; isDigits is false for empty text, so an empty view takes the
            // 400 branch.
            if (NumberUtils.isDigits(textView.getText().toString())) {
                if (selected)
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL + 700, false));
                else
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL + 600, false));
            } else {
                if (selected)
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL + 700, false));
                else
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL + 400, false));
            }
        } else {
            // Older releases can only switch between the bold and normal style of the medium face.
            if (selected)
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            else
                textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }

        // Selected text is white; otherwise a disabled view is grey, and an enabled one uses the
        // checked color resource or else the theme attribute resolved from the view.
        textView.setTextColor(selected ? Color.WHITE : (textView.isEnabled() ? checked ? ContextCompat.getColor(textView.getContext(), R.color.numero_apuesta_premio_seleccionado_borde) : MaterialColors.getColor(textView, R.attr.casilla_not_selected_text_color) : ContextCompat.getColor(textView.getContext(), R.color.grey_primary)));
    }

    // Method to get the context
    public Context getContext() {
        return this.context;
    }

    public SpannableTextBuilder createBuilder(String text) {
        return new SpannableTextBuilder(this, text);
    }

    public void applyCheckedStyle(CheckedTextView checkedTextView) {
        // The checked state is passed on as the selected flag, so a checked view gets white text
        // and weight 700.
        this.applySelectedStyle(checkedTextView, checkedTextView.isChecked());
    }

    public void applySelectedStyle(TextView checkedTextView, boolean isSelected) {
        // checked is always false here, so an unselected enabled view takes its color from the
        // theme attribute.
        this.applyTextStyle(checkedTextView, isSelected, false);
    }
}
