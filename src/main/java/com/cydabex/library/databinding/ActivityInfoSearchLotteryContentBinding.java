/*
 * Holds typed references to the views of the activity_info_search_lottery_content layout. Its
 * ConstraintLayout root holds one ImageViewCydaBex, five TextView points, five TextViewCydaBex
 * texts, a title and a subtitle. inflate builds the view tree and hands it to bind. bind looks up
 * each required child by id and calls the private constructor only when every one is found, so
 * each field of a returned binding is non-null. A missing child stops bind with a
 * NullPointerException naming that view's resource id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoSearchLotteryContentBinding implements ViewBinding {
  /**
   * This is the inflated layout itself, not a child of it, and the cast in bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex containerImageSyrelix;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextView point4;

  @NonNull
  public final TextView point5;

  @NonNull
  public final TextViewCydaBex text1;

  @NonNull
  public final TextViewCydaBex text2;

  @NonNull
  public final TextViewCydaBex text3;

  @NonNull
  public final TextViewCydaBex text4;

  @NonNull
  public final TextViewCydaBex text5;

  @NonNull
  public final TextViewCydaBex textViewSubtitle;

  @NonNull
  public final TextViewCydaBex textViewTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all thirteen lookups have succeeded.
   */
  private ActivityInfoSearchLotteryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex containerImageSyrelix, @NonNull TextView point1,
      @NonNull TextView point2, @NonNull TextView point3, @NonNull TextView point4,
      @NonNull TextView point5, @NonNull TextViewCydaBex text1, @NonNull TextViewCydaBex text2,
      @NonNull TextViewCydaBex text3, @NonNull TextViewCydaBex text4,
      @NonNull TextViewCydaBex text5, @NonNull TextViewCydaBex textViewSubtitle,
      @NonNull TextViewCydaBex textViewTitle) {
    this.rootView = rootView;
    this.containerImageSyrelix = containerImageSyrelix;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view a caller places
   * in a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always passes false, so the parent only supplies layout parameters and nothing is
   * attached. The root is then added by hand when attachToParent is true, so parent must be
   * non-null in that case because addView is called on it.
   */
  @NonNull
  public static ActivityInfoSearchLotteryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_search_lottery_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This can also wrap a view tree inflated elsewhere from the same layout. rootView must be the
   * ConstraintLayout root, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static ActivityInfoSearchLotteryContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. The
    // fixed order decides which view is reported when several are absent: with point2 and text3
    // both missing, the message names point2.
    missingId: {
      id = R.id.containerImageSyrelix;
      ImageViewCydaBex containerImageSyrelix = ViewBindings.findChildViewById(rootView, id);
      if (containerImageSyrelix == null) {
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

      id = R.id.point4;
      TextView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      TextView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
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

      id = R.id.text4;
      TextViewCydaBex text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextViewCydaBex text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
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

      return new ActivityInfoSearchLotteryContentBinding((ConstraintLayout) rootView,
          containerImageSyrelix, point1, point2, point3, point4, point5, text1, text2, text3, text4,
          text5, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/textViewTitle.
    // The exception text then reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
