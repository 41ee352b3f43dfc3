package com.obrelia.util.widget.datepicker;

/**
 * Interface definition for a callback to be invoked when the date is
 * changed.
 */
public interface OnDateChangedListener {
    /**
     * Called with the picker that changed and its new date.
     */
    void onDateChanged(DatePicker view, int year, int month, int dayOfMonth);
}
