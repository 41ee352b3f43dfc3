/*
 * Binds the list, filter layout, horizontal scroll and swipe container of the results layout to
 * ResultadosFragment, checking that each id exists and has the expected type. unbind nulls all
 * four again and throws if called twice.
 */
package com.cydabex.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public class ResultadosFragment_ViewBinding implements Unbinder {
    private ResultadosFragment target;

    public ResultadosFragment_ViewBinding(ResultadosFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listResultados, "field 'listView'", ObservableListView.class);
        target.filterResultadosLayout = Utils.findRequiredViewAsType(source, R.id.filterResultadosLayout, "field 'filterResultadosLayout'", ViewGroup.class);
        // The fragment's scroll is the HorizontalScrollView with id scroll, the bar that
        // showToolbar and hideToolbar animate.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    public void unbind() {
        ResultadosFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.filterResultadosLayout = null;
        target.scroll = null;
        target.swipeLayout = null;
    }
}
