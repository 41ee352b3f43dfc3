/*
 * Binds the six views used by FragmentBoletosGroup, namely the ticket list, filter bar layout,
 * horizontal scroll container and the three empty-state views, and nulls them again in unbind(),
 * which throws on a second call.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public class FragmentBoletosGroup_ViewBinding implements Unbinder {
  private FragmentBoletosGroup target;

  public FragmentBoletosGroup_ViewBinding(FragmentBoletosGroup target, View source) {
    this.target = target;

    // The list comes from the listBoletos id but lands in the listView field, and must be an
    // ObservableListView because the fragment registers scroll callbacks on it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listBoletos, "field 'listView'", ObservableListView.class);
    target.filterBoletosLayout = Utils.findRequiredViewAsType(source, R.id.filterBoletosLayout, "field 'filterBoletosLayout'", ViewGroup.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    // emptyLayout and empty_action are only checked for presence and kept as plain View, since the
    // fragment only changes their visibility and click listener.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.empty_hint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'empty_hint'", TextView.class);
    target.empty_action = Utils.findRequiredView(source, R.id.empty_action, "field 'empty_action'");
  }

  @Override
  public void unbind() {
    FragmentBoletosGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.filterBoletosLayout = null;
    target.scroll = null;
    target.emptyLayout = null;
    target.empty_hint = null;
    target.empty_action = null;
  }
}
