/*
 * Shows a title, a row of mutually exclusive checkable buttons and a help panel toggled by a help
 * button. The constructor inflates the layout, takes the title and help text from the Selector
 * attributes and wires the toggle. It then overwrites the title through the i18n helper and may
 * replace the hint. addButton appends a separator (from the second button on) and then the button.
 * A click makes that button the only checked, raised one before forwarding to the caller's
 * listener, and setSelectedIndex does the same without any listener.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cydabex.R;
import com.cydabex.utils.i18n.I18nCydaBex;
import com.cydabex.utils.i18n.I18nCydaBexHelper;

import java.util.ArrayList;
import java.util.List;


public class ButtonsSelector extends LinearLayout {
    /**
     * Buttons in insertion order; a button's index here is the position addButton returned for it.
     */
    private List<CheckedTextView> buttons = new ArrayList<>();
    private CheckedTextView selectedButton = null;
    private View helpButton;
    private View helpPanel;
    private TextView titleView;

    private boolean helpExpanded = false;


    private TextView helpTextView;
    private ViewGroup buttonsContainer;
    private TypedArray styledAttributes;

    /**
     * Widest width seen so far among buttons added with an empty separator, shared by all their
     * layout listeners.
     */
    private int maxButtonWidth;

    private I18nCydaBex i18n;

    public ButtonsSelector(Context context, AttributeSet attrs) {

        super(context, attrs);

        // In the layout editor nothing is inflated, so every view field stays null.
        if (!isInEditMode()) {  //if not in edit mode, show view
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_buttons_selector, this);
            // Obtained before bindViews, which reads it, and recycled right after, so it must not
            // be read later.
            styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.Selector);

            bindViews(view);
            styledAttributes.recycle();
            setupHelpToggle();
            updateHelpVisibility();

            i18n = new I18nCydaBexHelper(context, attrs);

            // The title set from the attribute in bindViews is replaced by whatever the helper
            // returns for an empty input.
            titleView.setText(i18n.getStringi18n(""));

            if (i18n.getHinti18n("")!="") {
                helpButton.setVisibility(VISIBLE);
                helpTextView.setText(i18n.getHinti18n(helpTextView.getText()));
            }
        }
    }


    private void updateHelpVisibility() {
        if (helpExpanded) {
            helpPanel.setVisibility(View.VISIBLE);
        } else {
            helpPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every button to unchecked with elevation 0, then checks and raises only the selected
     * one to 20, so at most one button is ever checked.
     */
    private void refreshSelection() {
        for(CheckedTextView b:buttons) {
            b.setChecked(false);
            ViewCompat.setElevation(b, 0);
        }
        if (selectedButton!=null) {
            selectedButton.setChecked(true);
            ViewCompat.setElevation(selectedButton, 20);
        }
    }

    private void bindViews(View v) {
        helpButton = v.findViewById(R.id.botonSelectorHelp);
        helpPanel = v.findViewById(R.id.selectorHelp);
        titleView = (TextView) v.findViewById(R.id.title_selector);
        helpTextView = (TextView) v.findViewById(R.id.textHelp);
        buttonsContainer = (ViewGroup) v.findViewById(R.id.buttonsContainer);


        // A missing help attribute hides the help button; otherwise setHelpText shows it with the
        // HTML-parsed text.
        String title =  styledAttributes.getString(5);
        titleView.setText(title);

        String helpText = styledAttributes.getString(3);
        if (helpText == null) {
            helpButton.setVisibility(GONE);
        } else {
            setHelpText(helpText);
        }
    }

    public int addButton(String buttonText,final OnClickListener clickListener, boolean addEmptySeparator) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Index before the add, so the third button returns 2; this is the index setSelectedIndex
        // expects.
        int position = buttons.size();

        // A separator goes before every button except the first, so the container's children
        // alternate button and separator; the flag picks the empty or the normal separator layout.
        if (buttons.size()>0) {
            int resLayout = addEmptySeparator?R.layout.layout_buttons_selector_button_separator_empty:R.layout.layout_buttons_selector_button_separator;
            View separatorView = inflater.inflate(resLayout, null);
            buttonsContainer.addView(separatorView);
        }

        final CheckedTextView button = (CheckedTextView) inflater.inflate(R.layout.layout_buttons_selector_button, null);
        button.setText(buttonText);

        if (addEmptySeparator) {
            button.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            // One-shot listener, removed after its first call. It raises maxButtonWidth to this
            // button's width and widens the button to that maximum. A button therefore widens only
            // to buttons measured before it: with widths 80 then 120, the first stays 80 and the
            // second stays 120.
            buttonsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    maxButtonWidth = Math.max(maxButtonWidth, button.getWidth());
                    button.setWidth(Math.max(maxButtonWidth, button.getWidth()));
                    buttonsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }

        buttonsContainer.addView(button);
        buttons.add(button);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection and checked state change before the caller's listener runs; a null
                // listener only changes selection.
                selectedButton = button;
                refreshSelection();
                if (clickListener!=null)
                    clickListener.onClick(view);
            }
        });

        return position;
    }

    public int addButton(String buttonText,final OnClickListener clickListener) {
        return addButton(buttonText, clickListener, false);
    }

    public void setHelpText(String text) {
        helpButton.setVisibility(VISIBLE);
        helpTextView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException; no click listener is called.
     */
    public void setSelectedIndex(int index) {
        selectedButton = buttons.get(index);
        refreshSelection();
    }

    private void setupHelpToggle() {
        helpButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                // Toggles from the panel's actual visibility rather than the flag, so a panel
                // hidden elsewhere opens on the next tap.
                boolean visible = helpPanel.getVisibility() == View.VISIBLE;
                helpExpanded = !visible;
                updateHelpVisibility();
            }
        });
    }

    public void hideHelpButton() {
        helpButton.setVisibility(GONE);;
    }

    public void setTitleSmall() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
}
