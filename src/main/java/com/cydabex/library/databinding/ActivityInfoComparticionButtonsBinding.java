/*
 * Binds the activity_info_comparticion_buttons layout, a LinearLayout root holding one required
 * child, accept. inflate takes a parent and an attach flag from the caller and passes the new root
 * to bind. bind throws, naming the id, when accept is absent.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoComparticionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex accept;

  private ActivityInfoComparticionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex accept) {
    this.rootView = rootView;
    this.accept = accept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoComparticionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as this layout's top view rather than the parent; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_comparticion_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoComparticionButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If accept is not found, the break skips the return and falls through to the throw below.
      id = R.id.accept;
      TextViewCydaBex accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityInfoComparticionButtonsBinding((LinearLayout) rootView, accept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
