/*
 * Binds a small Toolbar layout holding a back button, a title and an image beside the title. bind
 * looks up these three ids under the root in order and throws a NullPointerException naming the
 * first one missing. Otherwise it passes them, with the root cast to Toolbar, to the private
 * constructor.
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

public final class ActionbarCustomviewPhonePaymentBinding implements ViewBinding {
  /**
   * Same object as toolbar, since bind passes the cast root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex backButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final ImageViewCydaBex actionTitleImg;

  @NonNull
  public final Toolbar toolbar;

  private ActionbarCustomviewPhonePaymentBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull ImageViewCydaBex actionTitleImg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionTitle = actionTitle;
    this.actionTitleImg = actionTitleImg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewPhonePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here, leaving id on the absent view. For example, a missing title
    // image leaves R.id.actionTitleImg in id.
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

      id = R.id.actionTitleImg;
      ImageViewCydaBex actionTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleImg == null) {
        break missingId;
      }

      // The root itself is the toolbar; a root of any other type throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      return new ActionbarCustomviewPhonePaymentBinding((Toolbar) rootView, backButton, actionTitle,
          actionTitleImg, toolbar);
    }
    // Only reached after a break; builds the exception message from the missing id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
