/*
 * Binds an included sub-layout with a LinearLayout root holding a TextView fraccion, an ImageView
 * imagenDecimo and a TextView serie. bind finds them beneath the given root in that order, throws
 * naming the first absent id, and otherwise returns the populated binding.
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

public final class LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fraccion;

  /**
   * This uses the same id as imagenDecimo in the CruzRoja sub-layout. Because the parent hands
   * each include's root to its own bind, neither binding picks up the other's view.
   */
  @NonNull
  public final ImageView imagenDecimo;

  @NonNull
  public final TextView serie;

  private LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fraccion, @NonNull ImageView imagenDecimo, @NonNull TextView serie) {
    this.rootView = rootView;
    this.fraccion = fraccion;
    this.imagenDecimo = imagenDecimo;
    this.serie = serie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding bind(
      @NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.fraccion;
      TextView fraccion = ViewBindings.findChildViewById(rootView, id);
      if (fraccion == null) {
        break missingId;
      }

      // This lookup is reached only if fraccion was found, so when both are absent the message
      // names fraccion.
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

      // The LinearLayout cast follows all three lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new LayoutScannerCheckPrizeContenidoLoteriaNacionalBinding((LinearLayout) rootView,
          fraccion, imagenDecimo, serie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
