/*
 * Binds an inflated group-play toolbar. bind looks up seven descendants of the root in a fixed
 * order, stops at the first missing one, and otherwise passes them with the root to the private
 * constructor. The root doubles as the toolbar field, so getRoot() and toolbar are one object.
 * Only bind is offered, so callers inflate the layout themselves.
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

public final class ActionbarGroupPlayBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex actionTitle;

  @NonNull
  public final ImageViewCydaBex actionTitleImg;

  @NonNull
  public final SmoothProgressBar progress;

  @NonNull
  public final ImageViewCydaBex settingsAction;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the id user_iniciales, so renaming either the field or the id leaves the other
   * unchanged.
   */
  @NonNull
  public final TextViewCydaBex userInitials;

  private ActionbarGroupPlayBinding(@NonNull Toolbar rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex actionTitle,
      @NonNull ImageViewCydaBex actionTitleImg, @NonNull SmoothProgressBar progress,
      @NonNull ImageViewCydaBex settingsAction, @NonNull TextViewCydaBex subtitle,
      @NonNull Toolbar toolbar, @NonNull TextViewCydaBex userInitials) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionTitle = actionTitle;
    this.actionTitleImg = actionTitleImg;
    this.progress = progress;
    this.settingsAction = settingsAction;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarGroupPlayBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so that after a break it still identifies the view that was
    // not found.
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

      id = R.id.actionTitleImg;
      ImageViewCydaBex actionTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleImg == null) {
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

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Here the cast comes before the last lookup, unlike in the sibling toolbar bindings. A
      // non-Toolbar root therefore throws ClassCastException before user_iniciales is ever
      // checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.user_iniciales;
      TextViewCydaBex userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as toolbar.
      return new ActionbarGroupPlayBinding((Toolbar) rootView, actionBarBackButton, actionTitle,
          actionTitleImg, progress, settingsAction, subtitle, toolbar, userInitials);
    }
    // Example: if only user_iniciales is missing, all six earlier lookups and the cast succeed,
    // and the message names user_iniciales.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so the message text is what identifies the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
