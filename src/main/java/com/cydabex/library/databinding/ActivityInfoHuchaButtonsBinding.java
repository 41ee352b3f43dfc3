/*
 * Binds the activity_info_hucha_buttons layout, an accept text view and a top border view under a
 * ConstraintLayout root, to typed fields. inflate inflates the layout and passes the root to bind.
 * bind looks up accept, then border_top. Either one missing throws NullPointerException naming its
 * id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoHuchaButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex accept;

  /**
   * Typed as plain View, so the border_top element can be any view class without breaking the
   * lookup.
   */
  @NonNull
  public final View borderTop;

  private ActivityInfoHuchaButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex accept, @NonNull View borderTop) {
    this.rootView = rootView;
    this.accept = accept;
    this.borderTop = borderTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoHuchaButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_hucha_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoHuchaButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      TextViewCydaBex accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.border_top;
      // The id is border_top while the field is borderTop; a rename in the layout must keep this
      // id in step.
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityInfoHuchaButtonsBinding((ConstraintLayout) rootView, accept, borderTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
