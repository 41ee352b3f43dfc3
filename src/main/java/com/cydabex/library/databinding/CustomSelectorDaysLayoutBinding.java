/*
 * Binds the custom_selector_days_layout tree: seven day text views, three divider views, a title
 * and a subtitle, all under a ConstraintLayout root. inflate creates the tree unattached,
 * optionally adds it to parent, and then delegates to bind. bind looks up the twelve children in a
 * fixed order and throws on the first one that is absent. Only the three-argument inflate exists,
 * so a caller with no parent must pass null and false.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class CustomSelectorDaysLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields day1 through day7 are filled from ids day_1 through day_7, in that order.
   */
  @NonNull
  public final TextViewCydaBex day1;

  @NonNull
  public final TextViewCydaBex day2;

  @NonNull
  public final TextViewCydaBex day3;

  @NonNull
  public final TextViewCydaBex day4;

  @NonNull
  public final TextViewCydaBex day5;

  @NonNull
  public final TextViewCydaBex day6;

  @NonNull
  public final TextViewCydaBex day7;

  /**
   * line, lineLeft and lineRight are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * This constructor is private and called only by bind once all twelve references are non-null.
   */
  private CustomSelectorDaysLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex day1, @NonNull TextViewCydaBex day2,
      @NonNull TextViewCydaBex day3, @NonNull TextViewCydaBex day4,
      @NonNull TextViewCydaBex day5, @NonNull TextViewCydaBex day6,
      @NonNull TextViewCydaBex day7, @NonNull View line, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.line = line;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSelectorDaysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When parent is given, layout params are still generated from
    // it.
    View root = inflater.inflate(R.layout.custom_selector_days_layout, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSelectorDaysLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The days are checked first, from day_1 up. If day_4 is absent, for example, day_5 onward
      // are never searched and the message names day_4.
      id = R.id.day_1;
      TextViewCydaBex day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      TextViewCydaBex day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      TextViewCydaBex day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      TextViewCydaBex day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      TextViewCydaBex day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      TextViewCydaBex day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      TextViewCydaBex day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      // lineRight is read from R.id.line_rigth, so the field name and the id differ. A rename in
      // the layout must be matched here.
      id = R.id.line_rigth;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type is detected only after all twelve
      // lookups succeed.
      return new CustomSelectorDaysLayoutBinding((ConstraintLayout) rootView, day1, day2, day3,
          day4, day5, day6, day7, line, lineLeft, lineRight, subtitle, title);
    }
    // id still holds the step that broke out, and that id is turned into its resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
