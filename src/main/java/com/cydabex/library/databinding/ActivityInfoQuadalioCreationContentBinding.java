/*
 * Wraps the root LinearLayout of activity_info_quadalio_creation_content without looking up any
 * child view; inflate and bind only cast and store that root.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydabex.R;

public final class ActivityInfoQuadalioCreationContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityInfoQuadalioCreationContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoQuadalioCreationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_quadalio_creation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoQuadalioCreationContentBinding bind(@NonNull View rootView) {
    // The message is just the parameter name, since there is no id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActivityInfoQuadalioCreationContentBinding((LinearLayout) rootView);
  }
}
