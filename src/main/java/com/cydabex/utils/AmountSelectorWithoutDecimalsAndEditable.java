/*
 * An integer-only amount selector whose step size depends on where the current value sits within a
 * list of ranges. configure() loads the ranges and the default amount from a
 * CreditCardEndpointInfo and wires press-and-hold repeat to the plus and minus buttons.
 * increment() and decrement() look up the step for the current value and snap to the next multiple
 * of that step. Typed text is parsed and clamped whenever the field's focus changes. Every
 * setValue call refreshes the two button masks and then notifies the change listener.
 */
package com.cydabex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.beans.CreditCardEndpointInfo;
import com.cydabex.beans.Increment;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class AmountSelectorWithoutDecimalsAndEditable extends AmountSelector {

    /**
     * The list is searched from its end backwards, and only entries with both from and increment
     * set count. It stays empty until configure() runs, so until then every step is 1.
     */
    private List<Increment> incrementRanges = new LinkedList<>();
    /**
     * Only compared against zero: when it is positive, a typed value that clamps to 0 is raised to
     * 1.
     */
    private int defaultAmount = 0;
    private View minusMask;
    private View plusMask;

    public AmountSelectorWithoutDecimalsAndEditable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on both gaining and losing focus, so the text is reparsed and clamped each time.
     */
    private void onFocusChange(View v, boolean hasFocus) {
        commitTypedValue();
    }

    /**
     * Shows a mask over a button when one more step would leave the min..max range. This does
     * nothing until bindViews has found both masks.
     */
    private void updateMaskVisibility() {
        if (minusMask != null && plusMask != null) {
            int currentValue = getValue();
            // This uses the current value minus the down step, which can differ from where
            // decrement actually lands: with step 5 at 23 it checks 18, while decrement goes to
            // 20.
            int newValue = currentValue - getStepBelow(currentValue);
            minusMask.setVisibility(newValue < getMinValue() ? View.VISIBLE : View.GONE);
            plusMask.setVisibility(currentValue + getStepAbove(currentValue) > getMaxValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the step for moving down from amount: the increment of the last entry in list order
     * whose from is strictly below amount, or 1 if none matches. With ranges from 0 step 5 and
     * from 100 step 10, amount 100 gives 5, so stepping down from a range's start uses the step of
     * the range below it.
     */
    private int getStepBelow(int amount) {
        ListIterator<Increment> it = incrementRanges.listIterator(incrementRanges.size());
        double step = 1.0;
        while (it.hasPrevious()) {
            Increment inc = it.previous();
            if (inc.getFrom() != null && inc.getIncrement() != null) {
                if (amount > inc.getFrom()) {
                    step = inc.getIncrement();
                    break;
                }
            }
        }
        return (int) step;
    }

    /**
     * Uses the same search as getStepBelow but matches from at or below amount, so amount 100 in
     * that example gives 10. The double increment is truncated to an int.
     */
    private int getStepAbove(int amount) {
        ListIterator<Increment> it = incrementRanges.listIterator(incrementRanges.size());
        double step = 1.0;
        while (it.hasPrevious()) {
            Increment inc = it.previous();
            if (inc.getFrom() != null && inc.getIncrement() != null) {
                if (amount >= inc.getFrom()) {
                    step = inc.getIncrement();
                    break;
                }
            }
        }
        return (int) step;
    }

    private void applyFixedWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) amountView.getLayoutParams();
        // Sets a width of 90 dp converted to pixels. The cast expects amountView to sit inside a
        // LinearLayout.
        params.width = (int) (90f * getResources().getDimension(R.dimen.one_dp));
        amountView.setLayoutParams(params);
    }

    /**
     * Snaps down to the previous multiple of step and always moves by at least one step when the
     * value is already on a multiple: with step 5, 23 goes to 20 and 20 goes to 15.
     */
    private int floorToStep(int step, int num) {
        int remainder = num % step;
        return remainder == 0 ? num - step : num - remainder;
    }

    /**
     * Mirrors floorToStep upwards: with step 5, 23 goes to 25 and 25 goes to 30.
     */
    private int ceilToStep(int step, int num) {
        int remainder = num % step;
        return remainder == 0 ? num + step : num + (step - remainder);
    }

    public int getStepValue() {
        return stepValue;
    }

    @Override
    protected void bindViews(View rootView, boolean multiRow) {
        super.bindViews(rootView, multiRow);
        amountView.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        amountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_abono));
        minusMask = rootView.findViewById(R.id.buttonMinusMask);
        plusMask = rootView.findViewById(R.id.buttonPlusMask);
        applyFixedWidth();
        separatorView.setVisibility(View.GONE);
        amountView.setOnFocusChangeListener(this::onFocusChange);
    }

    @Override
    public void commitTypedValue() {
        int parsed;
        try {
            // Non-digit characters are stripped first, so "1.250" parses as 1250. Text with no
            // digits, or a number too large for an int, falls back to the maximum.
            parsed = Integer.parseInt(amountView.getText().toString().replaceAll("[^0-9]", ""));
        } catch (NumberFormatException ex) {
            parsed = getMaxValue();
        }
        int clamped = Math.min(Math.max(parsed, minValue), getMaxValue());
        // The result is clamped into minValue..max before the zero-to-one rule is applied.
        setValue(clamped == 0 && defaultAmount > 0 ? 1 : clamped);
    }

    @Override
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        amountView.setTypeface(typeface);
    }

    @Override
    public void setValue(int value) {
        super.setValue(value);
        updateMaskVisibility();
        // The listener receives the value exactly as passed in, after the masks have been updated,
        // with true as its second argument.
        if (changeListener != null) {
            changeListener.onValueChanged(value, true);
        }
    }

    /**
     * Must run after the layout holding buttonMinus and buttonPlus has been inflated. It replaces
     * the ranges wholesale and truncates the default amount to an int.
     */
    public void configure(CreditCardEndpointInfo info) {
        incrementRanges = info.getIncrementRanges();
        defaultAmount = (int) info.getDefaultAmount();
        View minusBtn = findViewById(R.id.buttonMinus);
        minusBtn.setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                decrement();
                // The repeat stops once one more stepValue step would cross the limit. This check
                // uses getStepValue, not the range-based step that decrement applies.
                if (getValue() - getStepValue() < getMinValue()) {
                    stopRepeat(minusBtn);
                }
            }
        });
        View plusBtn = findViewById(R.id.buttonPlus);
        plusBtn.setOnTouchListener(new RepeatClickListener() {
            @Override
            public void onRepeat() {
                increment();
                if (getValue() + getStepValue() > getMaxValue()) {
                    stopRepeat(plusBtn);
                }
            }
        });
    }

    public void decrement() {
        int current = getValue();
        setValue(floorToStep(getStepBelow(current), current));
    }

    public void increment() {
        int current = getValue();
        setValue(ceilToStep(getStepAbove(current), current));
    }
}
