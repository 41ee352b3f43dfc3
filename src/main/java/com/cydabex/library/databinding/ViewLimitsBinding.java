/*
 * Binds the view_limits layout to typed fields under a ConstraintLayout root: a title row, a title
 * text, an info ConstraintLayout, and daily, weekly and monthly balance texts. inflate produces
 * the root detached, optionally adds it to the parent and calls bind. bind checks each child ID in
 * turn and, when any is absent, throws naming the missing view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewLimitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceDaily;

  @NonNull
  public final TextView balanceMonthly;

  @NonNull
  public final TextView balanceWeekly;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout infoLimits;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextViewCydaBex titleLimits;

  private ViewLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceDaily,
      @NonNull TextView balanceMonthly, @NonNull TextView balanceWeekly,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout infoLimits,
      @NonNull LinearLayout title, @NonNull TextViewCydaBex titleLimits) {
    this.rootView = rootView;
    this.balanceDaily = balanceDaily;
    this.balanceMonthly = balanceMonthly;
    this.balanceWeekly = balanceWeekly;
    this.rootLayout = rootLayout;
    this.infoLimits = infoLimits;
    this.title = title;
    this.titleLimits = titleLimits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params without adding it. addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLimitsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order balance_daily, balance_monthly, balance_weekly, info_limits, title,
    // title_limits. The first one to return null decides the ID in the exception.
    missingId: {
      id = R.id.balance_daily;
      TextView balanceDaily = ViewBindings.findChildViewById(rootView, id);
      if (balanceDaily == null) {
        break missingId;
      }

      id = R.id.balance_monthly;
      TextView balanceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (balanceMonthly == null) {
        break missingId;
      }

      id = R.id.balance_weekly;
      TextView balanceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (balanceWeekly == null) {
        break missingId;
      }

      // rootLayout cannot be missing, so it sits between lookups without a check and leaves id
      // unchanged. The cast throws if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.info_limits;
      ConstraintLayout infoLimits = ViewBindings.findChildViewById(rootView, id);
      if (infoLimits == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_limits;
      TextViewCydaBex titleLimits = ViewBindings.findChildViewById(rootView, id);
      if (titleLimits == null) {
        break missingId;
      }

      return new ViewLimitsBinding((ConstraintLayout) rootView, balanceDaily, balanceMonthly,
          balanceWeekly, rootLayout, infoLimits, title, titleLimits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
