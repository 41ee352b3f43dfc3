/*
 * Binds the plainest of these Toolbar layouts: a back button, a title and a progress bar. bind
 * looks them up under the root in that order and throws on the first one absent. Otherwise it
 * passes them, with the root cast to Toolbar, to the private constructor.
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

public final class ActionbarCustomviewSimpleBinding implements ViewBinding {
  /**
   * Same object as toolbar; getRoot returns this field.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarCustomviewSimpleBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull SmoothProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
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
  public static ActionbarCustomviewSimpleBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup control leaves this block with id still set, so only the first missing view
    // is reported even if later ones are also absent.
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
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is the toolbar itself; a root of another type throws ClassCastException at this
      // cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewSimpleBinding((Toolbar) rootView, backButton, actionTitle,
          progress, toolbar);
    }
    // Only a break reaches here; the id's resource name is placed in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
