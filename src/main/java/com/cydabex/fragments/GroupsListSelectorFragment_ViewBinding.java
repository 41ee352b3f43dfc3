/*
 * Binds the fragment's list and empty-state view from the inflated layout and clears both on
 * unbind; a missing required view makes the lookup fail, naming the quoted field.
 */
package com.cydabex.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class GroupsListSelectorFragment_ViewBinding implements Unbinder {
  private GroupsListSelectorFragment target;

  public GroupsListSelectorFragment_ViewBinding(GroupsListSelectorFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.private_empty = Utils.findRequiredView(source, R.id.private_empty, "field 'private_empty'");
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupsListSelectorFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.private_empty = null;
  }
}
