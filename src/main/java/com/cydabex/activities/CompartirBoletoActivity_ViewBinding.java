/*
 * Binds the pager, tab strip and share button of a CompartirBoletoActivity layout to its fields,
 * and unbind() nulls them again. A missing or mistyped view fails in the constructor, and a second
 * unbind() throws.
 */
package com.cydabex.activities;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class CompartirBoletoActivity_ViewBinding implements Unbinder {
  private CompartirBoletoActivity target;

  public CompartirBoletoActivity_ViewBinding(CompartirBoletoActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    // share_button must be a TextView or a subclass for this typed lookup to succeed.
    target.share_button = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'share_button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompartirBoletoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.slidingTabs = null;
    target.share_button = null;
  }
}
