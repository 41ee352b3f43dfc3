/*
 * Builds a horizontal strip of date boxes inside a HorizontalScrollView and tracks which draw
 * dates the user has selected. The constructor seeds the selection with the last draw and then
 * calls populate, which merges upcoming and past draws, sorts them by date, creates one box per
 * draw and wires each box's click to toggleSelection. The selected list and the holders list are
 * state shared by every method here, and holders follow on-screen order. After the first layout
 * pass the strip scrolls so the selected box sits in the middle.
 */
package com.cydabex.utils;

import android.view.LayoutInflater;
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
import java.util.Iterator;
import java.util.List;

public class FechaResultadoSelector {

    /**
     * When true, each click clears every other selection first, so at most one date is selected
     * after any click.
     */
    private final boolean singleSelection;
    /**
     * Holds SorteoBaseBean items; contains and remove match them through the bean's equals, not by
     * identity.
     */
    private List selected = new ArrayList<>();
    /**
     * One SorteoHolder per box, appended by createHolder in the sorted order the boxes are added,
     * so an index here is also the box's on-screen position.
     */
    private List holders = new ArrayList<>();
    private final AbstractActivity activity;

    public FechaResultadoSelector(final AbstractActivity activity,
                                  final boolean singleSelection,
                                  final SorteoBaseBean ultimoSorteo,
                                  final List proximoSorteos,
                                  final List resultados,
                                  final HorizontalScrollView scrollFechas,
                                  final IFechaResultadoClicked listener){
        this.activity = activity;
        this.singleSelection = singleSelection;

        // Has to happen before populate, because populate marks a box as checked only when its
        // bean is already in selected.
        selected.add(ultimoSorteo);
        populate(proximoSorteos, resultados,scrollFechas, listener);
    }

    /**
     * Fired after each click that changes the selection, with the clicked bean, the live selected
     * list itself and true for added or false for removed; a click on the only selected date fires
     * nothing.
     */
    public interface IFechaResultadoClicked{
        void onSelectionChanged(SorteoBaseBean fecha,List<SorteoBaseBean> selectedFechas,boolean selected);
    }

    /**
     * Inflates one date box, fills its day, month and weekday texts, appends it to layout and
     * records it in holders; the caller must set holder.bean afterwards.
     */
    private SorteoHolder createHolder(final ViewGroup layout,final Date sorteoFecha, boolean fullHour) {
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated with attachToRoot false so the layout params come from the parent, then added
        // by hand on the next line.
        View view = inflater.inflate(R.layout.layout_repetir_sorteo, layout,false);
        layout.addView(view);
        FontsUtils fontsUtils = activity.getFontsUtils();
        CheckedTextView textDia = (CheckedTextView) view.findViewById(R.id.textFechaSorteoDay);
        textDia.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        textDia.setText(DateUtils.getDayOfMonth(sorteoFecha));

        CheckedTextView textMes = (CheckedTextView) view.findViewById(R.id.textFechaSorteoMonth);
        textMes.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
        textMes.setText(DateUtils.formatMonthAbbrev(sorteoFecha));

        TextView textDiaSemana = (TextView) view.findViewById(R.id.textFechaSorteoWeekday);
        textDiaSemana.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_ROMAN));
        // fullHour picks formatDayShort over formatShortDayOrToday for the weekday label; populate
        // always passes true.
        if(fullHour) textDiaSemana.setText(DateUtils.formatDayShort(sorteoFecha));
        else textDiaSemana.setText(DateUtils.formatShortDayOrToday(sorteoFecha));

        CheckedLinearLayout myLayout = (CheckedLinearLayout) view.findViewById(R.id.layoutFechaSorteoBox);
        myLayout.setBackgroundResource(activity.resolveThemeAttribute(R.attr.boton_jugar_desactivado));

        SorteoHolder holder = new SorteoHolder();
        holder.textDay = textDia;
        holder.textMonth = textMes;
        holder.layout = myLayout;
        holder.view = view;

        holders.add(holder);

        return holder;
    }

    private class SorteoHolder{
        CheckedTextView textDay;
        CheckedTextView textMonth;
        CheckedLinearLayout layout;
        SorteoBaseBean bean;
        View view;
    }

    /**
     * Returns the on-screen index of the first selected bean, or 0 when nothing is selected or no
     * box matches, so 0 also means "no scroll needed".
     */
    private int getSelectedIndex(){
        int ret = 0;
        if(selected != null && selected.size()>0)
        {
            SorteoBaseBean selectedAnterior = (SorteoBaseBean) selected.get(0);
            for (int i = 0; i < holders.size(); i++) {
                if(((SorteoHolder)holders.get(i)).bean.equals(selectedAnterior)) return  i;
            }
        }
        return  ret;
    }

    /**
     * Updates the selection for a clicked box. In multi mode with {A, B} selected, clicking B
     * removes it and reports (B, [A], false); then clicking A does nothing because it is the last
     * one. In single mode the list is emptied first, so the clicked item is always added again and
     * reported with true, even if it was already selected.
     */
    private void toggleSelection(SorteoBaseBean itemClicked, CheckedLinearLayout boxDiaSorteo,IFechaResultadoClicked listener){

        boolean seleccion = true;

        if(singleSelection){
            // Replaces the list object rather than clearing it, so a list obtained earlier from
            // getSelected or the listener no longer follows later changes.
            selected = new ArrayList<>();
            for (SorteoHolder holder : (List<SorteoHolder>) holders) {
                deselectItem(holder.layout);
            }
        }

        // The only selected date cannot be deselected
        if(selected.size() == 1 && selected.contains(itemClicked)){
            return;
        }

        if(selected.contains(itemClicked)){
            selected.remove(itemClicked);
            deselectItem(boxDiaSorteo);
            seleccion = false;
        }else{
            selected.add(itemClicked);
            select(boxDiaSorteo);

        }
        if(listener!=null){
            listener.onSelectionChanged(itemClicked,selected,seleccion);
        }
    }

    /**
     * Both input lists are cast element by element: proximoSorteos must hold ProximoSorteo and
     * sorteosAnteriores must hold Sorteo, otherwise a ClassCastException is thrown.
     */
    private void populate(final List proximoSorteos,final List sorteosAnteriores, final HorizontalScrollView scrollView,final IFechaResultadoClicked listener) {
        List sorteoBeanList = new ArrayList<>();
        for (Iterator iterator = proximoSorteos.iterator(); iterator.hasNext(); ) {
            ProximoSorteo proximo = (ProximoSorteo) iterator.next();
            sorteoBeanList.add(new SorteoBaseBean(proximo));
        }

        for (Iterator iterator = sorteosAnteriores.iterator(); iterator.hasNext(); ) {
            Sorteo anterior = (Sorteo) iterator.next();
            sorteoBeanList.add(new SorteoBaseBean(anterior));
        }

        // Ascending by date; Collections.sort is stable, so two draws with the same date keep the
        // upcoming-before-past order they were added in.
        Collections.sort(sorteoBeanList, new Comparator<SorteoBaseBean>() {
            @Override
            public int compare(SorteoBaseBean lhs, SorteoBaseBean rhs) {
                return lhs.getFecha().compareTo(rhs.getFecha());
            }
        });

        // One wrapping container is needed because a HorizontalScrollView accepts a single direct
        // child, so populate can run only once per scroll view.
        LinearLayout layout = new LinearLayout(activity);
        ViewGroup.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        for (Iterator iterator = sorteoBeanList.iterator(); iterator.hasNext(); ) {
            final SorteoBaseBean actual = (SorteoBaseBean) iterator.next();

            final SorteoHolder holder = createHolder(layout, actual.getFecha(),true);
            holder.bean = actual;

            // Only the beans already in selected start checked; at construction time that is just
            // ultimoSorteo.
            if(selected.contains(actual)) select(holder.layout);

            // The whole inflated view takes the click, not only the checkable box, and the closure
            // keeps this box's bean and layout.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(actual,holder.layout,listener);
                }
            });
        }
        scrollView.addView(layout);

        final int selectedIndex = getSelectedIndex();

        // Index 0 is already at the left edge, so no listener is registered.
        if(selectedIndex>0) {
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The scroll view's width is known only after layout, and removing the
                    // listener here makes the scroll happen just once rather than on every later
                    // layout.
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Center the selected date in the scroll view
                    int scrollPos = (selectedIndex) * (2 * activity.getResources().getDimensionPixelSize(R.dimen.date_selector_margin) + activity.getResources().getDimensionPixelSize(R.dimen.fechaSorteoWidth));
                    // Assumes each box takes fechaSorteoWidth plus date_selector_margin on both
                    // sides. Example: index 3, width 60, margin 5, view 300: 3*70 = 210, minus
                    // 150, plus 30, plus 5 gives 95, which is the box center 245 minus half the
                    // view.
                    scrollPos -= scrollView.getWidth() / 2;
                    scrollPos += activity.getResources().getDimensionPixelSize(R.dimen.fechaSorteoWidth) / 2;
                    scrollPos += activity.getResources().getDimensionPixelSize(R.dimen.date_selector_margin);
                    // HorizontalScrollView clamps scrollTo to its content range, so a negative
                    // result near the start simply stays at 0.
                    scrollView.scrollTo(scrollPos, 0);
                }
            });
        }
    }

    private void select(CheckedLinearLayout boxDiaSorteo) {
        boxDiaSorteo.setChecked(true);
        // setElevation takes pixels, so 20 here is raw pixels rather than dp; deselectItem puts it
        // back to 0.
        ViewCompat.setElevation(boxDiaSorteo,20);
    }

    private void deselectItem(CheckedLinearLayout boxDiaSorteo) {
        boxDiaSorteo.setChecked(false);
        ViewCompat.setElevation(boxDiaSorteo,0);
    }

    /**
     * Returns the list itself, not a copy; in single-selection mode it is replaced on every click,
     * so read it again rather than keeping the reference.
     */
    public List getSelected() {
        return selected;
    }
}
