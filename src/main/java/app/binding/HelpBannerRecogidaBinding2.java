/*
 * Wraps an already inflated help banner whose root is a ConstraintLayout. It exposes the root
 * twice, through getRoot and through layout, along with the banner's button text. It has no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class HelpBannerRecogidaBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextViewCydaBex helpBannerRecogidaButton;

  private HelpBannerRecogidaBinding2(@NonNull ConstraintLayout rootView,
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
  public static HelpBannerRecogidaBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id lookup. A root of another type therefore fails with
      // ClassCastException rather than with the missing-view exception below.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.help_banner_recogida_button;
      TextViewCydaBex helpBannerRecogidaButton = ViewBindings.findChildViewById(rootView, id);
      if (helpBannerRecogidaButton == null) {
        break missingId;
      }

      return new HelpBannerRecogidaBinding2((ConstraintLayout) rootView, layout,
          helpBannerRecogidaButton);
    }
    // Only help_banner_recogida_button can reach this throw, since it is the single id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
