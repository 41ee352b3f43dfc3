/*
 * Binds the list, search box and divider of SeleccionUsuariosFinalFragment to views in source;
 * unbind clears those fields once, and a second call throws IllegalStateException.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class SeleccionUsuariosFinalFragment_ViewBinding implements Unbinder {
  private SeleccionUsuariosFinalFragment target;

  public SeleccionUsuariosFinalFragment_ViewBinding(SeleccionUsuariosFinalFragment target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listUsuarios, "field 'listView'", ListView.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.filtro, "field 'inputSearch'", EditText.class);
    // The divider only has its visibility changed, so it is found as a plain View with no type
    // check.
    target.filtroDivider = Utils.findRequiredView(source, R.id.filtroDivider, "field 'filtroDivider'");
  }

  @Override
  public void unbind() {
    SeleccionUsuariosFinalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.inputSearch = null;
    target.filtroDivider = null;
  }
}
