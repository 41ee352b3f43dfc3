/*
 * Binds an included sub-layout with a LinearLayout root and two TextViews, combinacion and
 * reintegro. The parent scanner binding passes the included view to bind, which finds both
 * children beneath it and returns the binding, or throws naming the first id not found. Because
 * the search stays beneath this root, R.id.combinacion and R.id.reintegro, which the Primitiva
 * sub-layout also uses, cannot match the other copy.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoBonolotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinacion;

  @NonNull
  public final TextView reintegro;

  private LayoutScannerCheckPrizeContenidoBonolotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView combinacion, @NonNull TextView reintegro) {
    this.rootView = rootView;
    this.combinacion = combinacion;
    this.reintegro = reintegro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoBonolotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.combinacion;
      TextView combinacion = ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      id = R.id.reintegro;
      TextView reintegro = ViewBindings.findChildViewById(rootView, id);
      if (reintegro == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so an include whose root is another type
      // fails with ClassCastException rather than with the missing-view message.
      return new LayoutScannerCheckPrizeContenidoBonolotoBinding((LinearLayout) rootView,
          combinacion, reintegro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
