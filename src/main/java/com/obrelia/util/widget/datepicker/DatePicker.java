package com.obrelia.util.widget.datepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A date picker made of spinners: day, month and year, each a NumberPicker. The date is kept
 * between the minimum and the maximum date; the day spinner can be hidden (month and year only).
 * Months run 0 to 11, as in Calendar.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;

    private final Calendar currentDate = Calendar.getInstance();
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();

    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        daySpinner = newSpinner(context);
        monthSpinner = newSpinner(context);
        yearSpinner = newSpinner(context);
        monthSpinner.setDisplayedValues(null);
        minDate.clear();
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.clear();
        maxDate.set(2100, Calendar.DECEMBER, 31);

        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            int year = yearSpinner.getValue();
            int month = monthSpinner.getValue();
            int maxDay = daysInMonth(year, month);
            int day = Math.min(daySpinner.getValue(), maxDay);
            setDate(year, month, day);
            updateSpinners();
            notifyDateChanged();
        };
        daySpinner.setOnValueChangedListener(listener);
        monthSpinner.setOnValueChangedListener(listener);
        yearSpinner.setOnValueChangedListener(listener);
    }

    private NumberPicker newSpinner(Context context) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return spinner;
    }

    public void init(int year, int monthOfYear, int dayOfMonth, boolean isDayShown,
                     OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
        daySpinner.setVisibility(isDayShown ? VISIBLE : GONE);
        setDate(year, monthOfYear, dayOfMonth);
        updateSpinners();
    }

    public void setMinDate(long minDate) {
        this.minDate.setTimeInMillis(minDate);
        setDate(getYear(), getMonth(), getDayOfMonth());
        updateSpinners();
    }

    public void setMaxDate(long maxDate) {
        this.maxDate.setTimeInMillis(maxDate);
        setDate(getYear(), getMonth(), getDayOfMonth());
        updateSpinners();
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    private void setDate(int year, int month, int dayOfMonth) {
        currentDate.clear();
        currentDate.set(year, month, Math.min(dayOfMonth, daysInMonth(year, month)));
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Limits each spinner to what the minimum and maximum date leave for the current year and month. */
    private void updateSpinners() {
        int year = getYear();
        int month = getMonth();
        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);

        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setWrapSelectorWheel(false);

        // displayed values must be cleared before the range changes, then set for the new range
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(minYear ? minDate.get(Calendar.MONTH) : Calendar.JANUARY);
        monthSpinner.setMaxValue(maxYear ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER);
        String[] months = new DateFormatSymbols().getShortMonths();
        String[] shown = new String[monthSpinner.getMaxValue() - monthSpinner.getMinValue() + 1];
        System.arraycopy(months, monthSpinner.getMinValue(), shown, 0, shown.length);
        monthSpinner.setDisplayedValues(shown);
        monthSpinner.setWrapSelectorWheel(false);

        daySpinner.setMinValue(minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        daySpinner.setMaxValue(maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : daysInMonth(year, month));
        daySpinner.setWrapSelectorWheel(false);

        yearSpinner.setValue(year);
        monthSpinner.setValue(month);
        daySpinner.setValue(getDayOfMonth());
    }

    private void notifyDateChanged() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }
}
