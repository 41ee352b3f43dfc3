/*
 * Binds an included sub-layout with a LinearLayout root holding an ImageView, imagenDecimo, and a
 * TextView, serie. bind resolves both beneath the given root in that order and returns the
 * binding, or throws with the resource name of the first absent id. The LoteriaNacional sub-layout
 * uses the same two ids; scoping lookups to this root keeps each binding on its own copy.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoCruzRojaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagenDecimo;

  @NonNull
  public final TextView serie;

  private LayoutScannerCheckPrizeContenidoCruzRojaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagenDecimo, @NonNull TextView serie) {
    this.rootView = rootView;
    this.imagenDecimo = imagenDecimo;
    this.serie = serie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoCruzRojaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.imagenDecimo;
      ImageView imagenDecimo = ViewBindings.findChildViewById(rootView, id);
      if (imagenDecimo == null) {
        break missingId;
      }

      id = R.id.serie;
      TextView serie = ViewBindings.findChildViewById(rootView, id);
      if (serie == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before
      // any root type mismatch.
      return new LayoutScannerCheckPrizeContenidoCruzRojaBinding((LinearLayout) rootView,
          imagenDecimo, serie);
    }
    // id still holds the failing lookup, so a layout missing only serie reports serie, never
    // imagenDecimo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
