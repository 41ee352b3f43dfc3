/*
 * Shows a labeled on/off switch with a help panel toggled by a help button. The constructor reads
 * the Selector attributes and inflates and binds the views, which sets the label, help resource
 * and sizes. It then wires the listeners, recycles the attributes, and passes the label and help
 * text through the i18n helper, hiding the help button when the hint is empty. A help tap reports
 * the new state to HelpVisibilityListener before changing the panel, and switch changes are
 * forwarded to SelectorChangedListener. The switch's spoken description is rebuilt only by
 * setLabelText or refreshLabel.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.utils.customViews.ShSwitchView;
import com.cydabex.utils.i18n.I18nCydaBex;
import com.cydabex.utils.i18n.I18nCydaBexHelper;


public class SlideSelector extends LinearLayout {
    private ShSwitchView switchView;
    private View helpButton;
    private View helpPanel;
    private TextViewCydaBex labelView;

    private boolean helpExpanded = false;


    private TextView helpTextView;
    private TypedArray styledAttributes;

    private View actionLayout;
    private I18nCydaBex i18n;

    private HelpVisibilityListener helpVisibilityListener;
    private SelectorChangedListener selectorChangedListener;

    public interface HelpVisibilityListener {
        void onHelpVisibilityChanged(View view, boolean isVisible);
    }

    public interface SelectorChangedListener {
        void onSelectorChanged(boolean isOn);
    }

    public SlideSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Check for Edit mode and restrict initialization
        if (!isInEditMode()) {  //if not in edit mode, show view

            // Obtained before initView because bindViews reads it, and recycled right after.
            styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.Selector);
            i18n = new I18nCydaBexHelper(context, attrs);

            initView(context);
            styledAttributes.recycle();
            labelView.setText(i18n.getStringi18n(labelView.getText()));


            // The hint comes from the text bindViews put in the help view. An empty hint hides the
            // button even when a resource was set, and a non-empty one shows it again after
            // bindViews hid it.
            String hint = i18n.getHinti18n(helpTextView.getText()).toString();
            if (hint.isEmpty()) {
                helpButton.setVisibility(GONE);
            } else {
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

    private void bindListeners() {
        helpButton.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                boolean visible = helpPanel.getVisibility() == View.VISIBLE;
                // Toggles from the panel's actual visibility; the listener gets the new state
                // before the panel is updated.
                helpExpanded = visible?false:true;

                if (helpVisibilityListener!=null)
                    helpVisibilityListener.onHelpVisibilityChanged(SlideSelector.this, helpExpanded);

                updateHelpVisibility();
            }
        });


        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
               if (selectorChangedListener!=null)
                   selectorChangedListener.onSelectorChanged(isOn);
            }
        });

    }

    private void initView(Context context) {

        // Inflates the layout into this view, then binds, wires the listeners and applies the
        // collapsed help state.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_slide_selector, this);
        bindViews(view);
        bindListeners();
        updateHelpVisibility();
    }

    private void bindViews(View view) {
        helpButton = view.findViewById(R.id.botonSelectorHelp);
        switchView = (ShSwitchView) view.findViewById(R.id.botonSelector);
        helpPanel = view.findViewById(R.id.selectorHelp);
        labelView = (TextViewCydaBex) view.findViewById(R.id.title_selector);
        helpTextView = (TextView) view.findViewById(R.id.textHelp);
        actionLayout = view.findViewById(R.id.actionLayout);


        CharSequence title =  styledAttributes.getText(5);
        labelView.setText(title);
        helpButton.setContentDescription(CydaBexApp.strings.withKey.global.slider.infoButtonText);

        // -1 means the attribute is absent, which hides the help button.
        int resHelpText = styledAttributes.getResourceId(3, -1);
        if (resHelpText == -1) {
            helpButton.setVisibility(GONE);
        } else {
            helpTextView.setText(resHelpText);
        }

        // A positive value read into width is passed as the height of actionLayout's new params,
        // while the current width is kept.
        int width = styledAttributes.getDimensionPixelSize(4, -1);
        if (width>0) {
            LayoutParams params = new LayoutParams(actionLayout.getLayoutParams().width, width);
            actionLayout.setLayoutParams(params);
        }

        // A positive size applies in pixels to both the label and the help text.
        int textSize = styledAttributes.getDimensionPixelSize(10, -1);
        if (textSize>0) {
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            helpTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    /**
     * Turns the switch off without animation and hides the panel. helpExpanded is left as is, but
     * the next help tap reads the panel's visibility and opens it.
     */
    public void hideSelection() {
        setSelected(false);
        helpPanel.setVisibility(View.GONE);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Enabling also shows the help button and disabling hides it; setEnabledWithoutHelp leaves
        // the button as is.
        super.setEnabled(isEnabled);
        switchView.setEnabled(isEnabled);
        helpButton.setVisibility(isEnabled?VISIBLE:GONE);
    }


    public void setEnabledWithoutHelp(boolean isEnabled) {
        super.setEnabled(isEnabled);
        switchView.setEnabled(isEnabled);
    }

    /**
     * A null text is ignored and leaves the button and help text unchanged.
     */
    public void setHelpText(String text) {
        if (text != null) {
            helpButton.setVisibility(VISIBLE);
            helpTextView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    public void setLabelText(String text) {
        // The label is HTML-parsed, then the switch description is rebuilt from it.
        labelView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        refreshLabel();
    }

    /**
     * Rebuilds the switch's description from the label and the switch state at call time; the
     * description changes only when the label is set again or this is called.
     */
    public void refreshLabel() {
        // Joins the label prefix, the label text and the on or off string with spaces, using the
        // switch state at call time.
        switchView.setContentDescription(CydaBexApp.strings.withKey.global.slider.label+ " " + labelView.getText() +
                " " + (switchView.isOn()?CydaBexApp.strings.withKey.global.slider.on:CydaBexApp.strings.withKey.global.slider.off));
    }

    public HelpVisibilityListener getOnHelpVisibilityChangedListener() {
        return this.helpVisibilityListener;
    }
    public SelectorChangedListener getOnSelectorChangedListener() {
        return this.selectorChangedListener;
    }

    public boolean getSelectedStatus() {
        return switchView.isOn();
    }

    public void hideHelpButton() {
        helpButton.setVisibility(GONE);;
    }

    public void setSwitchState(boolean isOn, boolean animate) {
        switchView.setOn(isOn, animate);

    }

    public void setLabelTextColor(int resColor) {
        labelView.setTextColor(ContextCompat.getColor(getContext(), resColor));
    }

    public void setOnHelpVisibilityChangedListener(HelpVisibilityListener aListener) {
        helpVisibilityListener = aListener;
    }

    public void setOnSelectorChangedListener(SelectorChangedListener aListener) {
        selectorChangedListener = aListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Routes to the switch without animation; super.setSelected isn't called, so the view's
        // own selected state is unchanged.
        setSwitchState(selected, false);
    }
}
