/*
 * Holds typed references to the views of the fragment_ccv_help_sheet layout, whose root is a
 * LinearLayout with one required child, cancelAction. inflate builds the view tree and passes its
 * root to bind, which either returns a binding or throws naming the absent id.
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

public final class FragmentCcvHelpSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex cancelAction;

  private FragmentCcvHelpSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex cancelAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcvHelpSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves the root's layout params against parent and
    // makes inflate return the layout root itself, which bind needs. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_ccv_help_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcvHelpSheetBinding bind(@NonNull View rootView) {
    // A missing view is reported by the resource name of its id.
    int id;
    missingId: {
      TextViewCydaBex cancelAction = ViewBindings.findChildViewById(rootView, R.id.cancel_action);
      if (cancelAction == null) {
        id = R.id.cancel_action;
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCcvHelpSheetBinding((LinearLayout) rootView, cancelAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
