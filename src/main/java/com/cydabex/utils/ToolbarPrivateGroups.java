/*
 * Toolbar view that inflates the private-group toolbar layout into itself and wraps its join and
 * new buttons, code field, help panel and divider. The constructor wires the help button to toggle
 * the help panel and saves the join button's original background. It then shows a disabled
 * background until the code field has text, and a TextWatcher swaps between the two backgrounds on
 * every edit. Callers attach click handlers and input filters, then read the typed code through
 * getCode.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cydabex.R;
import com.cydabex.databinding2.PrivateSyrelixToolbarBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolbarPrivateGroups extends FrameLayout {
    private final PrivateSyrelixToolbarBinding binding;
    /**
     * Background from the layout, restored whenever the code field is non-empty.
     */
    private Drawable joinButtonBackground;
    /**
     * Shown while the code field is empty. If the disabled drawable is missing, this falls back to
     * the original background.
     */
    private Drawable disabledBackground;


    /**
     * Use by Android
     */
    public ToolbarPrivateGroups(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public final void setOnClickListenerOnJoinButton(View.OnClickListener event) {
        this.binding.joinPrivateSyrelix.setOnClickListener(event);
    }

    public final void setHelpText(String helpText) {
        this.binding.textToolbarHelp.setText(helpText);
    }

    public final void setFiltersToSyrelixCodeTextView(InputFilter[] filters) {
        EditTextCydaBex syrelixCode = this.binding.privateSyrelixCode;
        syrelixCode.setFilters(filters);
    }

    /**
     * String.valueOf calls toString on the field's text, so the result already reflects any input
     * filters set earlier.
     */
    public final String getCode() {
        EditTextCydaBex syrelixCode = this.binding.privateSyrelixCode;
        return String.valueOf(syrelixCode.getText());
    }

    public final void setOnClickListenerOnNewButton(View.OnClickListener event) {
        this.binding.newPrivateSyrelix.setOnClickListener(event);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public final void setVisibilityNewButton(int visible) {
        TextViewCydaBex newPrivateSyrelix = this.binding.newPrivateSyrelix;
        newPrivateSyrelix.setVisibility(visible);
    }

    public final void setVisibilityDivider(int visible) {
        View dividerToolbar = this.binding.dividerToolbar;
        dividerToolbar.setVisibility(visible);
    }

    public ToolbarPrivateGroups(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attrs and bit 4 replaces defStyle with 0; the two-argument
        // constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public ToolbarPrivateGroups(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToParent true, the layout's views become children of this FrameLayout.
        PrivateSyrelixToolbarBinding inflate = PrivateSyrelixToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        this.binding.joinHelpButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ViewHelper.toggleVisibility((View) binding.privateToolbarHelp);
            }
        });
        TextViewCydaBex joinPrivateSyrelix = this.binding.joinPrivateSyrelix;
        // This must be read before the disabled background replaces it below, or the enabled look
        // is lost.
        Drawable background = joinPrivateSyrelix.getBackground();
        this.joinButtonBackground = background;
        try {
            // The theme-aware getDrawable overload exists only from API 21, so older versions use
            // the one without a theme.
            if (Build.VERSION.SDK_INT >= 21) {
                Drawable disabledDrawable = context.getResources().getDrawable(R.drawable.button_background_disabled, context.getTheme());
                this.disabledBackground = disabledDrawable;
            } else {
                Drawable disabledDrawable = context.getResources().getDrawable(R.drawable.button_background_disabled);
                this.disabledBackground = disabledDrawable;
            }
        } catch (Resources.NotFoundException e) {
            TextViewCydaBex joinButton = this.binding.joinPrivateSyrelix;
            Drawable joinBackground = joinButton.getBackground();
            this.disabledBackground = joinBackground;
        }

        TextViewCydaBex joinButton = this.binding.joinPrivateSyrelix;
        // The code field starts empty, so the button starts with the disabled look.
        joinButton.setBackground(this.disabledBackground);
        this.binding.privateSyrelixCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Only the background changes and the click listener stays attached. Typing "A"
                // shows the original background, and deleting it brings back the disabled one.
                int textLength = s != null ? s.length() : 0;
                if (textLength > 0) {
                    TextViewCydaBex enabledButton = binding.joinPrivateSyrelix;
                    enabledButton.setBackground(joinButtonBackground);
                } else {
                    TextViewCydaBex disabledButton = binding.joinPrivateSyrelix;
                    disabledButton.setBackground(disabledBackground);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }
}
