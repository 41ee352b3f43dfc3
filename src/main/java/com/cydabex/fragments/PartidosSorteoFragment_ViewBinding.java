/*
 * Binds the draw dialog's progress view, scroll container and title from the inflated view by id,
 * and nulls them on unbind.
 */
package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class PartidosSorteoFragment_ViewBinding implements Unbinder {
  private PartidosSorteoFragment target;

  public PartidosSorteoFragment_ViewBinding(PartidosSorteoFragment target, View source) {
    this.target = target;

    // progress accepts any view type with that id; scroll must be a ViewGroup and titleJornada a
    // TextView, or the lookup throws.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ViewGroup.class);
    target.titleJornada = Utils.findRequiredViewAsType(source, R.id.titleJornada, "field 'titleJornada'", TextView.class);
  }

  @Override
  public void unbind() {
    PartidosSorteoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.scroll = null;
    target.titleJornada = null;
  }
}
