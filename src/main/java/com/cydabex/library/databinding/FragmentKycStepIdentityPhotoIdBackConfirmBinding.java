/*
 * Connects fragment_kyc_step_identity_photo_id_back_confirm to a holder. inflate creates the tree
 * without attaching it and calls bind, which fetches six children by id and throws on the first
 * one missing, naming its resource. When every child is found, they are passed with the
 * ConstraintLayout root to the private constructor, so a returned holder never has a null field.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the views of fragment_kyc_step_identity_photo_id_back_confirm. preview is a plain
 * ImageView while mask is an ImageViewCydaBex, so swapping these view classes in the layout
 * breaks the typed lookups below.
 */
public final class FragmentKycStepIdentityPhotoIdBackConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex confirm;

  @NonNull
  public final ImageViewCydaBex mask;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextViewCydaBex repeat;

  @NonNull
  public final TextViewCydaBex title;

  private FragmentKycStepIdentityPhotoIdBackConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex confirm,
      @NonNull ImageViewCydaBex mask, @NonNull ImageView preview, @NonNull TextViewCydaBex repeat,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.confirm = confirm;
    this.mask = mask;
    this.preview = preview;
    this.repeat = repeat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycStepIdentityPhotoIdBackConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, so bind gets the
    // right view; parent only provides the layout params.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_back_confirm, parent,
        false);
    // A true flag needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycStepIdentityPhotoIdBackConfirmBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order, so if both confirm and repeat were absent, the message would
      // name confirm, the earlier one.
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextViewCydaBex confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextViewCydaBex repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other class throws
      // ClassCastException after all six lookups pass.
      return new FragmentKycStepIdentityPhotoIdBackConfirmBinding((ConstraintLayout) rootView,
          actionBarBackButton, confirm, mask, preview, repeat, title);
    }
    // This is reached only via a break, so id names the first absent view; getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
