/*
 * Binds the fragment_reset_password layout: a LinearLayout root with an input for email or phone,
 * a logo, a progress bar, a scroll view, a reset button and two back controls. inflate loads the
 * layout and passes the root to bind. bind finds seven required children by id in a fixed order
 * and throws at the first one that is missing; otherwise it returns a holder of final references.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final EditTextCydaBex emailOrPhone;

  @NonNull
  public final ImageViewCydaBex logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView registerForm;

  @NonNull
  public final TextViewCydaBex resetPassButton;

  /**
   * Distinct from actionBarBackButton: it is looked up under its own backButton id and typed only
   * as View, so a view of any class under that id is accepted.
   */
  @NonNull
  public final View backButton;

  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull EditTextCydaBex emailOrPhone,
      @NonNull ImageViewCydaBex logo, @NonNull ProgressBar progress,
      @NonNull ScrollView registerForm, @NonNull TextViewCydaBex resetPassButton,
      @NonNull View backButton) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.emailOrPhone = emailOrPhone;
    this.logo = logo;
    this.progress = progress;
    this.registerForm = registerForm;
    this.resetPassButton = resetPassButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached below, and only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from actionBarBackButton to backButton. If only backButton were absent, all six
    // earlier lookups would succeed, and the break would leave id equal to R.id.backButton.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.email_or_phone;
      EditTextCydaBex emailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCydaBex logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.register_form;
      ScrollView registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }

      id = R.id.resetPassButton;
      TextViewCydaBex resetPassButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPassButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every child is found, so a root of another type fails
      // here with ClassCastException.
      return new FragmentResetPasswordBinding((LinearLayout) rootView, actionBarBackButton,
          emailOrPhone, logo, progress, registerForm, resetPassButton, backButton);
    }
    // The message carries the id's full resource name, for example the email_or_phone entry when
    // that input is the first one absent, even though the field is emailOrPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
