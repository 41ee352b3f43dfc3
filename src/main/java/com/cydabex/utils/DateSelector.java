/*
 * Builds a horizontally scrolling strip of draw-date chips, one per upcoming and past draw, and
 * tracks which draws are selected. The constructor seeds the selection with the given draw.
 * buildDates then merges both lists into SorteoBaseBean items sorted by date, inflates a chip for
 * each through addDateView and wires clicks to toggleSelection, which updates the chips and
 * reports to the listener. After the first layout pass the scroll view moves so the first selected
 * chip is centred.
 */
package com.cydabex.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.SorteoBaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DateSelector {
    private final AbstractActivity activity;
    private final boolean multiSelect;
    /**
     * Starts with the constructor's draw; toggleSelection can replace the whole list, so a
     * reference taken from getSelectedBeans may go stale.
     */
    private List<SorteoBaseBean> selectedBeans = new ArrayList<>();

    /**
     * One entry per chip, in the strip's sorted child order, which indexOfSelected relies on for
     * the scroll offset.
     */
    private List<DateView> dateViews = new ArrayList<>();

    private class DateView {

        public CheckedTextView dayText;
        public CheckedTextView monthText;
        public CheckedLinearLayout container;
        public View root;
        public SorteoBaseBean bean;
    }


    public DateSelector(AbstractActivity activity, boolean multiSelect,
                        SorteoBaseBean date, List<ProximoSorteo> nextSorteos, List<Sorteo> lastSorteos,
                        HorizontalScrollView scrollView, OnSelectionChangeListener listener) {
        this.activity = activity;
        this.multiSelect = multiSelect;
        // Seeded before buildDates so the matching chip is drawn checked; activity and multiSelect
        // are set first because chip building reads them.
        selectedBeans.add(date);
        buildDates(nextSorteos, lastSorteos, scrollView, listener);
    }

    public interface OnSelectionChangeListener {
        void onSelectionChanged(SorteoBaseBean bean, List<SorteoBaseBean> selectedBeans, boolean selected);
    }

    private DateView addDateView(ViewGroup parent, Date date, boolean yesterday) {
        // Inflated with attachToRoot false so it takes layout params from parent, then added
        // explicitly; the returned DateView has no bean until the caller sets it.
        View repetirSorteoView = activity.getLayoutInflater().inflate(R.layout.layout_repetir_sorteo, parent, false);
        parent.addView(repetirSorteoView);

        FontsUtils mfp = activity.getFontsUtils();

        CheckedTextView dateDay = (CheckedTextView) repetirSorteoView.findViewById(R.id.textFechaSorteoDay);
        dateDay.setTypeface(mfp.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_FRACTIONSBD));
        dateDay.setText(DateFormats.dayOfMonth(date));


        CheckedTextView dateMonth = (CheckedTextView) repetirSorteoView.findViewById(R.id.textFechaSorteoMonth);
        dateMonth.setTypeface(mfp.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN));
        dateMonth.setText(DateFormats.formatMonth(date));

        TextView dateWeekday = (TextView) repetirSorteoView.findViewById(R.id.textFechaSorteoWeekday);
        dateWeekday.setTypeface(mfp.getTypeface(FontsUtils.FontFile.HELVETICALTSTD_ROMAN));

        // With yesterday true the label reads today or yesterday; otherwise today, tomorrow or a
        // short weekday.
        if (yesterday)
            dateWeekday.setText(DateFormats.formatTodayOrYesterday(date));
        else
            dateWeekday.setText(DateFormats.formatTodayOrTomorrow(date));

        CheckedLinearLayout layoutFechaSorteoBox = (CheckedLinearLayout) repetirSorteoView.findViewById(R.id.layoutFechaSorteoBox);
        layoutFechaSorteoBox.setBackgroundResource(this.activity.resolveThemeAttrResourceId(R.attr.boton_jugar_desactivado));


        DateView dateView = new DateView();
        dateView.dayText = dateDay;
        dateView.monthText = dateMonth;
        dateView.container = layoutFechaSorteoBox;
        dateView.root = repetirSorteoView;

        dateViews.add(dateView);

        return dateView;

    }

    /**
     * Position of the first selected bean by equals, or 0 when nothing is selected or nothing
     * matches, in which case buildDates does not scroll.
     */
    private int indexOfSelected() {
        if (selectedBeans != null && selectedBeans.size() > 0) {
            SorteoBaseBean selectedDate = selectedBeans.get(0);

            for (int i = 0; i < dateViews.size(); i++) {
                DateView dateView = dateViews.get(i);
                if (dateView.bean.equals(selectedDate))
                    return i;

            }
        }

        return 0;
    }

    private void toggleSelection(SorteoBaseBean bean, CheckedLinearLayout dateContainer, OnSelectionChangeListener listener) {
        // With multiSelect set, every chip is cleared and a fresh list started, so the clicked
        // draw becomes the single selection.
        if (multiSelect) {
            selectedBeans = new ArrayList<>();
            for (DateView dateView : dateViews)
                deselect(dateView.container);
        }

        // A click on the draw that is already the sole selection is ignored, so the last checked
        // chip cannot be unchecked; otherwise membership flips. The listener receives the live
        // list.
        if (selectedBeans.size() != 1 || !selectedBeans.contains(bean)) {
            boolean selected;
            if (selectedBeans.contains(bean)) {
                selectedBeans.remove(bean);
                deselect(dateContainer);
                selected = false;
            } else {
                selectedBeans.add(bean);
                select(dateContainer);
                selected = true;
            }

            if (listener != null)
                listener.onSelectionChanged(bean, selectedBeans, selected);
        }

    }

    private void buildDates(List<ProximoSorteo> nextSorteos, List<Sorteo> lastSorteos, final HorizontalScrollView scrollView,
                            final OnSelectionChangeListener listener) {

        List<SorteoBaseBean> allBeans = new ArrayList<>();

        for (ProximoSorteo proximoSorteo : nextSorteos) {
            allBeans.add(new SorteoBaseBean(proximoSorteo));
        }

        for (Sorteo sorteo : lastSorteos) {
            allBeans.add(new SorteoBaseBean(sorteo));
        }

        // Ascending by draw date, so past and upcoming draws interleave and the strip reads left
        // to right in time.
        Collections.sort(allBeans, new Comparator<SorteoBaseBean>() {
            @Override
            public int compare(SorteoBaseBean o1, SorteoBaseBean o2) {
                return o1.getFecha().compareTo(o2.getFecha());
            }
        });

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (final SorteoBaseBean bean : allBeans) {
            // Past draws use today/yesterday wording, future ones today/tomorrow wording.
            final DateView dateView = addDateView(linearLayout, bean.getFecha(), DateFormats.daysFromToday(bean.getFecha()) <= 0);

            dateView.bean = bean;

            if (selectedBeans.contains(bean))
                select(dateView.container);

            dateView.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(bean, dateView.container, listener);
                }
            });

        }


        scrollView.addView(linearLayout);


        final int centerIndex = indexOfSelected();
        if (centerIndex > 0) {
            ViewTreeObserver vto = scrollView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the scroll runs only after the first layout, when chip
                    // and view widths are known.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int marginPixels = DateSelector.this.activity.getResources().getDimensionPixelSize(R.dimen.date_selector_margin);
                    int dateWidth = DateSelector.this.activity.getResources().getDimensionPixelSize(R.dimen.fechaSorteoWidth);
                    // Each chip takes dateWidth plus a margin on each side; subtracting half the
                    // view width and adding half a chip centres it. Example: index 3, margin 8,
                    // width 60, view 400 gives 3*76 - 200 + 30 + 8 = 66.
                    scrollView.scrollTo(centerIndex * (marginPixels * 2 + dateWidth) - scrollView.getWidth() / 2 + dateWidth / 2 + marginPixels, 0);
                }
            });
        }
    }

    private void deselect(CheckedLinearLayout dateContainer) {
        dateContainer.setChecked(false);
        ViewCompat.setElevation(dateContainer, 0);

    }

    /**
     * Checked chips are raised to elevation 20 pixels; deselect returns them to 0.
     */
    private void select(CheckedLinearLayout dateContainer) {
        dateContainer.setChecked(true);
        ViewCompat.setElevation(dateContainer, 20);

    }


    public List<SorteoBaseBean> getSelectedBeans() {
        return selectedBeans;
    }

}
