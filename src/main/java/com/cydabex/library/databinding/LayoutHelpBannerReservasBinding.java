/*
 * Binds a banner layout whose ConstraintLayout root must contain a TextViewCydaBex under the ID
 * help_banner_recogida_button. This is the same ID and field name that the recogida banner binding
 * uses. bind casts the root, finds that child, and either builds the binding or throws an
 * exception that names the ID.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutHelpBannerReservasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name: bind stores the same object both here and in rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewCydaBex helpBannerRecogidaButton;

  private LayoutHelpBannerReservasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextViewCydaBex helpBannerRecogidaButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.helpBannerRecogidaButton = helpBannerRecogidaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpBannerReservasBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of another type throws ClassCastException even
    // when the button exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.help_banner_recogida_button;
      TextViewCydaBex helpBannerRecogidaButton = ViewBindings.findChildViewById(rootView, id);
      if (helpBannerRecogidaButton == null) {
        break missingId;
      }

      return new LayoutHelpBannerReservasBinding((ConstraintLayout) rootView, layout,
          helpBannerRecogidaButton);
    }
    // Reached only through the break, with id still holding help_banner_recogida_button, whose
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
