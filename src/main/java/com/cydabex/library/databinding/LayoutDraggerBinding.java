/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views, so binding is only
 * a null check and a cast.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutDraggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutDraggerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDraggerBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException whose message is just rootView. A root that is not
    // a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDraggerBinding((FrameLayout) rootView);
  }
}
