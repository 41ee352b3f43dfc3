/*
 * Wraps an already inflated group toolbar. bind finds seven child views by id and passes them,
 * with the root, to the private constructor, so every public field is non-null once an instance
 * exists. The class has no inflate method, so the caller supplies the inflated root. getRoot() and
 * the toolbar field return the same object, because the toolbar is the root cast rather than a
 * separate lookup.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActionbarGroupBinding implements ViewBinding {
  /**
   * Backs getRoot() only, and holds the same Toolbar instance as the public toolbar field.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex addGameAction;

  @NonNull
  public final ImageViewCydaBex groupImage;

  @NonNull
  public final TextViewCydaBex groupName;

  @NonNull
  public final TextViewCydaBex groupSubtitle;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex settingsAction;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarGroupBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull ImageViewCydaBex addGameAction,
      @NonNull ImageViewCydaBex groupImage, @NonNull TextViewCydaBex groupName,
      @NonNull TextViewCydaBex groupSubtitle, @NonNull SmoothProgressBar progress,
      @NonNull ImageViewCydaBex settingsAction, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.addGameAction = addGameAction;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.groupSubtitle = groupSubtitle;
    this.progress = progress;
    this.settingsAction = settingsAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When a lookup fails, this value is what the throw below
    // turns into the name of the missing view.
    int id;
    // The labelled block works as a forward jump. Any failed lookup breaks out to the throw and
    // skips the rest, while full success returns from inside the block.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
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
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.settingsAction;
      ImageViewCydaBex settingsAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsAction == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is cast. A root that is not a Toolbar throws
      // ClassCastException, but only after all seven child checks have passed.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarGroupBinding((Toolbar) rootView, actionBarBackButton, addGameAction,
          groupImage, groupName, groupSubtitle, progress, settingsAction, toolbar);
    }
    // Example: if groupName is absent, the first three lookups succeed and id still holds
    // R.id.groupName, so the message ends in that entry's full name, of the form
    // package:id/groupName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
