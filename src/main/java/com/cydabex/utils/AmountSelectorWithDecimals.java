/*
 * Holds a decimal amount for a stepper built on AmountSelector. bindViews sets up the keyboard,
 * the locale separator, the minus and plus masks and a hidden sizing view, shows the first value,
 * and adds a text watcher. setValueWithRounding is the single place that writes exactValue,
 * formats the text and recomputes both masks, and commitTypedValue parses the typed text back into
 * it. The watcher and setValueWithRounding share suppressCallback, which is raised only while the
 * after-text callback runs. bindViews must run before any setter that touches the views or the
 * separator, because those fields stay null until then.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amount stepper that keeps an unrounded double in exactValue and shows it with two decimals in the
 * default locale's decimal separator. The minus and plus mask views are shown (VISIBLE) when the
 * next step would leave the allowed range.
 */
public class AmountSelectorWithDecimals extends AmountSelector {
    /**
     * Value last passed to setValueWithRounding, kept unrounded; the text shows it to two decimals
     * and getValueWithDecimals returns it as is.
     */
    private double exactValue = 0.0;
    /**
     * True only while afterTextChangedCallback runs. It makes the watcher return at once and makes
     * setValueWithRounding leave the text alone, so a value set from inside the callback neither
     * rewrites what the user is typing nor re-enters the watcher.
     */
    private boolean suppressCallback = false;
    /**
     * Lower bound for the mask checks, used as is, so 0.0 is a real minimum.
     */
    private double minValueWithDecimal = 0.0;
    /**
     * For the max and the step, 0.0 means unset: getMaxValueWithDecimal and
     * getStepValueWithDecimal then fall back to the base getMaxValue and stepValue.
     */
    private double maxValueWithDecimal = 0.0;
    private double stepValueWithDecimal = 0.0;
    private View minusMask;
    private View plusMask;
    /**
     * Locale decimal separator as a one-character string, filled in bindViews;
     * setValueWithRounding, the watcher and commitTypedValue all need it set first.
     */
    private String decimalSeparator;
    private TextView hiddenAmountView;
    private Runnable afterTextChangedCallback;

    public AmountSelectorWithDecimals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the visible text into the hidden view, then uses the hidden view's text size in
     * pixels, divided by density plus fontScale (or plus 0.2 when fontScale is at most 1), as the
     * visible size in sp. For example, 48 px at density 3 and fontScale 1 gives 48 / 3.2 = 15, and
     * at fontScale 1.3 it gives 48 / 4.3 ≈ 11.2.
     */
    private void updateAmountText() {
        CharSequence amountText = amountView.getText();
        float fontScale = getResources().getConfiguration().fontScale;
        hiddenAmountView.setText(amountText, TextView.BufferType.EDITABLE);
        amountView.setTextSize(hiddenAmountView.getTextSize() / (getResources().getDisplayMetrics().density + (fontScale > 1 ? fontScale : 0.2f)));
    }

    // Rejects single typed characters that are not digits or decimal separators
    private final InputFilter amountInputFilter = (source, start, end, dest, dstart, dend) -> {
        // A source that is a run of "0123456789.,", such as "7" or ".", is kept by returning null;
        // so is an empty source, which every string contains.
        if (source == null || "0123456789.,".contains(source.toString())) {
            return null;
        }
        // Any other single character, such as a letter or '-', is dropped by returning an empty
        // replacement; longer sources that don't match fall through and are kept.
        if (source.length() == 1) {
            return "";
        }
        return null;
    };

    public void showButtons() {
        minusMask.setVisibility(View.VISIBLE);
        plusMask.setVisibility(View.VISIBLE);
    }

    /**
     * The text shows the rounded value while exactValue keeps the exact one, e.g. 2.5 shows as "2.50",
     * or "2,50" with a comma separator. While the after-text callback runs, the typed text is left
     * alone and only exactValue and the masks change.
     */
    public void setValueWithRounding(double value, RoundingMode roundingMode) {
        // For example, 2.567 gives "2.57" with HALF_EVEN and "2.56" with DOWN. The pattern always
        // writes exactly two decimals, and any '.' it writes is swapped for the locale separator.
        NumberFormat formatter = new DecimalFormat("0.00");
        formatter.setRoundingMode(roundingMode);

        String valueStr = formatter.format(value).replace(".", decimalSeparator);
        if (!suppressCallback) {
            amountView.setText(valueStr);
            updateAmountText();
        }
        // Stored after the text so that the step helpers below, which read exactValue, already see
        // the new value.
        exactValue = value;
        // Without a decimal step, the step depends on the value. For value 5 with stepValue 1, the
        // minus check uses 5 - 1 = 4 and the plus check uses 5 + 5 = 10, so with a max of 8 only
        // the plus mask turns VISIBLE.
        if (stepValueWithDecimal == 0.0) {
            minusMask.setVisibility(value - getStepValueToDecrement() < minValueWithDecimal ? View.VISIBLE : View.GONE);
            plusMask.setVisibility(value + getStepValueToIncrement() > getMaxValue() ? View.VISIBLE : View.GONE);
        } else {
            // With a decimal step, both sides use it. For example, value 9.5, step 1 and max 10
            // give 10.5 > 10, so the plus mask shows; the minus mask shows only if 8.5 is below
            // the minimum.
            minusMask.setVisibility(value - getStepValueWithDecimal() < minValueWithDecimal ? View.VISIBLE : View.GONE);
            plusMask.setVisibility(value + getStepValueWithDecimal() > getMaxValueWithDecimal() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Because 0.0 means unset, an explicit maximum of zero can't be stored; the base maximum is
     * returned instead.
     */
    public double getMaxValueWithDecimal() {
        if (maxValueWithDecimal == 0.0)
            return getMaxValue();
        else {
            return maxValueWithDecimal;
        }
    }

    public double getStepValueWithDecimal() {
        if (stepValueWithDecimal == 0.0)
            return stepValue;
        else
            return stepValueWithDecimal;
    }

    @Override
    protected void bindViews(View mainView, boolean enableAmountViewEdition) {
        // The base binding runs first, and every amountView call below comes after it.
        super.bindViews(mainView, enableAmountViewEdition);

        if (enableAmountViewEdition) {
            // Samsung devices get a phone-class keyboard plus the character filter. Other devices
            // get a decimal number keyboard and rely on the key listener that the watcher swaps
            // in.
            if (isSamsungDevice()) {
                amountView.setRawInputType(InputType.TYPE_CLASS_PHONE);
                amountView.setInputType(InputType.TYPE_CLASS_PHONE);
                amountView.setFilters(new InputFilter[]{amountInputFilter});
            } else {
                amountView.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                amountView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }

        // With a default locale such as French the separator is ",", and with US English it is
        // ".".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        this.decimalSeparator = Character.toString(symbols.getDecimalSeparator());

        minusMask = mainView.findViewById(R.id.buttonMinusMask);
        plusMask = mainView.findViewById(R.id.buttonPlusMask);
        plusMask.setContentDescription(CydaBexApp.strings.withKey.global.stepper.disabled.increase);
        minusMask.setContentDescription(CydaBexApp.strings.withKey.global.stepper.disabled.decrease);
        hiddenAmountView = mainView.findViewById(R.id.hiddenAmountResizableTextView);
        // The hidden view sizes its text only once laid out, after the first amount is set: the amount takes that size then.
        hiddenAmountView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateAmountText());

        // exactValue of 0.0 is read as "never set", so a previously set zero is replaced by
        // initialValue.
        if (exactValue == 0.0) {
            setValueWithRounding(initialValue, RoundingMode.HALF_EVEN);
        } else {
            setValueWithRounding(exactValue, RoundingMode.HALF_EVEN);
        }

        // Runs after every unsuppressed edit, whether typed or set in code. It resizes the text,
        // normalizes the separator, limits further separators, then runs the callback.
        amountView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (suppressCallback) return;
                updateAmountText();

                // Swaps the first foreign separator for the locale one, so "3.5" becomes "3,5"
                // under a comma locale. The replace re-enters this watcher, which then sees the
                // normalized text.
                if (",".equals(decimalSeparator)) {
                    int dotIndex = editable.toString().indexOf(".");
                    if (dotIndex >= 0) {
                        editable.replace(dotIndex, dotIndex + 1, ",");
                    }
                } else if (".".equals(decimalSeparator)) {
                    int commaIndex = editable.toString().indexOf(",");
                    if (commaIndex >= 0) {
                        editable.replace(commaIndex, commaIndex + 1, ".");
                    }
                }

                String enteredValue = editable.toString();
                if (isSamsungDevice()) {
                    // Removes the first separator when another follows it, so typing a second
                    // separator right after the first, as in "3,,", leaves "3,".
                    if (enteredValue.contains(decimalSeparator + ".") || enteredValue.contains(decimalSeparator + ",")) {
                        int separatorIndex = enteredValue.indexOf(decimalSeparator);
                        if (separatorIndex >= 0) {
                            editable.replace(separatorIndex, separatorIndex + 1, "");
                        }
                    }
                } else {
                    // On other devices, once the text holds a separator the key listener accepts
                    // digits only, which blocks a second one. Deleting the separator restores both
                    // separator keys.
                    if (enteredValue.contains(".") || enteredValue.contains(",")) {
                        amountView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    } else {
                        amountView.setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
                    }
                }

                // The flag stays raised for the whole callback, so value updates made by the
                // callback skip the text and are not handled by this watcher again.
                if (afterTextChangedCallback != null) {
                    suppressCallback = true;
                    afterTextChangedCallback.run();
                    suppressCallback = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void commitTypedValue() {
        // Turns the locale separator back into '.' for parsing, so "3,456" gives 3.456, shown as
        // "3,46" while exactValue keeps 3.456. Text that doesn't parse, such as "" or ",", sets
        // 0.0.
        String inputValue = amountView.getText().toString().replace(decimalSeparator, ".");
        try {
            double value = Double.parseDouble(inputValue);
            setValueWithRounding(value, RoundingMode.HALF_EVEN);
        } catch (NumberFormatException e) {
            setValueWithDecimals(0.0);
        }
    }

    public void setTypeface(Typeface typeface) {
        amountView.setTypeface(typeface);
        hiddenAmountView.setTypeface(typeface);
    }

    private boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("samsung");
    }

    /**
     * Steps of 5 apply strictly above 5 for decrement but at 5 and above for increment. At exactly
     * 5 with stepValue 1, the decrement is 1 and the increment is 5.
     */
    private double getStepValueToDecrement() {
        return exactValue > 5.0 ? 5.0 : stepValue;
    }

    private double getStepValueToIncrement() {
        return exactValue >= 5.0 ? 5.0 : stepValue;
    }

    public void showPlusButton() {
        plusMask.setVisibility(View.VISIBLE);
    }

    public void hidePlusButton() {
        plusMask.setVisibility(View.GONE);
    }

    public double getMinValueWithDecimals() {
        return minValueWithDecimal;
    }

    public double getValueWithDecimals() {
        return exactValue;
    }

    /**
     * The callback runs at the end of each unsuppressed text change, with suppressCallback set.
     */
    public void setAfterTextChangedCallback(Runnable afterTextChangedCallback) {
        this.afterTextChangedCallback = afterTextChangedCallback;
    }

    public void setAmountTextOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.amountView.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setEnabledValue(boolean enabled) {
        amountView.setEnabled(enabled);
    }

    /**
     * Passing 0.0 restores the fallback to the base maximum.
     */
    public void setMaxValueWithDecimal(double maxValueWithDecimal) {
        this.maxValueWithDecimal = maxValueWithDecimal;
    }

    public void setMinValueWithDecimal(double minValueWithDecimal) {
        this.minValueWithDecimal = minValueWithDecimal;
    }

    /**
     * Any non-zero step switches the mask checks from the 5-threshold rule to this fixed step; 0.0
     * switches back.
     */
    public void setStepValueWithDecimal(double stepValueWithDecimal) {
        this.stepValueWithDecimal = stepValueWithDecimal;
    }

    /**
     * DOWN truncates the display, so 2.569 shows "2.56" while exactValue stays 2.569.
     */
    public void setValueWithDecimals(double value) {
        setValueWithRounding(value, RoundingMode.DOWN);
    }
}
