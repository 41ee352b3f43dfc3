/*
 * Binds an included sub-layout with a ConstraintLayout root holding two TextViews, combinacion and
 * elMillon, and a plain View, spacer. bind looks them up beneath the given root in that order,
 * breaks to the throw at the first absent one, and constructs the binding only when all three are
 * found.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoEuromillonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView combinacion;

  @NonNull
  public final TextView elMillon;

  /**
   * Typed as View, so any widget with this id is accepted without a cast failure, unlike the two
   * TextView lookups.
   */
  @NonNull
  public final View spacer;

  private LayoutScannerCheckPrizeContenidoEuromillonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView combinacion, @NonNull TextView elMillon, @NonNull View spacer) {
    this.rootView = rootView;
    this.combinacion = combinacion;
    this.elMillon = elMillon;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoEuromillonesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.combinacion;
      TextView combinacion = ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      id = R.id.el_millon;
      TextView elMillon = ViewBindings.findChildViewById(rootView, id);
      if (elMillon == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // This cast is to ConstraintLayout, unlike the LinearLayout roots of the Bonoloto and
      // Primitiva bindings. The parent passes whatever view carries this include's id, so that
      // view's type must match or ClassCastException follows.
      return new LayoutScannerCheckPrizeContenidoEuromillonesBinding((ConstraintLayout) rootView,
          combinacion, elMillon, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
