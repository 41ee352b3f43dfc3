/*
 * Binds the row_preference layout to typed fields for its switch, subtitle and title views.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, and passes
 * the row root to bind. bind looks up each child by ID in a fixed order and either returns a
 * binding with every field filled or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.ShSwitchView;

public final class RowPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShSwitchView checkPref;

  @NonNull
  public final TextViewCydaBex prefSubtitle;

  @NonNull
  public final TextViewCydaBex prefTitle;

  private RowPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull ShSwitchView checkPref,
      @NonNull TextViewCydaBex prefSubtitle, @NonNull TextViewCydaBex prefTitle) {
    this.rootView = rootView;
    this.checkPref = checkPref;
    this.prefSubtitle = prefSubtitle;
    this.prefTitle = prefTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout params and makes inflate return the row
    // itself; with true it would return the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.row_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can report exactly which view is missing.
    missingId: {
      id = R.id.checkPref;
      ShSwitchView checkPref = ViewBindings.findChildViewById(rootView, id);
      if (checkPref == null) {
        break missingId;
      }

      id = R.id.prefSubtitle;
      TextViewCydaBex prefSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (prefSubtitle == null) {
        break missingId;
      }

      id = R.id.prefTitle;
      TextViewCydaBex prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here even when all three children exist.
      return new RowPreferenceBinding((RelativeLayout) rootView, checkPref, prefSubtitle, prefTitle);
    }
    // getResourceName gives the name in package:type/entry form, so the message carries a readable
    // view name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
