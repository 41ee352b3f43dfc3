/*
 * Binds an already inflated view with a ConstraintLayout root to typed fields for a LinearLayout
 * container, an image, a title and a subtitle. Only bind is offered, so the caller inflates the
 * layout and passes its root in. bind looks up the four children by ID in order and returns the
 * binding only when all are found.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewNotificationEnablePermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewCydaBex image;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private ViewNotificationEnablePermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageViewCydaBex image,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationEnablePermissionsBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup, so a break from the labeled block reports that view.
    // For example, a layout lacking subtitle throws naming subtitle and never looks up title.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageViewCydaBex image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so a root of another type throws
      // ClassCastException here.
      return new ViewNotificationEnablePermissionsBinding((ConstraintLayout) rootView, container,
          image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
