/*
 * Wraps a layout whose root is a LinearLayout holding one required WebView, wb, so callers reach
 * it through a typed field instead of a lookup. inflate builds the view tree and hands it to bind,
 * which finds wb and creates the instance; getRoot returns the stored root.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class FragmentElroRoStepInfoExclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wb;

  private FragmentElroRoStepInfoExclusionBinding(@NonNull LinearLayout rootView,
      @NonNull WebView wb) {
    this.rootView = rootView;
    this.wb = wb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElroRoStepInfoExclusionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent lets the root take layout params from
    // parent, and it returns the layout root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_self_exclusion_step_info_exclusion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElroRoStepInfoExclusionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.wb;
      WebView wb = ViewBindings.findChildViewById(rootView, id);
      if (wb == null) {
        break missingId;
      }

      return new FragmentElroRoStepInfoExclusionBinding((LinearLayout) rootView, wb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
