/*
 * Binds a banner layout whose ConstraintLayout root holds one required TextViewCydaBex button.
 * bind casts the root, finds the button, and either builds the binding or throws an exception that
 * names the missing ID.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutHelpBannerEnvioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name: bind stores the same object both here and in rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewCydaBex helpBannerEnvioButton;

  private LayoutHelpBannerEnvioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextViewCydaBex helpBannerEnvioButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.helpBannerEnvioButton = helpBannerEnvioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpBannerEnvioBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root of another type throws ClassCastException even
    // when the button exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.help_banner_envio_button;
      TextViewCydaBex helpBannerEnvioButton = ViewBindings.findChildViewById(rootView, id);
      if (helpBannerEnvioButton == null) {
        break missingId;
      }

      return new LayoutHelpBannerEnvioBinding((ConstraintLayout) rootView, layout,
          helpBannerEnvioButton);
    }
    // Reached only through the break, with id still holding help_banner_envio_button, whose
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
