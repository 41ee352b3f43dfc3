/*
 * Binds an included sub-layout whose ConstraintLayout root holds one TextView, combinacion,
 * failing with the resource name when it is absent.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoGordoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView combinacion;

  private LayoutScannerCheckPrizeContenidoGordoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView combinacion) {
    this.rootView = rootView;
    this.combinacion = combinacion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoGordoBinding bind(@NonNull View rootView) {
    // With only one required view there is a single check, so a plain if takes the place of the
    // labeled block; the failure message has the same form as in the other bindings.
    int id = R.id.combinacion;
    TextView combinacion = ViewBindings.findChildViewById(rootView, id);
    if (combinacion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the lookup succeeds, so a missing combinacion is reported before
    // any root type mismatch.
    return new LayoutScannerCheckPrizeContenidoGordoBinding((ConstraintLayout) rootView,
        combinacion);
  }
}
