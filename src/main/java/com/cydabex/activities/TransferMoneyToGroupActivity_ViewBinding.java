/*
 * Binds seventeen views of the group transfer screen into the activity, including a list, amount
 * controls, balance texts and two images, and nulls all seventeen on unbind. Each lookup is
 * required, and the typed ones also check the view class. A layout change that drops or retypes an
 * id therefore fails at bind time instead of at first use.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class TransferMoneyToGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how a second unbind is
   * detected.
   */
  private TransferMoneyToGroupActivity target;

  public TransferMoneyToGroupActivity_ViewBinding(TransferMoneyToGroupActivity target,
      View source) {
    this.target = target;

    target.list_layout = Utils.findRequiredView(source, R.id.list_layout, "field 'list_layout'");
    // list must be a ListView and list_layout can be any View; both come from the same source root
    // as the rest.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.buttonCantidadPlus = Utils.findRequiredView(source, R.id.buttonCantidadPlus, "field 'buttonCantidadPlus'");
    target.buttonCantidadMinus = Utils.findRequiredView(source, R.id.buttonCantidadMinus, "field 'buttonCantidadMinus'");
    target.textViewCantidad = Utils.findRequiredViewAsType(source, R.id.textViewCantidad, "field 'textViewCantidad'", TextView.class);
    // As on the fixed-amount screen, the field cargarButton maps to the id cargar_button and must
    // be a TextView.
    target.cargarButton = Utils.findRequiredViewAsType(source, R.id.cargar_button, "field 'cargarButton'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.amount_group_label = Utils.findRequiredViewAsType(source, R.id.amount_group_label, "field 'amount_group_label'", TextView.class);
    target.amount_group = Utils.findRequiredViewAsType(source, R.id.amount_group, "field 'amount_group'", TextView.class);
    target.amount_to_load = Utils.findRequiredViewAsType(source, R.id.amount_to_load, "field 'amount_to_load'", TextView.class);
    target.personal_balance = Utils.findRequiredViewAsType(source, R.id.personal_balance, "field 'personal_balance'", TextView.class);
    // arrow and dots are the only ImageView bindings here; a layout that swaps either for another
    // view class throws.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferMoneyToGroupActivity target = this.target;
    // Throws on a repeated call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_layout = null;
    target.list = null;
    target.buttonCantidadPlus = null;
    target.buttonCantidadMinus = null;
    target.textViewCantidad = null;
    target.cargarButton = null;
    target.progress = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.saldoEnteroTextGroup = null;
    target.saldoDecimalTextGroup = null;
    target.amount_group_label = null;
    target.amount_group = null;
    target.amount_to_load = null;
    target.personal_balance = null;
    target.arrow = null;
    target.dots = null;
  }
}
