/*
 * Connects SaldoGroupFragment's @BindView fields to the views of an inflated layout, then releases
 * them. The constructor looks up every field's id in the source view and assigns the result
 * straight into the fragment. The findRequired helpers throw when an id is missing, so the layout
 * must contain all of these views. unbind sets each of those fields back to null and clears the
 * stored target, so a later call fails.
 */
package com.cydabex.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SaldoGroupFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its being null marks this binding as already
   * cleared.
   */
  private SaldoGroupFragment target;

  public SaldoGroupFragment_ViewBinding(SaldoGroupFragment target, View source) {
    this.target = target;

    // The AsType variant also checks that the found view has the given class. The quoted field
    // name is used only for the error text.
    target.textSaldoEntero = Utils.findRequiredViewAsType(source, R.id.textSaldoEntero, "field 'textSaldoEntero'", TextView.class);
    target.textSaldoDecimal = Utils.findRequiredViewAsType(source, R.id.textSaldoDecimal, "field 'textSaldoDecimal'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listSaldos, "field 'listView'", ListView.class);
    // Fields typed as plain View use the untyped lookup, so any kind of view with this id is
    // accepted.
    target.solicitar_section = Utils.findRequiredView(source, R.id.solicitar_section, "field 'solicitar_section'");
    target.botonCargar = Utils.findRequiredView(source, R.id.botonCargar, "field 'botonCargar'");
    target.solicitar_text = Utils.findRequiredViewAsType(source, R.id.solicitar_text, "field 'solicitar_text'", TextView.class);
    target.botonCargarText = Utils.findRequiredViewAsType(source, R.id.botonCargarText, "field 'botonCargarText'", TextView.class);
    target.botonTransferir = Utils.findRequiredViewAsType(source, R.id.botonTransferir, "field 'botonTransferir'", TextView.class);
    target.filtroTodo = Utils.findRequiredViewAsType(source, R.id.filtroTodo, "field 'filtroTodo'", CheckedTextView.class);
    target.filtroRecargas = Utils.findRequiredViewAsType(source, R.id.filtroRecargas, "field 'filtroRecargas'", CheckedTextView.class);
    target.filtroPremios = Utils.findRequiredViewAsType(source, R.id.filtroPremios, "field 'filtroPremios'", CheckedTextView.class);
    target.filtroRetiradas = Utils.findRequiredViewAsType(source, R.id.filtroRetiradas, "field 'filtroRetiradas'", CheckedTextView.class);
    target.filtroJugadas = Utils.findRequiredViewAsType(source, R.id.filtroJugadas, "field 'filtroJugadas'", CheckedTextView.class);
    target.title_saldo_disponible = Utils.findRequiredViewAsType(source, R.id.title_saldo_disponible, "field 'title_saldo_disponible'", TextView.class);
    target.title_saldo_movimientos = Utils.findRequiredViewAsType(source, R.id.title_saldo_movimientos, "field 'title_saldo_movimientos'", TextView.class);
    target.empty_container = Utils.findRequiredView(source, R.id.empty_container, "field 'empty_container'");
    target.empty_text = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'empty_image'", ImageView.class);
    target.botonCargarIcon = Utils.findRequiredViewAsType(source, R.id.botonCargarIcon, "field 'botonCargarIcon'", ImageView.class);
    target.botonCargarIconOk = Utils.findRequiredViewAsType(source, R.id.botonCargarIconOk, "field 'botonCargarIconOk'", ImageView.class);
    target.botonSolicitarIcon = Utils.findRequiredViewAsType(source, R.id.botonSolicitarIcon, "field 'botonSolicitarIcon'", ImageView.class);
    target.normal_actions = Utils.findRequiredView(source, R.id.normal_actions, "field 'normal_actions'");
    target.admin_withdraw_actions = Utils.findRequiredView(source, R.id.admin_withdraw_actions, "field 'admin_withdraw_actions'");
    target.cargar_y_solicitar_section = Utils.findRequiredView(source, R.id.cargar_y_solicitar_section, "field 'cargar_y_solicitar_section'");
    target.cargar_y_solicitar_text = Utils.findRequiredViewAsType(source, R.id.cargar_y_solicitar_text, "field 'cargar_y_solicitar_text'", TextView.class);
    target.cargar_y_solicitar_icon = Utils.findRequiredViewAsType(source, R.id.cargar_y_solicitar_icon, "field 'cargar_y_solicitar_icon'", ImageView.class);
    target.botonTransferirAdmin = Utils.findRequiredViewAsType(source, R.id.botonTransferirAdmin, "field 'botonTransferirAdmin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaldoGroupFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // fragment.
    this.target = null;

    // After these assignments, refresh and applyFilter in the fragment find listView null and skip
    // their work, while setupButtons and updateEmptyState would fail if they were called.
    target.textSaldoEntero = null;
    target.textSaldoDecimal = null;
    target.listView = null;
    target.solicitar_section = null;
    target.botonCargar = null;
    target.solicitar_text = null;
    target.botonCargarText = null;
    target.botonTransferir = null;
    target.filtroTodo = null;
    target.filtroRecargas = null;
    target.filtroPremios = null;
    target.filtroRetiradas = null;
    target.filtroJugadas = null;
    target.title_saldo_disponible = null;
    target.title_saldo_movimientos = null;
    target.empty_container = null;
    target.empty_text = null;
    target.empty_image = null;
    target.botonCargarIcon = null;
    target.botonCargarIconOk = null;
    target.botonSolicitarIcon = null;
    target.normal_actions = null;
    target.admin_withdraw_actions = null;
    target.cargar_y_solicitar_section = null;
    target.cargar_y_solicitar_text = null;
    target.cargar_y_solicitar_icon = null;
    target.botonTransferirAdmin = null;
  }
}
