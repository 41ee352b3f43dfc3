/*
 * Binds the activity_info_understand_button layout, a LinearLayout root with one TextViewCydaBex
 * stored as buttonUnderstand. inflate builds the tree and calls bind. bind returns a binding only
 * if that child is found, and otherwise throws a NullPointerException naming its id.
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

public final class ActivityInfoUnderstandButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonUnderstand;

  private ActivityInfoUnderstandButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonUnderstand) {
    this.rootView = rootView;
    this.buttonUnderstand = buttonUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only if attachToParent is false, since the root is otherwise added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ActivityInfoUnderstandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_understand_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoUnderstandButtonBinding bind(@NonNull View rootView) {
    // With a single lookup, buttonUnderstand is the only id the error can report.
    int id;
    missingId: {
      id = R.id.buttonUnderstand;
      TextViewCydaBex buttonUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstand == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInfoUnderstandButtonBinding((LinearLayout) rootView, buttonUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
