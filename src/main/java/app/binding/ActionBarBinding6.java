/*
 * Wraps an already inflated Toolbar and exposes its child views as typed final fields. The static
 * bind looks up seven children by id in a fixed order. It stops at the first one that is absent
 * and throws a NullPointerException naming that id's resource name; otherwise it hands the views
 * to the private constructor. The constructor also fills five alias fields, each holding the same
 * object as one looked-up field. The toolbar field holds the root itself, so getRoot and toolbar
 * return the same Toolbar.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding6 implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final ImageViewCydaBex addGameAction;

  @NonNull
  public final ImageViewCydaBex groupImage;

  @NonNull
  public final TextViewCydaBex groupName;

  @NonNull
  public final TextViewCydaBex groupSubtitle;

  @NonNull
  public final SmoothProgressBar progressBar;

  @NonNull
  public final ImageViewCydaBex settingsAction;

  @NonNull
  public final Toolbar toolbar;
  /** The same view as settingsAction, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex editButton;

  /** The same view as groupImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex pictureImage;

  /** The same view as groupSubtitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex subtitleText;

  /** The same view as addGameAction, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex syrelixButton;

  /** The same view as groupName, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex titleText;


  /**
   * Arguments are positional, and four ImageViewCydaBex and two TextViewCydaBex parameters share
   * types, so swapping two same-typed arguments in bind's call still compiles and silently
   * mislabels views.
   */
  private ActionBarBinding6(@NonNull Toolbar rootView, @NonNull ImageViewCydaBex backButton,
      @NonNull ImageViewCydaBex addGameAction, @NonNull ImageViewCydaBex groupImage,
      @NonNull TextViewCydaBex groupName, @NonNull TextViewCydaBex groupSubtitle,
      @NonNull SmoothProgressBar progressBar, @NonNull ImageViewCydaBex settingsAction,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.addGameAction = addGameAction;
    // Each alias line follows the assignment it copies. Reading a final field through this before
    // it is definitely assigned does not compile, so these pairs must keep their order.
    this.syrelixButton = this.addGameAction;
    this.groupImage = groupImage;
    this.pictureImage = this.groupImage;
    this.groupName = groupName;
    this.titleText = this.groupName;
    this.groupSubtitle = groupSubtitle;
    this.subtitleText = this.groupSubtitle;
    this.progressBar = progressBar;
    this.settingsAction = settingsAction;
    this.editButton = this.settingsAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The root must be a Toolbar. The casts at the end throw ClassCastException otherwise, but only
   * after all seven children have been found.
   */
  @NonNull
  public static ActionBarBinding6 bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // A null from any lookup breaks out of this labeled block and skips the return, so control
    // reaches the throw only when a child is missing.
    missingId: {
      id = R.id.actionBarBackButton;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with ClassCastException instead of taking the missing-view path.
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.addGameAction;
      ImageViewCydaBex addGameAction = ViewBindings.findChildViewById(rootView, id);
      if (addGameAction == null) {
        break missingId;
      }

      id = R.id.groupImage;
      ImageViewCydaBex groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextViewCydaBex groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupSubtitle;
      TextViewCydaBex groupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtitle == null) {
        break missingId;
      }

      id = R.id.progress;
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingsAction;
      ImageViewCydaBex settingsAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new ActionBarBinding6((Toolbar) rootView, backButton, addGameAction, groupImage,
          groupName, groupSubtitle, progressBar, settingsAction, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
