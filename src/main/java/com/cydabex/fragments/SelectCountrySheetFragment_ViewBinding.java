/*
 * Binds countries_container and routes clicks on the cancel_action view to onCancelAction of
 * SelectCountrySheetFragment. The clicked view is kept in cancelActionView so unbind can remove
 * the listener as well as clearing the field.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydabex.R;

public final class SelectCountrySheetFragment_ViewBinding implements Unbinder {
  private SelectCountrySheetFragment target;

  private View cancelActionView;

  public SelectCountrySheetFragment_ViewBinding(final SelectCountrySheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.countries_container = Utils.findRequiredViewAsType(source, R.id.countries_container, "field 'countries_container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onCancelAction'");
    cancelActionView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onCancelAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountrySheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countries_container = null;

    // Removing the listener drops the anonymous class's reference to target; without it the view
    // would still call into the fragment.
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
  }
}
