/*
 * Looks up the list, empty-state view, filter layout and horizontal scroller of a BoletosFragment
 * by id and stores them in its fields. unbind nulls them once and throws on any later call.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.cydabex.R;

public class BoletosFragment_ViewBinding implements Unbinder {
  private BoletosFragment target;

  public BoletosFragment_ViewBinding(BoletosFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listBoletos, "field 'listView'", ObservableListView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.filterBoletosLayout = Utils.findRequiredViewAsType(source, R.id.filterBoletosLayout, "field 'filterBoletosLayout'", ViewGroup.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    BoletosFragment target = this.target;
    // A repeated unbind is reported rather than ignored, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyLayout = null;
    target.filterBoletosLayout = null;
    target.scroll = null;
  }
}
