/*
 * Specialises AmountSelector for a jackpot shown in thousands ("mil") or millions ("M"). The
 * stored value is the full amount divided by abbreviationDivisor. configure takes the increment
 * bands, the minimum and the starting jackpot from an AbonoPredefined, then rewires the buttons.
 * Each step uses the band that holds the current value, rounds to a multiple of that band's step
 * and switches unit at the thousand/million boundary. Every setValue redraws the value with its
 * suffix, refreshes the masks and notifies the change listener.
 */
package com.cydabex.utils;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.beans.AbonoPredefined;
import com.cydabex.beans.Increment;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class AmountSelectorForJackpot extends AmountSelector{

    /**
     * Scanned from the end, so the last band whose threshold the value passes supplies the step.
     */
    private List<Increment> increments = new LinkedList<Increment>();
    private String unitSuffix;
    private View minusMask, plusMask;
    private int abbreviationDivisor;
    /**
     * Kept in full units; updateUnit turns it into the abbreviated minimum.
     */
    private int minimumValue = 0;

    public AmountSelectorForJackpot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a value of 2,500,000 selects "M" with divisor 1,000,000, and a 500,000 minimum
     * becomes 0 by integer division.
     */
    private void updateUnit(int value) {
        unitSuffix = value >= 1000000 ? "M" : "mil";
        abbreviationDivisor = value >= 1000000 ? 1000000 : 1000;
        setMinValue(minimumValue / abbreviationDivisor);
    }

    private void updateTexts() {
        amountView.setText(String.format("%s %s", getValue(), unitSuffix));
        if (minusMask!=null && plusMask!=null) {

            minusMask.setVisibility((getValue() - lowerStep(getValue())) < getMinValue() ? View.VISIBLE : View.GONE);
            // The plus mask can show only in millions mode.
            plusMask.setVisibility((getValue() + upperStep(getValue())) <= getMaxValue() || abbreviationDivisor != 1000000 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uses a strict comparison where upperStep uses >=, so at a band's exact threshold, stepping
     * down uses the band below. With bands from 0 at 50,000 and from 500,000 at 100,000 shown in
     * thousands, value 500 steps down by 50 and up by 100; with no matching band the step is 1.
     */
    private int lowerStep(int value) {

        ListIterator<Increment> li = increments.listIterator(increments.size());

        while(li.hasPrevious()) {
            Increment increment = li.previous();
            if (increment.getFrom() != null && increment.getIncrement() != null && value > increment.getFrom() / abbreviationDivisor) {
                return (int) (increment.getIncrement() / abbreviationDivisor);
            }
        }
        return 1;
    }

    private int upperStep(int value) {
        ListIterator<Increment> li = increments.listIterator(increments.size());

        while(li.hasPrevious()) {
            Increment increment = li.previous();
            if (increment.getFrom() != null && increment.getIncrement() != null && value >= increment.getFrom() / abbreviationDivisor) {
                return (int) (increment.getIncrement() / abbreviationDivisor);
            }
        }
        return 1;
    }

    private void setAmountWidth() {

        // Assumes the amount view sits in a LinearLayout; the width is fixed at 90 dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) amountView.getLayoutParams();

        float oneDP = getResources().getDimension(R.dimen.one_dp);

        params.width =(int) (90 * oneDP);

        amountView.setLayoutParams(params);
    }

    public Double getValueWithoutAbbreviation() {
        // Non-digits are stripped before scaling, so "12 M" gives 12,000,000.
        return Double.parseDouble(amountView.getText().toString().replaceAll("[^0-9]", "")) * abbreviationDivisor;
    }

    @Override
    protected void bindViews(View view, boolean editable) {
        super.bindViews(view, editable);
        if (editable) {
            amountView.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            amountView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_abono));

        minusMask = view.findViewById(com.cydabex.R.id.buttonMinusMask);
        plusMask = view.findViewById(com.cydabex.R.id.buttonPlusMask);

        setAmountWidth();
        separatorView.setVisibility(View.GONE);
    }

    @Override
    public void commitTypedValue() {
        String digits = amountView.getText().toString().replaceAll("[^0-9]", "");
        int value = digits.isEmpty() ? getValue() : Integer.parseInt(digits);
        value = Math.min(Math.max(value, minValue), getMaxValue());
        setValue(value == 0 && abbreviationDivisor == 1000000 && minimumValue > 0 ? 1 : value);
    }

    @Override
    public void setValue(int value) {
        super.setValue(value);
        updateTexts();

        if (changeListener != null) {
            // Always reports increased as true, decrements included, and fires on every setValue,
            // unlike the base class.
            changeListener.onValueChanged(value,true);
        }

    }

    public void resetLayoutParams() {

        // Assumes the selector layout's parent is a RelativeLayout.
        LayoutParams params = (LayoutParams) selectorLayout.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.alignWithParent = false;
        params.addRule(ALIGN_PARENT_RIGHT, 0);
        selectorLayout.setLayoutParams(params);
    }

    public void configure(AbonoPredefined value) {

        increments = value.getIncrements();

        int jackpot = 0;
        // If either figure is missing, the jackpot stays 0 and the view starts in thousands.
        if (value.getMinimum() != null && value.getJackpot() != null) {
            minimumValue = value.getMinimum().intValue();
            jackpot = value.getJackpot().intValue();
        }

        updateUnit(jackpot);
        setValue(jackpot / abbreviationDivisor);

        final View minusButtonView = findViewById(R.id.buttonMinus);
        // Replaces the base class's repeat listeners with band-based stepping.
        minusButtonView.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                decrementValue();

                if (getValue() - getStepValue() < getMinValue()) {
                    stopRepeating(minusButtonView);
                }
            }
        });

        final View plusButtonView = findViewById(R.id.buttonPlus);
        plusButtonView.setOnTouchListener(new RepeatTouchListener() {
            @Override
            public void onRepeat() {
                incrementValue();

                if (getValue() + getStepValue() > getMaxValue()) {
                    stopRepeating(plusButtonView);
                }
            }
        });
    }

    public void decrementValue() {
        int val = getValue();
        // Leaving the first million: 1 M becomes 1000 in thousands before rounding, so with a 100
        // step it lands on 900.
        if (val == 1 && abbreviationDivisor == 1000000) {
            val = 1000;
            updateUnit(val);
        }

        int min = lowerStep(val);

        val = roundDown(min, val);

        setValue(val);
    }

    public void incrementValue() {
        int val = getValue();
        // From 900 thousand upward the view switches to millions and starts at 0, which then
        // rounds up to the first band step.
        if (val >= 900 && abbreviationDivisor == 1000) {
            val = 0;
            updateUnit(1000000);
        }

        int max = upperStep(val);

        val = roundUp(max, val);

        setValue(val);
    }

    /**
     * Example with step 50: 730 gives 700, and 700 gives 650; no minimum is applied here.
     */
    private int roundDown(int increment, int min) {
        int result = min % increment;
        if (result == 0) {
            result = min - increment;
        } else {
            result = min - result;
        }
        return result;
    }

    /**
     * Example with step 50: 730 gives 750, and 750 gives 800.
     */
    private int roundUp(int increment, int min) {
        int result = min % increment;
        if (result == 0){
            result = min+increment;
        } else {
            result = min + increment - result;
        }
        return  result;
    }

    public int getStepValue() {
        return stepValue;
    }

    @Override
    public void setTitleText(String title) {
        // Skips the base separator handling, since bindViews already hides the separator.
        titleView.setText(title);
    }
}
