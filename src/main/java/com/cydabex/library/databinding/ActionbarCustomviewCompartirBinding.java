/*
 * Binds a Toolbar layout holding a back button, an OK text button, a title, a progress bar and a
 * right-side image, each exposed as a final field. bind searches under the root for these five ids
 * in order and throws on the first one missing. Otherwise it passes them, with the root cast to
 * Toolbar, to the private constructor.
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

public final class ActionbarCustomviewCompartirBinding implements ViewBinding {
  /**
   * Same object as toolbar; getRoot hands this one to code that only knows the ViewBinding
   * interface.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex okButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex rightImagen;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarCustomviewCompartirBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex okButton,
      @NonNull TextViewCydaBex actionTitle, @NonNull SmoothProgressBar progress,
      @NonNull ImageViewCydaBex rightImagen, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.okButton = okButton;
    this.actionTitle = actionTitle;
    this.progress = progress;
    this.rightImagen = rightImagen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewCompartirBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id still set to that view. For example, if only the OK
    // button is absent, the message names the resource of R.id.actionBarOKButton.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.actionBarOKButton;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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
      ImageViewCydaBex rightImagen = ViewBindings.findChildViewById(rootView, id);
      if (rightImagen == null) {
        break missingId;
      }

      // The root is the toolbar itself; a root that is not a Toolbar throws ClassCastException at
      // this cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewCompartirBinding((Toolbar) rootView, backButton, okButton,
          actionTitle, progress, rightImagen, toolbar);
    }
    // Only reached after a break; it turns the missing id into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
