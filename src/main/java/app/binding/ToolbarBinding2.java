/*
 * Binds a toolbar layout whose root is itself the Toolbar. bind finds a back button image, a title
 * text and a progress bar by ID, then stores the root twice, as rootView and as the public toolbar
 * field. There is no inflate method, so the caller supplies the inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  /**
   * Same object that getRoot returns; no separate lookup is done for it.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding2(@NonNull Toolbar rootView, @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull TextViewCydaBex actionTitle, @NonNull SmoothProgressBar progress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton =
          (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view under progress must be a SmoothProgressBar; any other class there throws
      // ClassCastException rather than the missing-view exception.
      SmoothProgressBar progress = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast after the three lookups, so a root that is not a Toolbar only fails once all children
      // were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding2((Toolbar) rootView, actionBarBackButton, actionTitle, progress,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
