/*
 * Wraps a layout that has no children bound by ID, so the binding carries only its LinearLayout
 * root.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDotsSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDotsSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotsSeparatorBinding bind(@NonNull View rootView) {
    // Checked by hand because casting a null reference succeeds in Java. Without this check,
    // getRoot() could return null despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDotsSeparatorBinding((LinearLayout) rootView);
  }
}
