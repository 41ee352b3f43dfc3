/*
 * Binds a LinearLayout banner with an icon and a message text to typed fields. Unlike the other
 * bindings here it has no inflate method. The root must therefore be created elsewhere and passed
 * to bind, which finds both children and wraps them.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class WarningOrangeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex warningIcon;

  @NonNull
  public final TextViewCydaBex warningMessage;

  private WarningOrangeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex warningIcon, @NonNull TextViewCydaBex warningMessage) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static WarningOrangeBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.warning_icon;
      ImageViewCydaBex warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_message;
      TextViewCydaBex warningMessage = ViewBindings.findChildViewById(rootView, id);
      if (warningMessage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found. A root of another type
      // throws ClassCastException here, not the missing-view exception.
      return new WarningOrangeBannerBinding((LinearLayout) rootView, warningIcon, warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
