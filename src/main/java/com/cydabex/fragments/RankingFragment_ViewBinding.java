/*
 * Binds RankingFragment's list and empty view from the inflated layout by id. It fails at bind
 * time if either view is missing or has the wrong type, and unbind clears both fields; a second
 * unbind throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.ranking_list = Utils.findRequiredViewAsType(source, R.id.ranking_list, "field 'ranking_list'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // A target set to null marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ranking_list = null;
    target.emptyLayout = null;
  }
}
