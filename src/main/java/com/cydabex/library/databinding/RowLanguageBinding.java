/*
 * Holds typed references to a row rooted in a ConstraintLayout: two ImageViewCydaBex views, a
 * TextView, a ProgressBar and the root exposed a second time as rootLayout. inflate builds the
 * hierarchy and passes it to bind. bind resolves the four child IDs and throws an exception naming
 * the first one that is missing.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex check;

  @NonNull
  public final ImageViewCydaBex countryFlag;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  private RowLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex check, @NonNull ImageViewCydaBex countryFlag,
      @NonNull TextView languageName, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.check = check;
    this.countryFlag = countryFlag;
    this.languageName = languageName;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached by addView below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the ID that failed, and the exception
    // names that view.
    missingId: {
      id = R.id.check;
      ImageViewCydaBex check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.countryFlag;
      ImageViewCydaBex countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootLayout is not looked up by ID but is the root cast again, so rootLayout and getRoot()
      // return the same object and rootLayout can never be reported missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RowLanguageBinding((ConstraintLayout) rootView, check, countryFlag, languageName,
          progressBar, rootLayout);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry name of
    // the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
