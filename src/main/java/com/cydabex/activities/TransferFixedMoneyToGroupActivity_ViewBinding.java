/*
 * Binds thirteen views of the fixed-amount group transfer screen into the activity and nulls the
 * same thirteen fields on unbind. Every lookup is required, so a layout that lacks any id, or
 * holds a non-TextView where a TextView field is declared, fails in the constructor.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class TransferFixedMoneyToGroupActivity_ViewBinding implements Unbinder {
  private TransferFixedMoneyToGroupActivity target;

  public TransferFixedMoneyToGroupActivity_ViewBinding(
      TransferFixedMoneyToGroupActivity target, View source) {
    this.target = target;

    // help_layout and botonHelp are kept as plain View, so any view class satisfies them.
    target.help_layout = Utils.findRequiredView(source, R.id.help_layout, "field 'help_layout'");
    target.botonHelp = Utils.findRequiredView(source, R.id.botonHelp, "field 'botonHelp'");
    target.formula_bottom = Utils.findRequiredViewAsType(source, R.id.formula_bottom, "field 'formula_bottom'", TextView.class);
    target.formula_result = Utils.findRequiredViewAsType(source, R.id.formula_result, "field 'formula_result'", TextView.class);
    target.formula_top = Utils.findRequiredViewAsType(source, R.id.formula_top, "field 'formula_top'", TextView.class);
    // The field cargarButton comes from the id cargar_button and is typed TextView, so the layout
    // element must be a TextView or a subclass.
    target.cargarButton = Utils.findRequiredViewAsType(source, R.id.cargar_button, "field 'cargarButton'", TextView.class);
    // progress is read from progressCargarLayout, the same id the other group transfer screens use
    // for their progress field.
    target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.amount_to_load = Utils.findRequiredViewAsType(source, R.id.amount_to_load, "field 'amount_to_load'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferFixedMoneyToGroupActivity target = this.target;
    // A repeated unbind throws here because the first call already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help_layout = null;
    target.botonHelp = null;
    target.formula_bottom = null;
    target.formula_result = null;
    target.formula_top = null;
    target.cargarButton = null;
    target.progress = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.saldoTabText = null;
    target.saldoEnteroTextGroup = null;
    target.saldoDecimalTextGroup = null;
    target.amount_to_load = null;
  }
}
