/*
 * Binds a layout whose only required child is the close image of the in-progress banner. It uses
 * the same id as KycBlockPerfilVerificandoBinding but has a LinearLayout root instead of a
 * ConstraintLayout.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class KycBlockPerfilVerificandoUsaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex closeBanner;

  private KycBlockPerfilVerificandoUsaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex closeBanner) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilVerificandoUsaBinding bind(@NonNull View rootView) {
    // With a single lookup, id is always close_banner_kyc_in_progress when the exception below is
    // thrown.
    int id;
    missingId: {
      id = R.id.close_banner_kyc_in_progress;
      ImageViewCydaBex closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      // Because of the LinearLayout cast, this binding cannot wrap the ConstraintLayout root of
      // the other in-progress block, even though the child id matches.
      return new KycBlockPerfilVerificandoUsaBinding((LinearLayout) rootView, closeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
