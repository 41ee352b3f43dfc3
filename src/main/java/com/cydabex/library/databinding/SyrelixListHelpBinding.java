/*
 * Binds a contact help block with a RelativeLayout root to typed fields for its contact button,
 * title container, guideline, mail and phone rows with their text views, and an inner container.
 * bind looks up each child id under the given root in turn and takes the root itself as the
 * container field. It builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id not found. Each call sees only the subtree it is given,
 * so two included copies yield two independent bindings.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for the contact help block. It has no inflate method and is created only through bind on
 * an existing view, as SyrelixListFragmentBinding does for contact_bottom and contact_scroll.
 */
public final class SyrelixListHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonContact;

  /**
   * Always the same object as rootView, because bind fills it from the cast root rather than from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout containerTitle;

  /**
   * A ConstraintLayout Guideline found by id like any other child, so it must be present even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat llContactMail;

  @NonNull
  public final LinearLayoutCompat llContactPhone;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final AppCompatTextView tvMail;

  @NonNull
  public final AppCompatTextView tvPhone;

  private SyrelixListHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewCydaBex buttonContact, @NonNull RelativeLayout container,
      @NonNull ConstraintLayout containerTitle, @NonNull Guideline guideline,
      @NonNull LinearLayoutCompat llContactMail, @NonNull LinearLayoutCompat llContactPhone,
      @NonNull LinearLayoutCompat llContainer, @NonNull AppCompatTextView tvMail,
      @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.container = container;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.llContactMail = llContactMail;
    this.llContactPhone = llContactPhone;
    this.llContainer = llContainer;
    this.tvMail = tvMail;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixListHelpBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the block names the one that
    // failed.
    int id;
    missingId: {
      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root view is taken directly. A root
      // that is not a RelativeLayout throws ClassCastException here, after buttonContact has
      // already been found.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.ll_contact_mail;
      LinearLayoutCompat llContactMail = ViewBindings.findChildViewById(rootView, id);
      if (llContactMail == null) {
        break missingId;
      }

      id = R.id.ll_contact_phone;
      LinearLayoutCompat llContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      AppCompatTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so container and rootView refer to
      // the same view.
      return new SyrelixListHelpBinding((RelativeLayout) rootView, buttonContact, container,
          containerTitle, guideline, llContactMail, llContactPhone, llContainer, tvMail, tvPhone);
    }
    // Turns the failing id into its resource name for the message, so the text names the missing
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
