/*
 * Binds a ConstraintLayout-rooted banner with a close image and two text views found under
 * close_banner_kyc_in_progress, tv_info and tv_info2. bind checks the three lookups in that order
 * and, when all succeed, builds the binding. The constructor also points titleText and periodText
 * at the two text views. A missing view ends in a NullPointerException that names its id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class BannerKycInProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex closeBannerKycInProgress;

  @NonNull
  public final TextViewCydaBex tvInfo;

  @NonNull
  public final TextViewCydaBex tvInfo2;
  /** The same view as tvInfo, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex titleText;

  /** The same view as tvInfo2, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex periodText;


  private BannerKycInProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex closeBannerKycInProgress, @NonNull TextViewCydaBex tvInfo,
      @NonNull TextViewCydaBex tvInfo2) {
    this.rootView = rootView;
    this.closeBannerKycInProgress = closeBannerKycInProgress;
    this.tvInfo = tvInfo;
    // titleText is set from the field just assigned, so it and tvInfo are one reference, and text
    // written through either lands on the same view.
    this.titleText = this.tvInfo;
    this.tvInfo2 = tvInfo2;
    this.periodText = this.tvInfo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerKycInProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookup order is close button, tv_info, then tv_info2, and the first null breaks out; with
    // both texts missing, only tv_info is named.
    missingId: {
      id = R.id.close_banner_kyc_in_progress;
      ImageViewCydaBex closeBannerKycInProgress = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerKycInProgress == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextViewCydaBex tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextViewCydaBex tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // The root is cast without a check after all lookups pass, so a root of another type throws
      // ClassCastException here.
      return new BannerKycInProgressBinding((ConstraintLayout) rootView, closeBannerKycInProgress,
          tvInfo, tvInfo2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
