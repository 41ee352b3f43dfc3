/*
 * Binds a toolbar with a back button, title, progress bar and right-hand image. bind resolves four
 * child views in order and throws on the first absent one. Otherwise it builds the binding around
 * the root Toolbar, which getRoot() and toolbar both return.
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

public final class ActionbarGroupSimpleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  /**
   * Read from the id rightImagen; the field name does not match the id.
   */
  @NonNull
  public final ImageViewCydaBex rightImage;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarGroupSimpleBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull SmoothProgressBar progress, @NonNull ImageViewCydaBex rightImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.progress = progress;
    this.rightImage = rightImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarGroupSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, leaving id set to the view that
    // was not found.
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
      SmoothProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightImagen;
      ImageViewCydaBex rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here after all
      // four children were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarGroupSimpleBinding((Toolbar) rootView, actionBarBackButton, actionTitle,
          progress, rightImage, toolbar);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/rightImagen
    // when that image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
