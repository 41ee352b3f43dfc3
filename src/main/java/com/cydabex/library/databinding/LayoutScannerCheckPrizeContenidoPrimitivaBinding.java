/*
 * Binds an included sub-layout whose LinearLayout root holds three TextViews, combinacion, joker
 * and reintegro, and a plain View, spacerJoker. bind resolves the four beneath the given root in
 * that order and only then constructs the binding. The first absent id stops the chain and is
 * reported by its resource name.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class LayoutScannerCheckPrizeContenidoPrimitivaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinacion;

  @NonNull
  public final TextView joker;

  @NonNull
  public final TextView reintegro;

  /**
   * This plain View, found by R.id.spacer_joker, is required just like the TextViews, so removing
   * it from the layout makes bind throw whether or not anything reads this field.
   */
  @NonNull
  public final View spacerJoker;

  private LayoutScannerCheckPrizeContenidoPrimitivaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView combinacion, @NonNull TextView joker, @NonNull TextView reintegro,
      @NonNull View spacerJoker) {
    this.rootView = rootView;
    this.combinacion = combinacion;
    this.joker = joker;
    this.reintegro = reintegro;
    this.spacerJoker = spacerJoker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannerCheckPrizeContenidoPrimitivaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path when a required view is missing.
    int id;
    missingId: {
      id = R.id.combinacion;
      TextView combinacion = ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      id = R.id.joker;
      TextView joker = ViewBindings.findChildViewById(rootView, id);
      if (joker == null) {
        break missingId;
      }

      id = R.id.reintegro;
      TextView reintegro = ViewBindings.findChildViewById(rootView, id);
      if (reintegro == null) {
        break missingId;
      }

      // This is the last lookup; a layout missing both joker and spacer_joker reports joker, since
      // the chain stops at the first break.
      id = R.id.spacer_joker;
      View spacerJoker = ViewBindings.findChildViewById(rootView, id);
      if (spacerJoker == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a LinearLayout mismatch surfaces as
      // ClassCastException and not as a missing-view message.
      return new LayoutScannerCheckPrizeContenidoPrimitivaBinding((LinearLayout) rootView,
          combinacion, joker, reintegro, spacerJoker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
