/*
 * Binds the games list and the three empty-state views of GroupGamesListFragment, and nulls them
 * in unbind(), which throws if called twice.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class GroupGamesListFragment_ViewBinding implements Unbinder {
  private GroupGamesListFragment target;

  public GroupGamesListFragment_ViewBinding(GroupGamesListFragment target, View source) {
    this.target = target;

    // The games list is looked up under the generic list id and must be a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    // emptyLayout and the hint button are only checked for presence, since the fragment only
    // changes their visibility and click listener.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout_hint_text = Utils.findRequiredViewAsType(source, R.id.emptyLayout_hint_text, "field 'emptyLayout_hint_text'", TextView.class);
    target.emptyLayout_hint_btn = Utils.findRequiredView(source, R.id.emptyLayout_hint_btn, "field 'emptyLayout_hint_btn'");
  }

  @Override
  public void unbind() {
    GroupGamesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyLayout = null;
    target.emptyLayout_hint_text = null;
    target.emptyLayout_hint_btn = null;
  }
}
