/*
 * Binds activity_enable_notifications, whose root is a ConstraintLayout, keeping fourteen of its
 * views in final fields with no nested bindings. inflate builds the tree, adds it to a parent when
 * asked, and hands the root to bind. bind looks up each id in a fixed order and, only when all are
 * found, casts the root and calls the private constructor. The first id not found ends the lookup
 * with a NullPointerException that names it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityEnableNotificationsBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class; getRoot returns it with that
   * type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex acceptButton;

  /**
   * Exposed as a FrameLayout, so anything placed inside it is reached only through this container.
   */
  @NonNull
  public final FrameLayout actionBarCloseButton;

  @NonNull
  public final ConstraintLayout bannerInfo;

  @NonNull
  public final ImageView configNotifications;

  @NonNull
  public final TextViewCydaBex configText;

  @NonNull
  public final ImageView groupNotifications;

  @NonNull
  public final TextViewCydaBex groupText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ovalBg;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextViewCydaBex starText;

  @NonNull
  public final TextViewCydaBex text;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Private so bind is the only way to build an instance; it stores the references in the same
   * order as the lookups and does no checks of its own.
   */
  private ActivityEnableNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex acceptButton, @NonNull FrameLayout actionBarCloseButton,
      @NonNull ConstraintLayout bannerInfo, @NonNull ImageView configNotifications,
      @NonNull TextViewCydaBex configText, @NonNull ImageView groupNotifications,
      @NonNull TextViewCydaBex groupText, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull ImageView ovalBg, @NonNull ImageView starImage, @NonNull TextViewCydaBex starText,
      @NonNull TextViewCydaBex text, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.actionBarCloseButton = actionBarCloseButton;
    this.bannerInfo = bannerInfo;
    this.configNotifications = configNotifications;
    this.configText = configText;
    this.groupNotifications = groupNotifications;
    this.groupText = groupText;
    this.icon = icon;
    this.image = image;
    this.ovalBg = ovalBg;
    this.starImage = starImage;
    this.starText = starText;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams for the root's layout_ attributes. Attaching is done by
   * addView below when requested, which needs a non-null parent or it throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enable_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableNotificationsBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup so that after a break it identifies the absent view.
    int id;
    missingId: {
      // Lookups run in the order below, so if both acceptButton and title are absent only
      // acceptButton is reported.
      id = R.id.acceptButton;
      TextViewCydaBex acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.actionBarCloseButton;
      FrameLayout actionBarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCloseButton == null) {
        break missingId;
      }

      id = R.id.banner_info;
      ConstraintLayout bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      id = R.id.config_notifications;
      ImageView configNotifications = ViewBindings.findChildViewById(rootView, id);
      if (configNotifications == null) {
        break missingId;
      }

      id = R.id.config_text;
      TextViewCydaBex configText = ViewBindings.findChildViewById(rootView, id);
      if (configText == null) {
        break missingId;
      }

      id = R.id.group_notifications;
      ImageView groupNotifications = ViewBindings.findChildViewById(rootView, id);
      if (groupNotifications == null) {
        break missingId;
      }

      id = R.id.group_text;
      TextViewCydaBex groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.oval_bg;
      ImageView ovalBg = ViewBindings.findChildViewById(rootView, id);
      if (ovalBg == null) {
        break missingId;
      }

      id = R.id.star_image;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.star_text;
      TextViewCydaBex starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view with id text whose class is not
      // assignable to TextViewCydaBex throws ClassCastException at this assignment instead of
      // taking the break.
      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityEnableNotificationsBinding((ConstraintLayout) rootView, acceptButton,
          actionBarCloseButton, bannerInfo, configNotifications, configText, groupNotifications,
          groupText, icon, image, ovalBg, starImage, starText, text, title);
    }
    // Only reached by a break; getResourceName expands the numeric id to its full
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
