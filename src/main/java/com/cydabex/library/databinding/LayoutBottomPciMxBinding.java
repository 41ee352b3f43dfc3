/*
 * Binds a bottom panel laid out like LayoutBottomCreditCardEspPtBinding, with the same background,
 * buttonContact, container_title and label_info ids, but with a Guideline where that one has a
 * lock image. bind needs all five children beneath a RelativeLayout root and throws
 * NullPointerException naming the first missing id. It keeps the root both as rootView and as
 * rootLayout.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutBottomPciMxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * A Guideline is a View, so findChildViewById finds it like any other child; the layout must
   * still give it the id guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextViewCydaBex labelInfo;

  /**
   * Holds the same object as rootView, because both come from casting the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutBottomPciMxBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextViewCydaBex buttonContact, @NonNull ConstraintLayout containerTitle,
      @NonNull Guideline guideline, @NonNull TextViewCydaBex labelInfo,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.buttonContact = buttonContact;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.labelInfo = labelInfo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomPciMxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing background or buttonContact is reported before
      // a wrong root type throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextViewCydaBex labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      // background is passed as a plain View, so the constructor accepts whatever view type the
      // layout has under that id.
      return new LayoutBottomPciMxBinding((RelativeLayout) rootView, background, buttonContact,
          containerTitle, guideline, labelInfo, rootLayout);
    }
    // A layout without the guideline, for example, leaves id at R.id.guideline, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
