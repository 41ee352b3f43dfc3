/*
 * Binds a layout whose root is a LinearLayout and which exposes no child views. bind checks the
 * root for null and then casts it, so a root that is not a LinearLayout throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RootLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RootLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLinearBinding((LinearLayout) rootView);
  }
}
