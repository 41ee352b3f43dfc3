/*
 * Shows a day, month and year chooser built from three number pickers in a dialog, and reports the
 * chosen day, month (1 to 12) and year to a caller-supplied callback when OK is pressed. The
 * Factory builds the fragment, stores the title, start date and optional max and min dates in
 * fields, and commits the fragment under the tag "datePicker". When the view is made, the pickers
 * start at the start date, and bounds come from maxCalendar and minDateTime. Each month or year
 * change reruns updateDayAndMonth, so the month and day ranges follow the current selection. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shawnlin.numberpicker.NumberPicker;
import com.cydabex.library.databinding.DialogDatePickerBinding;
import com.cydabex.utils.TextViewCydaBex;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.joda.time.DateTime;

public final class DatePickerDialogFragment extends DialogFragment {
    private String title;
    private Date selectedDate;
    private Date maxDate;
    private Date minDate;
    private DialogDatePickerBinding binding;
    /**
     * Receives (day, month, year) on OK, with a 1-based month; it is set before the dialog is
     * shown.
     */
    private Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback;
    /**
     * Built from maxDate in onViewCreated; it stays null without a max date, and then
     * updateDayAndMonth skips all upper-bound capping.
     */
    private Calendar maxCalendar;
    /**
     * Joda view of minDate; while it is null, updateMinMonth and updateMinDay do nothing.
     */
    private DateTime minDateTime;
    public static final Factory FACTORY = new Factory();

    /**
     * Returns null outside the view lifecycle because onDestroyView clears the field; the
     * listeners and update helpers assume a live view.
     */
    private final DialogDatePickerBinding getBinding() {
        return binding;
    }

    /**
     * Keeps the values in fields, not arguments, then adds the fragment as a dialog with no
     * container. commitAllowingStateLoss lets this run even after the activity has saved its
     * state, but the commit may then be lost on restore. minDate is left unset, so no lower bound
     * applies.
     */
    private final void showDialog(FragmentActivity activity, Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback, String title, Date selectedDate, Date maxDate) {
        this.callback = callback;
        this.title = title;
        this.selectedDate = selectedDate;
        this.maxDate = maxDate;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(this, "datePicker");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the other overload, but also stores minDate, which onViewCreated turns into lower
     * bounds on year, month and day.
     */
    private final void showDialog(FragmentActivity activity, Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback, String title, Date selectedDate, Date maxDate, Date minDate) {
        this.callback = callback;
        this.title = title;
        this.selectedDate = selectedDate;
        this.maxDate = maxDate;
        this.minDate = minDate;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction;
        if(fragmentManager != null) {
            transaction = fragmentManager.beginTransaction();
        } else {
            transaction = null;
        }

        transaction.add(this, "datePicker");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = d.getWindow();
        if(dialogWindow != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before the window's
            // content is set, so it is done here while the dialog is created.
            dialogWindow.requestFeature(1);
        }

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogDatePickerBinding.inflate(inflater, container, false);
        return binding != null?binding.getRootView():null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextViewCydaBex titleDialog = getBinding().titleDialog;
        titleDialog.setText(title);
        Calendar calDaySelected = Calendar.getInstance();
        // A null selectedDate falls back to the current date.
        calDaySelected.setTime(selectedDate == null ? new Date() : selectedDate);
        // Calendar.MONTH (2) is zero-based, so 1 is added to fit the 1-to-12 month picker; 1 and 5
        // are YEAR and DAY_OF_MONTH.
        getBinding().monthPicker.setValue(calDaySelected.get(2) + 1);
        getBinding().yearPicker.setValue(calDaySelected.get(1));
        getBinding().dayPicker.setValue(calDaySelected.get(5));
        Date max = maxDate;
        if(max != null) {
            maxCalendar = Calendar.getInstance();
            if(maxCalendar != null) {
                maxCalendar.setTime(max);
            }

            // Only the year's upper bound is set here; the month and day limits for the last year
            // come from updateDayAndMonth below.
            getBinding().yearPicker.setMaxValue(maxCalendar.get(1));
        }

        Date min = minDate;
        if(min != null) {
            minDateTime = new DateTime(min);
            getBinding().yearPicker.setMinValue(minDateTime.getYear());
            // Day bounds are set before month bounds, both from the start date; updateDayAndMonth
            // below applies them again after the upper bounds.
            updateMinDay(calDaySelected.get(2) + 1, calDaySelected.get(1));
            updateMinMonth(calDaySelected.get(1));
        }

        // With wrapping off, scrolling past an end stops there instead of jumping to the other
        // end.
        getBinding().dayPicker.setWrapSelectorWheel(false);
        getBinding().monthPicker.setWrapSelectorWheel(false);
        getBinding().yearPicker.setWrapSelectorWheel(false);
        int month = getBinding().monthPicker.getValue();
        // Applies the max and min limits for the starting month and year before any listener
        // exists.
        this.updateDayAndMonth(month, getBinding().yearPicker.getValue());
        getBinding().monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Day bounds depend on both month and year, so the current year is read from its
                // picker.
                int year = getBinding().yearPicker.getValue();
                updateDayAndMonth(newVal, year);
            }
        });
        getBinding().yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The new year's min month may move the month up first; the day bounds follow that month.
                updateMinMonth(newVal);
                int month = getBinding().monthPicker.getValue();
                updateDayAndMonth(month, newVal);
            }
        });
        getBinding().okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Integer day = getBinding().dayPicker.getValue();
                Integer month = getBinding().monthPicker.getValue();
                // Passes day, month and year in that order; the fragment dismisses itself right
                // after the callback returns.
                callback.invoke(day, month, getBinding().yearPicker.getValue());
                DatePickerDialogFragment.this.dismiss();
            }
        });
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DatePickerDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared so the view tree can be released after destruction; from here on getBinding
        // returns null.
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * The lower month bound is the min date's month only in the min date's year, else 1. For
     * example, a min of 10 Aug 2020 gives months 8 to 12 in 2020 and 1 to 12 in 2021.
     */
    private final void updateMinMonth(int year) {
        DateTime minDate = minDateTime;
        if(minDate != null) {
            if(minDate.getYear() == year) {
                getBinding().monthPicker.setMinValue(minDate.getMonthOfYear());
            } else {
                getBinding().monthPicker.setMinValue(1);
            }

            getBinding().monthPicker.setWrapSelectorWheel(false);
        }
    }

    /**
     * The lower day bound is the min date's day only when both month and year equal the min
     * date's. For example, a min of 10 Aug 2020 gives days from 10 in Aug 2020 and from 1 in Sep
     * 2020.
     */
    private final void updateMinDay(int month, int year) {
        DateTime minDate = minDateTime;
        if(minDate != null) {
            if(minDate.getMonthOfYear() == month && minDate.getYear() == year) {
                this.setDayMinValue(minDate.getDayOfMonth());
            } else {
                this.setDayMinValue(1);
            }

            NumberPicker dayPicker = getBinding().dayPicker;
            dayPicker.setWrapSelectorWheel(false);
        }

    }

    /**
     * Recomputes the month and day ranges for the given month and year. In or after the max year,
     * updateMaxRange caps both; otherwise months run to 12 and days to the month's length. Lower
     * bounds are applied after the upper ones, and then each picker's value is moved.
     */
    private final void updateDayAndMonth(int month, int year) {
        Calendar maxCalendar = this.maxCalendar;
        if(maxCalendar != null && year >= maxCalendar.get(1)) {
            this.updateMaxRange(maxCalendar, month, year);
        } else {
            getBinding().monthPicker.setMaxValue(12);
            this.setDayMaxValue(this.getDaysInMonth(month, year));
        }

        getBinding().dayPicker.setWrapSelectorWheel(false);
        getBinding().monthPicker.setWrapSelectorWheel(false);
        this.updateMinMonth(year);
        this.updateMinDay(month, year);

        // Step each picker's value away and back again
        NumberPicker monthPicker = getBinding().monthPicker;
        // A value at or below the minimum that is not also the maximum steps up then down; any
        // other value steps down then up. For example, with a range of 3 to 12, a value of 3 goes
        // to 4 then back to 3, and a value of 12 goes to 11 then back to 12.
        if(monthPicker.getValue() <= monthPicker.getMinValue() && monthPicker.getValue() != monthPicker.getMaxValue()) {
            monthPicker.setValue(monthPicker.getValue() + 1);
            monthPicker.setValue(monthPicker.getValue() - 1);
        } else {
            monthPicker.setValue(monthPicker.getValue() - 1);
            monthPicker.setValue(monthPicker.getValue() + 1);
        }

        NumberPicker dayPicker = getBinding().dayPicker;
        // The same rule applies to the day picker; for example, with days 1 to 30, a value of 30
        // goes to 29 and back.
        if(dayPicker.getValue() <= dayPicker.getMinValue() && dayPicker.getValue() != dayPicker.getMaxValue()) {
            dayPicker.setValue(dayPicker.getValue() + 1);
            dayPicker.setValue(dayPicker.getValue() - 1);
        } else {
            dayPicker.setValue(dayPicker.getValue() - 1);
            dayPicker.setValue(dayPicker.getValue() + 1);
        }
    }

    /**
     * Caps months at the max date's month. In that month or a later one, days stop at the max
     * date's day; otherwise they stop at the month's own length. For example, with a max of 15 Mar
     * 2024 in 2024, months run 1 to 3, March gives days 1 to 15, and February gives 1 to 29.
     */
    private final void updateMaxRange(Calendar maxCalendar, int month, int year) {
        getBinding().monthPicker.setMaxValue(maxCalendar.get(2) + 1);
        if(month >= maxCalendar.get(2) + 1) {
            getBinding().dayPicker.setMaxValue(maxCalendar.get(5));
        } else {
            this.setDayMaxValue(this.getDaysInMonth(month, year));
        }

    }

    private final int getDaysInMonth(int month, int year) {
        // GregorianCalendar months are zero-based, hence month - 1; getActualMaximum(DAY_OF_MONTH)
        // then gives the month's length, e.g. (2, 2023) gives 28 and (2, 2024) gives 29.
        GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
        return cal.getActualMaximum(5);
    }

    private final void setDayMaxValue(int value) {
        getBinding().dayPicker.setMaxValue(value);
    }

    private final void setDayMinValue(int value) {
        getBinding().dayPicker.setMinValue(value);
    }

    /**
     * Builds and shows the dialog at once, without a minimum date; the returned fragment is
     * already committed.
     */
    public static final DatePickerDialogFragment newInstance(FragmentActivity activity, String title, Date selectedDate, Date maxDate, Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback) {
        return FACTORY.create(activity, title, selectedDate, maxDate, callback);
    }

    /**
     * Reachable only through the static FACTORY because its constructor is private; each create
     * call makes a new fragment and shows it at once.
     */
    public static final class Factory {
        private Factory() {
        }

        public final DatePickerDialogFragment create(FragmentActivity activity, String title, Date selectedDate, Date maxDate, Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback) {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.showDialog(activity, callback, title, selectedDate, maxDate);
            return fragment;
        }

        /**
         * Variant that also sets lower bounds from minDate.
         */
        public final DatePickerDialogFragment create(FragmentActivity activity, String title, Date selectedDate, Date maxDate, Date minDate, Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback) {
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.showDialog(activity, callback, title, selectedDate, maxDate, minDate);
            return fragment;
        }
    }
}
