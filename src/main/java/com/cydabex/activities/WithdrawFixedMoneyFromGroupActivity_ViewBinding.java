/*
 * Binds the fixed-amount withdrawal screen's fields to its layout: the plus and minus views, the
 * whole and decimal parts of the amount to share and of the group balance, the withdraw button and
 * the members grid. Each required view is looked up by id in source and cast where a type is
 * given. unbind nulls the same eight fields and the target.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class WithdrawFixedMoneyFromGroupActivity_ViewBinding implements Unbinder {
  private WithdrawFixedMoneyFromGroupActivity target;

  public WithdrawFixedMoneyFromGroupActivity_ViewBinding(WithdrawFixedMoneyFromGroupActivity target,
      View source) {
    this.target = target;

    // Views bound with plain findRequiredView are typed View, so only their presence is checked.
    target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
    target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
    target.saldoEnteroTextRepartir = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextRepartir, "field 'saldoEnteroTextRepartir'", TextView.class);
    target.saldoDecimalTextRepartir = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextRepartir, "field 'saldoDecimalTextRepartir'", TextView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
    target.withdraw_button = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'withdraw_button'", TextView.class);
    target.membersGrid = Utils.findRequiredViewAsType(source, R.id.membersGrid, "field 'membersGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    WithdrawFixedMoneyFromGroupActivity target = this.target;
    // Throws on a second call, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCantidadPlus = null;
    target.buttonCantidadMinus = null;
    target.saldoEnteroTextRepartir = null;
    target.saldoDecimalTextRepartir = null;
    target.saldoDecimalTextGroup = null;
    target.saldoEnteroTextGroup = null;
    target.withdraw_button = null;
    target.membersGrid = null;
  }
}
