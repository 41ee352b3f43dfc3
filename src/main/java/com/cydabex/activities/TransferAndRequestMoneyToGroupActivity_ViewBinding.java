/*
 * Binds sixteen views of the group transfer-and-request screen to the activity's fields and, on
 * unbind, nulls the same sixteen fields. The constructor resolves every view from one source root.
 * Unbind works on the target the constructor stored, so it must come after binding and can succeed
 * only once.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class TransferAndRequestMoneyToGroupActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; null means the fields have already been
   * cleared.
   */
  private TransferAndRequestMoneyToGroupActivity target;

  public TransferAndRequestMoneyToGroupActivity_ViewBinding(
      TransferAndRequestMoneyToGroupActivity target, View source) {
    this.target = target;

    // Plain View fields are found without a cast; the AsType calls below also check the view's
    // class and throw if the layout holds another type.
    target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
    target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
    target.textViewCantidad = Utils.findRequiredViewAsType(source, R.id.textViewCantidad, "field 'textViewCantidad'", TextView.class);
    target.withdraw_button = Utils.findRequiredViewAsType(source, R.id.withdraw_button, "field 'withdraw_button'", TextView.class);
    // The field name progress differs from its id progressCargarLayout; the quoted description
    // names the field, and that is what an error for a missing view reports.
    target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.repartir_alert_text_divider = Utils.findRequiredView(source, R.id.repartir_alert_text_divider, "field 'repartir_alert_text_divider'");
    target.repartir_alert_text = Utils.findRequiredViewAsType(source, R.id.repartir_alert_text, "field 'repartir_alert_text'", TextView.class);
    target.empty_container = Utils.findRequiredView(source, R.id.empty_container, "field 'empty_container'");
    target.empty_action_button = Utils.findRequiredView(source, R.id.empty_action_button, "field 'empty_action_button'");
    target.members_section = Utils.findRequiredView(source, R.id.members_section, "field 'members_section'");
    // membersGrid must be a GridView in the layout, not just any View.
    target.membersGrid = Utils.findRequiredViewAsType(source, R.id.membersGrid, "field 'membersGrid'", GridView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAndRequestMoneyToGroupActivity target = this.target;
    // Reading target into a local first lets a repeated call be rejected before anything is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference marks the binding as released; the local copy is then used to
    // null each field, so the activity keeps no views after unbind.
    this.target = null;

    target.buttonCantidadPlus = null;
    target.buttonCantidadMinus = null;
    target.textViewCantidad = null;
    target.withdraw_button = null;
    target.progress = null;
    target.saldoEnteroText = null;
    target.saldoTabText = null;
    target.saldoDecimalText = null;
    target.repartir_alert_text_divider = null;
    target.repartir_alert_text = null;
    target.empty_container = null;
    target.empty_action_button = null;
    target.members_section = null;
    target.membersGrid = null;
    target.saldoDecimalTextGroup = null;
    target.saldoEnteroTextGroup = null;
  }
}
