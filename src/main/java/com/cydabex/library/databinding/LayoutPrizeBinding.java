/*
 * Binds a prize layout: two ImageViews and five text views found under a RelativeLayout root. bind
 * looks them up in a fixed order, stops at the first one that is missing and throws an exception
 * naming it. When all are present, it casts the root and passes everything to the private
 * constructor, which stores the references in final fields.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Typed handles to a prize layout rooted at a RelativeLayout. textDescription is a plain TextView,
 * while the other text fields are TextViewCydaBex. A type change in the layout for any of them
 * must be matched here.
 */
public final class LayoutPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView, so the layout may use ImageView or any subclass under this ID.
   */
  @NonNull
  public final ImageView imagePrize;

  @NonNull
  public final ImageView imageTypePrize;

  @NonNull
  public final TextViewCydaBex textContinueReading;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextViewCydaBex textPrize;

  @NonNull
  public final TextViewCydaBex textTitle;

  @NonNull
  public final TextViewCydaBex textTypePrize;

  /**
   * Only bind calls this. Its parameters follow the lookup order, so a new view must be added at
   * the same position in both places.
   */
  private LayoutPrizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagePrize,
      @NonNull ImageView imageTypePrize, @NonNull TextViewCydaBex textContinueReading,
      @NonNull TextView textDescription, @NonNull TextViewCydaBex textPrize,
      @NonNull TextViewCydaBex textTitle, @NonNull TextViewCydaBex textTypePrize) {
    this.rootView = rootView;
    this.imagePrize = imagePrize;
    this.imageTypePrize = imageTypePrize;
    this.textContinueReading = textContinueReading;
    this.textDescription = textDescription;
    this.textPrize = textPrize;
    this.textTitle = textTitle;
    this.textTypePrize = textTypePrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrizeBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that, after a break, it still carries the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.imagePrize;
      ImageView imagePrize = ViewBindings.findChildViewById(rootView, id);
      if (imagePrize == null) {
        break missingId;
      }

      id = R.id.imageTypePrize;
      ImageView imageTypePrize = ViewBindings.findChildViewById(rootView, id);
      if (imageTypePrize == null) {
        break missingId;
      }

      id = R.id.textContinueReading;
      TextViewCydaBex textContinueReading = ViewBindings.findChildViewById(rootView, id);
      if (textContinueReading == null) {
        break missingId;
      }

      // Stored as TextView, so this ID may hold a TextViewCydaBex or any other TextView subclass.
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textPrize;
      TextViewCydaBex textPrize = ViewBindings.findChildViewById(rootView, id);
      if (textPrize == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTypePrize;
      TextViewCydaBex textTypePrize = ViewBindings.findChildViewById(rootView, id);
      if (textTypePrize == null) {
        break missingId;
      }

      // The RelativeLayout cast waits until every lookup succeeds. A root of another type
      // therefore throws ClassCastException here rather than the missing-view error.
      return new LayoutPrizeBinding((RelativeLayout) rootView, imagePrize, imageTypePrize,
          textContinueReading, textDescription, textPrize, textTitle, textTypePrize);
    }
    // Converts the failing ID to its resource name, for example package:id/textPrize, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
