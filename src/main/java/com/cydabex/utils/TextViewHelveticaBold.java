/*
 * Shows text in the bold font asset and, when the layout gives it a translation key attribute,
 * replaces its text with the translation looked up through the injected EndpointResourceAdapter.
 * The constructor sets the font, reads the key, then injects and sets the text, in that order.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.cydabex.CydaBexApp;

import app.services.EndpointResourceAdapter;
import com.cydabex.R;

import javax.inject.Inject;

public class TextViewHelveticaBold extends TextViewCydaBex {

    @Inject
    public EndpointResourceAdapter translator;

    private String i18nKey;

    public TextViewHelveticaBold(Context context, AttributeSet attrs) {

        super(context, attrs);
        setTypeface(context);

        // The key must be read before init, because setTexti18n inside init chooses between the
        // translation and the plain text by it.
        readI18nAttribute(attrs);

        init();
    }

    private void init() {
        if (!isInEditMode()) {
            ((CydaBexApp) getContext().getApplicationContext()).getComponent().inject(this);
        }

        setTexti18n(getText());
    }


    private void readI18nAttribute(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CydaBexI18n, 0, 0);
        try {
            this.i18nKey = a.getString(2);
        } finally {
            a.recycle();
        }
    }

    public void setTexti18n(CharSequence s) {
        if (i18nKey != null) {
            setText(translator.i18n
                    .withPath(i18nKey));
        } else {
            setText(new SpannableStringBuilder(s));
        }
    }

    /**
     * Loaded from assets once and shared by every instance for the rest of the process.
     */
    private static Typeface boldTypeface = null;

    public void setTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), FontManager.FontFile.HELVETICANEUELTSTD_BD.getAssetPath());
        }

        super.setTypeface(boldTypeface);
    }
}
