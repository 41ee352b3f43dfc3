/*
 * Binds JuegosFragment's list, empty-state view and tab layout by id, and clears all three on
 * unbind; each lookup is required, so a missing view fails naming the quoted field.
 */
package com.cydabex.fragments;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class JuegosFragment_ViewBinding implements Unbinder {
  private JuegosFragment target;

  public JuegosFragment_ViewBinding(JuegosFragment target, View source) {
    this.target = target;

    // The list is looked up under listBotes, not the list id used by the group selector binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listBotes, "field 'listView'", ListView.class);
    target.private_empty = Utils.findRequiredView(source, R.id.private_empty, "field 'private_empty'");
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JuegosFragment target = this.target;
    // Guards against unbinding twice by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.private_empty = null;
    target.slidingTabs = null;
  }
}
