/*
 * Binds an already inflated view to typed title and description fields under a ConstraintLayout
 * root. No inflate method exists here, so callers must inflate the layout themselves and hand its
 * root to bind. bind returns the binding, or throws naming the first missing child ID.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewModalTrisInformativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex description;

  @NonNull
  public final TextViewCydaBex title;

  private ViewModalTrisInformativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex description, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModalTrisInformativeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If description is absent, the exception names it and title
    // is never looked up.
    int id;
    missingId: {
      id = R.id.description;
      TextViewCydaBex description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewModalTrisInformativeBinding((ConstraintLayout) rootView, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
