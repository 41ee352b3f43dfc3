/*
 * Holds a ConstraintLayout row and its required title view prefTitle. inflate builds the row from
 * row_empty_preference, adds it to the parent if asked, and passes it to bind, which looks up
 * prefTitle by id.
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

public final class RowEmptyPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private RowEmptyPreferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex prefTitle) {
    this.rootView = rootView;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmptyPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same attachment while still
    // returning the row root rather than the parent; attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_empty_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptyPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.prefTitle;
      TextViewCydaBex prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      return new RowEmptyPreferenceBinding((ConstraintLayout) rootView, prefTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a root
    // that is not a ConstraintLayout throws ClassCastException at the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
