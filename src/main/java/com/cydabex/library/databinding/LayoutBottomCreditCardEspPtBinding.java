/*
 * Binds a bottom panel with a RelativeLayout root. bind finds a background view, a contact button,
 * a title container, a lock image and an info label, and fails on the first missing id. It stores
 * the root twice, as rootView and rootLayout. The caller must supply an inflated root, as there is
 * no inflate method.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutBottomCreditCardEspPtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view type under id background is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final AppCompatImageView imageLock;

  @NonNull
  public final TextViewCydaBex labelInfo;

  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutBottomCreditCardEspPtBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull TextViewCydaBex buttonContact,
      @NonNull ConstraintLayout containerTitle, @NonNull AppCompatImageView imageLock,
      @NonNull TextViewCydaBex labelInfo, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.background = background;
    this.buttonContact = buttonContact;
    this.containerTitle = containerTitle;
    this.imageLock = imageLock;
    this.labelInfo = labelInfo;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCreditCardEspPtBinding bind(@NonNull View rootView) {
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

      // This cast comes after the background and buttonContact lookups, so a missing one of those
      // is reported as NullPointerException before a wrong root type can throw ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.image_lock;
      // image_lock must hold an AppCompatImageView or a subclass; the generic lookup result is
      // cast on assignment and throws ClassCastException otherwise.
      AppCompatImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextViewCydaBex labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as rootLayout.
      return new LayoutBottomCreditCardEspPtBinding((RelativeLayout) rootView, background,
          buttonContact, containerTitle, imageLock, labelInfo, rootLayout);
    }
    // id names the lookup that failed, for example R.id.label_info when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
