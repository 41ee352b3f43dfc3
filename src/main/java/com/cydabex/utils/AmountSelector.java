/*
 * A compound view that holds an integer between minValue and maxValue, changed with minus and plus
 * buttons or, when editable, typed in. The constructor reads the styled attributes, inflates one
 * of three layouts (currency, square or plain), binds the views and wires the buttons, then
 * injects dependencies and localises the title. The attributes must therefore be read before
 * setupLayout. Holding a button repeats steps through RepeatTouchListener, using the step from
 * applyCustomStep clamped to the range and reporting each change to the ValueChangeListener. Typed
 * text goes through commitTypedValue. setValue writes both the text and the stored value,
 * setValueWithoutDraw writes only the stored value, and both refresh the buttons and masks through
 * updateButtonStates.
 */
package com.cydabex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.services.EndpointResourceAdapter;

import com.cydabex.R;
import com.cydabex.CydaBexApp;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public class AmountSelector extends RelativeLayout {

    /**
     * Called with the current value and the amount view when a plus step lands on maxValue or a
     * typed value exceeds it.
     */
    public interface MaxValueListener {
        void onMaxValueReached(int maxvalue, TextView amountView);
    }

    /**
     * Receives the new value and whether it went up; a typed jump is reported as one call per
     * unit.
     */
    public interface ValueChangeListener {
        void onValueChanged(int newValue, boolean increased);
    }

    /**
     * Supplies the step for a given current value and direction; its result replaces stepValue.
     */
    public interface CustomStepModifier {
        int computeStep(int baseValue, boolean increase);
    }

    /**
     * Filled in by injectDependencies through the application component; in layout preview it is
     * not injected.
     */
    @Inject
    EndpointResourceAdapter amountDependencies;
    
    protected ValueChangeListener changeListener;
    private MaxValueListener maxReachedListener;
    private CustomStepModifier stepModifier;

    protected TextView titleView, amountView;
    protected View selectorLayout,separatorView;
    private View minusMaskView, plusMaskView;
    private View minusButton, plusButton;
    /**
     * currencyMode wins over squareMode: setupLayout resets squareMode when both are set.
     */
    private boolean squareMode = false, currencyMode = false, editable = false;

    protected int initialValue=0;
    /**
     * Defaults are replaced by readAttributes in the constructor.
     */
    protected int minValue = 0, stepValue=1;
    private int maxValue = Integer.MAX_VALUE;

    private int value = 0;
    private String defaultTitle = "";

    /**
     * Read from the CydaBexI18n attributes; when present, setTitleTexti18n shows the string looked
     * up by this key instead of the given text.
     */
    private String titleKey = null;

    private Handler handler;

    public AmountSelector(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The indices point into R.styleable.AmountSelector, so they must follow that
        // array's order.
        TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.AmountSelector);
        currencyMode = customAttributes.getBoolean(0, false);
        squareMode = customAttributes.getBoolean(8, false);
        editable = customAttributes.getBoolean(2, false);

        // Must come before setupLayout, because bindViews draws defaultTitle and initialValue.
        readAttributes(customAttributes);
        customAttributes.recycle();
        readTitleKey(attrs);
        setupLayout();
        // Comes after setupLayout because it reads titleView's text.
        injectDependencies();

        handler = new Handler(Looper.getMainLooper());
    }

    private void setupLayout() {
        View root;
        // Clearing squareMode here makes later calls to updateButtonStates and setTitleText behave
        // as in the plain layout.
        if (currencyMode) {
            squareMode = false;

            root = View.inflate(getContext(), R.layout.layout_currency_selector, this);
        } else if (squareMode) {
            root = View.inflate(getContext(), R.layout.layout_amount_square_selector, this);
        } else {
            root = View.inflate(getContext(), R.layout.layout_amount_selector, this);
        }

        // bindViews is overridable and runs during construction, so an override runs before its
        // own class's field initialisers.
        bindViews(root, editable);
        setupButtons();
    }

    /**
     * getString returns null when the title attribute is absent; setTitleText treats that like an
     * empty title.
     */
    private void readAttributes(TypedArray customAttributes) {
        initialValue = customAttributes.getInt(1, 0);
        stepValue = customAttributes.getInt(9,1);
        minValue = customAttributes.getInt(7,0);
        maxValue = customAttributes.getInt(6, Integer.MAX_VALUE);
        defaultTitle = customAttributes.getString(11);
    }

    private void setupButtons() {
        // Instances of AmountSelectorWithDecimals get no repeat listeners here.
        if (!(this instanceof AmountSelectorWithDecimals)){
            minusButton.setOnTouchListener(new RepeatTouchListener() {
                @Override
                public void onRepeat() {
                    // Example: value 5, step 2, minimum 4 gives max(3, 4) = 4; the value changes,
                    // the listener hears it, and the repeat stops because the minimum is reached.
                    int newValue = Math.max(value - applyCustomStep(value, false), minValue);
                    if (value != newValue) {
                        setValue(newValue);

                        EditText amountView1 = (EditText) amountView;
                        // Posted so the caret moves after the new text is applied; it lands after
                        // the last digit of newValue.
                        amountView1.post(() -> selectEnd(amountView1, newValue));

                        if (changeListener != null) {
                            changeListener.onValueChanged(value, false);
                        }
                    }

                    if (value == minValue) {
                        stopRepeating(minusButton);
                    }
                }
            });

            plusButton.setOnTouchListener(new RepeatTouchListener() {
                @Override
                public void onRepeat() {
                    // Example: value 98, step 5, maximum 100 gives 100; the listener hears it,
                    // then the max listener fires and repeating stops.
                    int newValue = Math.min(value + applyCustomStep(value, true), maxValue);
                    if (value != newValue) {
                        setValue(newValue);

                        EditText amountView1 = (EditText) amountView;
                        amountView1.post(() -> selectEnd(amountView1, newValue));

                        if (changeListener != null) {
                            changeListener.onValueChanged(value,true);
                        }
                    }

                    // Tests newValue, so the max listener also fires when the value was already at
                    // maxValue and nothing changed.
                    if (newValue == maxValue) {
                        if (maxReachedListener != null) {
                            maxReachedListener.onMaxValueReached(value, amountView);
                        }
                        stopRepeating(plusButton);
                    }
                }
            });

        }

        // Typed values are committed on three paths: the keyboard back action, the Enter key and
        // the IME Done action.
        if (editable) {
            if (amountView instanceof BackKeyboardReactiveEditText) {
                ((BackKeyboardReactiveEditText) amountView).setLambdaBackAction(new Function0<Unit>(){
                    @Override
                    public Unit invoke() {
                        // After committing, all text is selected so the next typing replaces it.
                        commitTypedValue();
                        ((EditText) amountView).setSelection(0, amountView.getText().length());
                        return Unit.INSTANCE;
                    }
                });
            }
            ((EditText) amountView).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter is consumed for both its down and up events, so commitTypedValue runs
                    // for each; the second run sees the already committed text.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        commitTypedValue();
                        amountView.clearFocus();
                        return true;
                    }
                    return false;
                }
            });

            ((EditText) amountView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(actionId == EditorInfo.IME_ACTION_DONE) {
                        commitTypedValue();
                        amountView.clearFocus();
                    }
                    // Returns false so the editor keeps its default handling of the action.
                    return false;
                }
            });

            amountView.setSelectAllOnFocus(true);
        }
    }

    private void injectDependencies() {
        // Skipped in the layout preview, which also leaves the title unlocalised.
        if (!isInEditMode()) {
            ((CydaBexApp)getContext().getApplicationContext()).getComponent().inject(this);

            // The current title text is the fallback when no titleKey was given.
            setTitleTexti18n(titleView.getText());
        }
    }

    private void readTitleKey (AttributeSet attrs) {
        // A separate attribute set resolved through the theme; the index follows the CydaBexI18n
        // array.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CydaBexI18n, 0,0);
        try {
            titleKey = typedArray.getString(2);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Out of range or unchanged input only redraws the current value. Otherwise the value is set
     * first, and then one change per unit is reported: from 3 to 6 the listener gets 4, 5, 6 with
     * increased true, and from 6 to 3 it gets 5, 4, 3 with false.
     */
    private void setValueWithDifferentStep(int xValue) {
        if (xValue <= maxValue && xValue >= minValue && xValue != value) {
            int difference = xValue - value;
            setValue(xValue);
            if (changeListener != null) {
                int iniValue = Math.abs(difference) -1;
                for (int i = iniValue; i >= 0; i--) {

                    if (difference > 0) {
                        changeListener.onValueChanged(xValue - i, true);
                    }else{
                        changeListener.onValueChanged(xValue + i,false);
                    }
                }
            }
        } else {
            // Above the maximum, the max listener hears the unchanged value; below the minimum,
            // the old value is restored silently.
            if (xValue > maxValue && maxReachedListener != null){
                maxReachedListener.onMaxValueReached(value, amountView);
                setValue(value);
            } else {
                setValue(value);
            }
        }
    }

// Protected Methods
    protected void bindViews(View view,boolean editable) {

        // Every inflated layout must provide these ids; title, separator and mask views may be
        // absent only where the later code checks for null.
        selectorLayout = view.findViewById(com.cydabex.R.id.layoutAmountSelector);
        minusButton = view.findViewById(com.cydabex.R.id.buttonMinus);
        plusButton = view.findViewById(com.cydabex.R.id.buttonPlus);
        plusButton.setContentDescription(CydaBexApp.strings.withKey.global.stepper.enabled.increase);
        minusButton.setContentDescription(CydaBexApp.strings.withKey.global.stepper.enabled.decrease);

        if (editable) {
            EditText amountEdit = view.findViewById(R.id.textViewAmount);
            amountEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            amountEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            amountEdit.setFocusableInTouchMode(true);
            amountEdit.setEnabled(true);
            amountEdit.setFocusable(true);
            amountView = (TextView) amountEdit;
        } else {
            TextView amountText = view.findViewById(R.id.textViewAmount);
            amountText.setEnabled(false);
            amountText.setFocusable(false);
             amountView  = amountText;
        }


        titleView = view.findViewById(com.cydabex.R.id.title);
        separatorView = view.findViewById(com.cydabex.R.id.cargar_amount_separator);
        minusMaskView = view.findViewById(com.cydabex.R.id.buttonMinusMask);
        plusMaskView = view.findViewById(com.cydabex.R.id.buttonPlusMask);

        // Draws the initial title and value here, during construction and before injection;
        // setTitleText needs separatorView, so it comes after the lookups.
        setTitleText(defaultTitle);
        setValue(initialValue);
    }

    /**
     * isDigitsOnly rejects signs and other characters, for example "-5", and restores the old
     * text. An empty field counts as digits and commits 0. Digits too large for an int throw
     * NumberFormatException and also restore the old text.
     */
    public void commitTypedValue()
    {
        amountView.setWidth(0);
        String textValue = amountView.getText().toString();
        if (!TextUtils.isDigitsOnly(textValue)) {
            amountView.setText(String.valueOf(value));
        } else {
            if (textValue.length() == 0) setValueWithDifferentStep(0);
            else {
                try {
                    setValueWithDifferentStep(Integer.parseInt(textValue));
                } catch (NumberFormatException e) {
                    amountView.setText(String.valueOf(value));
                }
            }
        }
    }

    /**
     * Rebuilding calls bindViews again, so the value resets to initialValue and the title to
     * defaultTitle, and the buttons are rewired.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        removeAllViews();
        setupLayout();
    }

    /**
     * Has no effect on the layout while currencyMode is set, since setupLayout clears squareMode
     * again.
     */
    public void setInSquareMode(boolean squareMode) {
        this.squareMode = squareMode;
        removeAllViews();
        setupLayout();
    }

    /* Update methods */

    public void setMaxValue(int maxValue) {
        // The current value is not clamped to the new bound; only the buttons and masks are
        // refreshed.
        this.maxValue = maxValue;
        updateButtonStates();
    }

    public void setMinValue(int aMinValue) {
        minValue = aMinValue;
        updateButtonStates();
    }

    public void setTitleText(String title) {
        // An empty or null title hides the separator; square mode keeps its space by making it
        // invisible instead.
        if (TextUtils.isEmpty(title)){
            separatorView.setVisibility(GONE);
        } else {
            if (squareMode){
                separatorView.setVisibility(View.INVISIBLE);
            }else {
                separatorView.setVisibility(VISIBLE);
            }
        }
        titleView.setText(title);
    }

    public void setTitleTexti18n(CharSequence i18n) {
        if (titleKey != null) {
            // The looked-up string is parsed as HTML and takes precedence over the argument.
            titleView.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withPath(titleKey), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            titleView.setText(new SpannableStringBuilder(i18n));
        }
    }

    /**
     * Neither clamps to the range nor notifies listeners.
     */
    public void setValue(int aValue) {
        String stringValue = Integer.valueOf(aValue).toString();
        amountView.setText(stringValue);
        value = aValue;

        updateButtonStates();
    }

    /**
     * Leaves the displayed text as it was.
     */
    public void setValueWithoutDraw(int aValue) {
        value = aValue;

        updateButtonStates();
    }

    private void setPlusEnabled(boolean value) {
        plusButton.setEnabled(value);
    }

    private void setMinusEnabled(boolean value) {
        minusButton.setEnabled(value);
    }

    /* Getters & Setters */

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        return value;
    }

    public void hideSeparator() {
        separatorView.setVisibility(GONE);
    }

    public void setCustomStepModifier(CustomStepModifier modifier) {
        this.stepModifier = modifier;
    }

    public void setOnChangeListener(ValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnMaxValueReachedListener(MaxValueListener listener) {
        maxReachedListener = listener;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /* Helper methods */

    public void updateButtonStates() {
        // Uses stepValue, which applyCustomStep may have replaced: with value 10, step 5 and
        // maximum 12, plus counts as disabled.
        boolean minusEnabled = (value - stepValue) >= minValue;
        boolean plusEnabled = (value + stepValue) <= maxValue;

        // Only square mode enables and disables the buttons themselves; the masks cover whichever
        // side cannot move in every mode that has them.
        if (squareMode) {
            plusButton.post(() -> setPlusEnabled(plusEnabled));
            minusButton.post(() -> setMinusEnabled(minusEnabled));
        }
        if (minusMaskView != null) minusMaskView.setVisibility(minusEnabled ? View.GONE : View.VISIBLE);
        if (plusMaskView != null) plusMaskView.setVisibility(plusEnabled ? View.GONE : View.VISIBLE);
    }

    public int applyCustomStep(int value, boolean increase) {

        if (stepModifier != null) {
            // Stores the computed step, so updateButtonStates afterwards judges with the last step
            // used.
            stepValue = stepModifier.computeStep(value, increase);
        }
        return stepValue;
    }

    private static void selectEnd(EditText amountView, int newValue) {
        amountView.requestFocus();
        // Puts the caret after the last digit, for example at index 3 for 250.
        amountView.setSelection(Integer.toString(newValue).length());
    }
}
