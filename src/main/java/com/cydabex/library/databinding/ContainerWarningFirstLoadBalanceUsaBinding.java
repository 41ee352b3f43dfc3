/*
 * Binds a warning container whose root ConstraintLayout holds an image and a message text view.
 * bind takes the root itself as the container field without any lookup. It then finds the image
 * and the message by id and throws on the first one missing.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ContainerWarningFirstLoadBalanceUsaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCydaBex textAdvisoryMessage;

  private ContainerWarningFirstLoadBalanceUsaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image,
      @NonNull TextViewCydaBex textAdvisoryMessage) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.textAdvisoryMessage = textAdvisoryMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerWarningFirstLoadBalanceUsaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both children exist; container and getRoot() then return the
      // same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // ContainerWarningMessageBinding also looks up R.id.textAdvisoryMessage, but each binding
      // searches only under its own root, so the two do not interfere.
      id = R.id.textAdvisoryMessage;
      TextViewCydaBex textAdvisoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (textAdvisoryMessage == null) {
        break missingId;
      }

      return new ContainerWarningFirstLoadBalanceUsaBinding((ConstraintLayout) rootView, container,
          image, textAdvisoryMessage);
    }
    // id still holds whichever of image or textAdvisoryMessage failed, and getResourceName turns
    // it into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
