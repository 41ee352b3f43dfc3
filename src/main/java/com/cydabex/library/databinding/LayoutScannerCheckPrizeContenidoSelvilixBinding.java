/*
 * Wraps an already inflated LinearLayout whose subtree holds a TextView with id combinacion,
 * exposing that TextView as a typed field next to the root. There is no inflate method, so callers
 * inflate or find the root themselves and pass it to bind, which either returns a fully populated
 * binding or throws.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoSelvilixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinacionView;

  private LayoutScannerCheckPrizeContenidoSelvilixBinding(@NonNull LinearLayout rootView,
      @NonNull TextView combinacionView) {
    this.rootView = rootView;
    this.combinacionView = combinacionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoSelvilixBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.combinacion;
      // findChildViewById gives null, not an exception, when no view below the root carries this
      // id, and the check below turns that null into the error path.
      TextView combinacionView = ViewBindings.findChildViewById(rootView, id);
      if (combinacionView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException even
      // though the child was found.
      return new LayoutScannerCheckPrizeContenidoSelvilixBinding((LinearLayout) rootView, combinacionView);
    }
    // Reached only through the break, so id still holds R.id.combinacion and the message ends with
    // its full name of the form package:id/combinacion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
