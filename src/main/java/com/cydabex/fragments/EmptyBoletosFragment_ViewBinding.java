/*
 * Binds the single jugar_button view to EmptyBoletosFragment.jugarButton as a TextView and nulls
 * it in unbind(), which throws if called a second time.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class EmptyBoletosFragment_ViewBinding implements Unbinder {
  private EmptyBoletosFragment target;

  public EmptyBoletosFragment_ViewBinding(EmptyBoletosFragment target, View source) {
    this.target = target;

    // The resource id is jugar_button while the field is jugarButton, so a rename in either place
    // has to be matched by hand.
    target.jugarButton = Utils.findRequiredViewAsType(source, R.id.jugar_button, "field 'jugarButton'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyBoletosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jugarButton = null;
  }
}
