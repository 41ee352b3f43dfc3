/*
 * Wraps an already inflated Toolbar and its four required children in typed fields. There is no
 * inflate, so callers pass bind a view whose root is the Toolbar itself. bind finds the children
 * in order and throws, naming the first missing id. It stores the Toolbar twice, as the root and
 * as toolbarView, and rightImagen also has a second name, actionButton.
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

public final class ToolbarBinding4 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex rightImagen;

  /**
   * Always the same object as rootView, filled by the cast in bind rather than by a lookup.
   */
  @NonNull
  public final Toolbar toolbarView;
  /** The same view as rightImagen, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex actionButton;


  private ToolbarBinding4(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex rightImagen,
      @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.progress = progress;
    this.rightImagen = rightImagen;
    this.actionButton = this.rightImagen;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding4 bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view under this id must be a SmoothProgressBar from the smoothprogressbar library or a
      // subclass, or the assignment's cast throws ClassCastException.
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightImagen;
      ImageViewCydaBex rightImagen = ViewBindings.findChildViewById(rootView, id);
      if (rightImagen == null) {
        break missingId;
      }

      // No lookup is used here because findChildViewById searches only beneath the given root,
      // never the root itself; the cast throws ClassCastException when rootView is not a Toolbar.
      Toolbar toolbarView = (Toolbar) rootView;

      return new ToolbarBinding4((Toolbar) rootView, actionBarBackButton, actionTitle, progress,
          rightImagen, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
