/*
 * Wraps a layout that has already been inflated and whose root is a Toolbar. bind looks up the
 * back button, title, progress bar, settings button and subtitle below that root, in a fixed
 * order, and passes them to the private constructor, which keeps them as final fields. The lookups
 * stop at the first id that is absent, and that id is reported by name in a NullPointerException.
 * The root is stored twice, as rootView for getRoot and as toolbar.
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

public final class ActionBarBinding7 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final ImageViewCydaBex settingsButton;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final Toolbar toolbar;
  /** The same view as settingsButton, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex rightButton;


  private ActionBarBinding7(@NonNull Toolbar rootView, @NonNull ImageViewCydaBex backButton,
      @NonNull TextViewCydaBex actionTitle, @NonNull SmoothProgressBar progressBar,
      @NonNull ImageViewCydaBex settingsButton, @NonNull TextViewCydaBex subtitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionTitle = actionTitle;
    this.progressBar = progressBar;
    this.settingsButton = settingsButton;
    // This reads settingsButton, so it has to stay after that assignment. Both names then refer to
    // one view object, so a listener set through either one acts on the same button.
    this.rightButton = this.settingsButton;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding7 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextViewCydaBex actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingsAction;
      ImageViewCydaBex settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The toolbar is not looked up by id: the root itself is cast. A root that is not a Toolbar
      // fails here with a ClassCastException, not with the missing-id exception.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionBarBinding7((Toolbar) rootView, backButton, actionTitle, progressBar, settingsButton, subtitle, toolbar);
    }
    // This is reached only through a break, and id still holds the lookup that returned null. For
    // example, if the subtitle view is absent, id is the subtitle id and its resource name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
