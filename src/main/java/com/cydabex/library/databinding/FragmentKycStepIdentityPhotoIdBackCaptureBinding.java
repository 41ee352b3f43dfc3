/*
 * Binds fragment_kyc_step_identity_photo_id_back_capture to a holder of seven typed child views
 * plus the ConstraintLayout root. inflate builds the tree detached and delegates to bind, which
 * checks the ids one at a time and throws on the first absent view, naming it. button and
 * buttonBorder are typed as plain View, so the lookup accepts any view class for them.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityPhotoIdBackCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final View button;

  @NonNull
  public final View buttonBorder;

  @NonNull
  public final ImageViewCydaBex mask;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private FragmentKycStepIdentityPhotoIdBackCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull View button,
      @NonNull View buttonBorder, @NonNull ImageViewCydaBex mask,
      @NonNull PreviewView previewView, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.button = button;
    this.buttonBorder = buttonBorder;
    this.mask = mask;
    this.previewView = previewView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycStepIdentityPhotoIdBackCaptureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the inflated root rather than parent, which bind requires;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_back_capture, parent,
        false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycStepIdentityPhotoIdBackCaptureBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This looks up R.id.buttonBorder, while the front-capture binding looks up
      // R.id.button_border for the same field, so the two layouts cannot swap ids without changing
      // these constants.
      id = R.id.buttonBorder;
      View buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentKycStepIdentityPhotoIdBackCaptureBinding((ConstraintLayout) rootView,
          actionBarBackButton, button, buttonBorder, mask, previewView, subtitle, title);
    }
    // id still holds the constant set just before the failed check; for example, it is R.id.mask
    // when the first three lookups passed and mask was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
