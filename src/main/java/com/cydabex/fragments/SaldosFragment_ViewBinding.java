/*
 * Connects the view fields of SaldosFragment to views in the inflated layout and clears them
 * again. The constructor looks up each of the thirteen ids in source and assigns the result to the
 * matching field of target. unbind nulls those same fields and drops the target reference, so a
 * second unbind call throws.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SaldosFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it doubles as the already-cleared
   * flag.
   */
  private SaldosFragment target;

  public SaldosFragment_ViewBinding(SaldosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of the wrong type, and names the
    // field from the message given here, instead of leaving the field null.
    target.textSaldoEntero = Utils.findRequiredViewAsType(source, R.id.textSaldoEntero, "field 'textSaldoEntero'", TextView.class);
    target.textSaldoDecimal = Utils.findRequiredViewAsType(source, R.id.textSaldoDecimal, "field 'textSaldoDecimal'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listSaldos, "field 'listView'", ListView.class);
    target.empty_image = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'empty_image'", ImageView.class);
    target.botonCargar = Utils.findRequiredViewAsType(source, R.id.botonCargar, "field 'botonCargar'", TextView.class);
    target.botonTransferir = Utils.findRequiredViewAsType(source, R.id.botonTransferir, "field 'botonTransferir'", TextView.class);
    target.filtroTodo = Utils.findRequiredViewAsType(source, R.id.filtroTodo, "field 'filtroTodo'", CheckedTextView.class);
    target.filtroRecargas = Utils.findRequiredViewAsType(source, R.id.filtroRecargas, "field 'filtroRecargas'", CheckedTextView.class);
    target.filtroPremios = Utils.findRequiredViewAsType(source, R.id.filtroPremios, "field 'filtroPremios'", CheckedTextView.class);
    target.filtroRetiradas = Utils.findRequiredViewAsType(source, R.id.filtroRetiradas, "field 'filtroRetiradas'", CheckedTextView.class);
    target.filtroJugadas = Utils.findRequiredViewAsType(source, R.id.filtroJugadas, "field 'filtroJugadas'", CheckedTextView.class);
    target.title_saldo_disponible = Utils.findRequiredViewAsType(source, R.id.title_saldo_disponible, "field 'title_saldo_disponible'", TextView.class);
    target.title_saldo_movimientos = Utils.findRequiredViewAsType(source, R.id.title_saldo_movimientos, "field 'title_saldo_movimientos'", TextView.class);
  }

  @Override
  public void unbind() {
    SaldosFragment target = this.target;
    // The field is copied to a local and then nulled, so any later call reaches this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it; code in
    // SaldosFragment that dereferences these fields must not run after this point.
    target.textSaldoEntero = null;
    target.textSaldoDecimal = null;
    target.listView = null;
    target.empty_image = null;
    target.botonCargar = null;
    target.botonTransferir = null;
    target.filtroTodo = null;
    target.filtroRecargas = null;
    target.filtroPremios = null;
    target.filtroRetiradas = null;
    target.filtroJugadas = null;
    target.title_saldo_disponible = null;
    target.title_saldo_movimientos = null;
  }
}
