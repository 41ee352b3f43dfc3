/*
 * Binds the in-progress verification banner. bind looks up a close image and two text views
 * beneath the given root and fails on the first one missing. The constructor also exposes the two
 * text views under a second pair of names. The caller must already have inflated the layout, and
 * getRoot returns the root passed to bind.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilVerificandoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex closeBanner;

  @NonNull
  public final TextViewCydaBex info;

  @NonNull
  public final TextViewCydaBex info2;
  /** The same view as info, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyingText;

  /** The same view as info2, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyingPeriodText;


  /**
   * Each alias is assigned right after its source field, so verifyingText is the same object as
   * info and verifyingPeriodText is the same object as info2.
   */
  private KycBlockPerfilVerificandoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex closeBanner, @NonNull TextViewCydaBex info,
      @NonNull TextViewCydaBex info2) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
    this.info = info;
    this.verifyingText = this.info;
    this.info2 = info2;
    this.verifyingPeriodText = this.info2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilVerificandoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // KycBlockPerfilVerificandoUsaBinding binds this same id, so both layouts must keep an
      // ImageViewCydaBex, or a subclass, under it.
      id = R.id.close_banner_kyc_in_progress;
      ImageViewCydaBex closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextViewCydaBex info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new KycBlockPerfilVerificandoBinding((ConstraintLayout) rootView, closeBanner, info,
          info2);
    }
    // id is the last id tried, for example R.id.tv_info2 when only the second text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
