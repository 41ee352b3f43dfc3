/*
 * Binds an existing help-banner view tree. There is no inflate method, so callers pass in a view
 * they already have. bind takes the root as the banner layout and finds its one required child.
 * The constructor then fills the extra alias fields from those two views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HelpBannerRecogidaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout helpBannerLayout;

  @NonNull
  public final TextViewCydaBex helpBannerRecogidaButton;
  /** The same view as helpBannerLayout, under the name the screen reads. */
  @NonNull
  public final ConstraintLayout bannerContainer;

  /** The same view as helpBannerRecogidaButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex reservasButton;

  /** The same view as helpBannerRecogidaButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex bannerText;


  /**
   * Takes only two views. bannerContainer, bannerText and reservasButton are not parameters but
   * are copied from them here, so the five public fields refer to just two objects.
   */
  private HelpBannerRecogidaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout helpBannerLayout,
      @NonNull TextViewCydaBex helpBannerRecogidaButton) {
    this.rootView = rootView;
    this.helpBannerLayout = helpBannerLayout;
    this.bannerContainer = this.helpBannerLayout;
    this.helpBannerRecogidaButton = helpBannerRecogidaButton;
    this.bannerText = this.helpBannerRecogidaButton;
    this.reservasButton = this.helpBannerRecogidaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBannerRecogidaBinding bind(@NonNull View rootView) {
    // This cast runs before the labelled block, so a root that is not a ConstraintLayout fails
    // with ClassCastException before any lookup.
    ConstraintLayout helpBannerLayout = (ConstraintLayout) rootView;

    int id;
    // With only one lookup, id is always help_banner_recogida_button when the exception below is
    // reached.
    missingId: {
      id = R.id.help_banner_recogida_button;
      TextViewCydaBex helpBannerRecogidaButton = ViewBindings.findChildViewById(rootView, R.id.help_banner_recogida_button);
      if (helpBannerRecogidaButton == null) {
        break missingId;
      }

      return new HelpBannerRecogidaBinding((ConstraintLayout) rootView, helpBannerLayout,
          helpBannerRecogidaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
