/*
 * Binds a banner layout with a ConstraintLayout root. bind casts the root first, then finds
 * button, header, image and text in that order, and throws NullPointerException naming the first
 * one missing. The root is also kept in the public rootLayout field, so it is reachable both there
 * and through getRoot. There is no inflate method.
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

public final class LayoutBannerSelectOtherAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex button;

  @NonNull
  public final TextViewCydaBex header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewCydaBex text;

  /**
   * Set from the same root reference as rootView, so rootLayout and getRoot() are always the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutBannerSelectOtherAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex button, @NonNull TextViewCydaBex header, @NonNull ImageView image,
      @NonNull TextViewCydaBex text, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.image = image;
    this.text = text;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerSelectOtherAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child is checked; the cast is repeated at the constructor call.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.button;
      TextViewCydaBex button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewCydaBex header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      // image is a plain ImageView, while button, header and text must be TextViewCydaBex.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Argument order follows the constructor: button and header are both TextViewCydaBex, so
      // swapping them would still compile.
      return new LayoutBannerSelectOtherAdminBinding((ConstraintLayout) rootView, button, header,
          image, text, rootLayout);
    }
    // The message names the last id tried, for instance button if that view is missing, since no
    // later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
