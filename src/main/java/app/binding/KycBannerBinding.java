/*
 * Binds an already inflated banner whose LinearLayout root holds one close image view, found by
 * the id close_banner_kyc_in_progress. There is no inflate method, so the caller inflates the
 * layout and passes its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex closeBannerKycInProgress;

  private KycBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex closeBannerKycInProgress) {
    this.rootView = rootView;
    this.closeBannerKycInProgress = closeBannerKycInProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // With a single lookup, the only way out of this block without returning is that one id being
    // missing, so the error always names it.
    missingId: {
      id = R.id.close_banner_kyc_in_progress;
      ImageViewCydaBex closeBannerKycInProgress = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerKycInProgress == null) {
        break missingId;
      }

      return new KycBannerBinding((LinearLayout) rootView, closeBannerKycInProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
