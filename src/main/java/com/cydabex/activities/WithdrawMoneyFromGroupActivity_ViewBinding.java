/*
 * Binds the withdrawal screen's fields to its layout. These are the quantity views, the withdraw
 * button, a progress view, the group balance and withdrawal amounts (each split into whole and
 * decimal parts), the members grid and a select-all SlideSelector. Every view is required and
 * looked up by id in source. unbind nulls all eleven fields and the target, throwing if it is
 * called twice.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class WithdrawMoneyFromGroupActivity_ViewBinding implements Unbinder {
  private WithdrawMoneyFromGroupActivity target;

  public WithdrawMoneyFromGroupActivity_ViewBinding(WithdrawMoneyFromGroupActivity target,
      View source) {
    this.target = target;

    target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
    target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
    target.textViewCantidad = Utils.findRequiredViewAsType(source, R.id.textViewCantidad, "field 'textViewCantidad'", TextView.class);
    target.withdraw_button = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'withdraw_button'", TextView.class);
    // The progressCargarLayout id fills the progress field, so the field name and the layout id
    // differ.
    target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.membersGrid = Utils.findRequiredViewAsType(source, R.id.membersGrid, "field 'membersGrid'", GridView.class);
    // The lookup fails if the view under this id is not a SlideSelector.
    target.sectionSelectAll = Utils.findRequiredViewAsType(source, R.id.sectionSelectAll, "field 'sectionSelectAll'", SlideSelector.class);
    target.withdrawDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.withdrawDecimalTextGroup, "field 'withdrawDecimalTextGroup'", TextView.class);
    target.withdrawEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.withdrawEnteroTextGroup, "field 'withdrawEnteroTextGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawMoneyFromGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCantidadPlus = null;
    target.buttonCantidadMinus = null;
    target.textViewCantidad = null;
    target.withdraw_button = null;
    target.progress = null;
    target.saldoEnteroTextGroup = null;
    target.saldoDecimalTextGroup = null;
    target.membersGrid = null;
    target.sectionSelectAll = null;
    target.withdrawDecimalTextGroup = null;
    target.withdrawEnteroTextGroup = null;
  }
}
