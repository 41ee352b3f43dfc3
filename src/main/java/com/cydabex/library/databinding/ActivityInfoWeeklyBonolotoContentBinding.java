/*
 * Wraps one inflated layout and exposes its twelve required child views as final fields, so
 * callers reach them without looking them up again. inflate builds the hierarchy from
 * R.layout.activity_info_weekly_bonoloto_content and hands its root to bind, and bind can also be
 * called on a hierarchy inflated elsewhere. bind resolves each child by id in a fixed order and
 * builds the holder only if every one is found. Otherwise it throws with the resource name of the
 * first absent id. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoWeeklyBonolotoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRegalo;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final FrameLayout imageSwitchContainer;

  @NonNull
  public final View minimumSpaceImageSwichView;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  @NonNull
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter; that
   * is what lets each public field be final and non-null.
   */
  private ActivityInfoWeeklyBonolotoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageRegalo, @NonNull ImageView imageSwitch,
      @NonNull FrameLayout imageSwitchContainer, @NonNull View minimumSpaceImageSwichView,
      @NonNull TextView point1, @NonNull TextView point2, @NonNull TextView point3,
      @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.imageRegalo = imageRegalo;
    this.imageSwitch = imageSwitch;
    this.imageSwitchContainer = imageSwitchContainer;
    this.minimumSpaceImageSwichView = minimumSpaceImageSwichView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoWeeklyBonolotoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the layout's own root when asked to attach; the parent is still given
    // so the inflater builds the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_info_weekly_bonoloto_content, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoWeeklyBonolotoContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and id is reassigned before each one, so a break leaves id
    // naming the first absent view: with both point2 and text3 absent, the error names point2 and
    // text3 is never examined.
    missingId: {
      id = R.id.imageRegalo;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than through the missing-id report.
      ImageView imageRegalo = ViewBindings.findChildViewById(rootView, id);
      if (imageRegalo == null) {
        break missingId;
      }

      id = R.id.imageSwitch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.imageSwitchContainer;
      FrameLayout imageSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchContainer == null) {
        break missingId;
      }

      id = R.id.minimumSpaceImageSwichView;
      View minimumSpaceImageSwichView = ViewBindings.findChildViewById(rootView, id);
      if (minimumSpaceImageSwichView == null) {
        break missingId;
      }

      id = R.id.point1;
      TextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      TextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      TextView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextViewCydaBex text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewCydaBex text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextViewCydaBex text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextViewCydaBex textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so a hierarchy whose root is not a
      // ConstraintLayout throws ClassCastException here, only after all twelve children were
      // found.
      return new ActivityInfoWeeklyBonolotoContentBinding((ConstraintLayout) rootView, imageRegalo,
          imageSwitch, imageSwitchContainer, minimumSpaceImageSwichView, point1, point2, point3,
          text1, text2, text3, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the integer in id into its package:type/entry name, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
