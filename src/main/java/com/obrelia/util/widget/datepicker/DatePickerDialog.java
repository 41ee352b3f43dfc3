package com.obrelia.util.widget.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A dialog holding a spinner DatePicker; OK hands the chosen date to the OnDateSetListener.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, OnDateChangedListener {

    /** Told the date the user chose; months run 0 to 11. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final OnDateSetListener callback;
    private final boolean isDayShown;
    private final boolean isTitleShown;

    DatePickerDialog(Context context, int theme, OnDateSetListener callback, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate, boolean isDayShown, boolean isTitleShown) {
        super(context, theme);
        this.callback = callback;
        this.isDayShown = isDayShown;
        this.isTitleShown = isTitleShown;

        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);

        datePicker = new DatePicker(getContext());
        setView(datePicker);
        datePicker.setMinDate(minDate.getTimeInMillis());
        datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), isDayShown, this);
        updateTitle(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callback != null) {
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        updateTitle(year, month, dayOfMonth);
    }

    private void updateTitle(int year, int month, int dayOfMonth) {
        if (!isTitleShown) {
            setTitle("");
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, dayOfMonth);
        if (isDayShown) {
            setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
        } else {
            setTitle(String.format("%1$tB %1$tY", date));
        }
    }
}
