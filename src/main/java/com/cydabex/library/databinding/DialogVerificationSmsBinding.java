/*
 * Binds the views of the SMS verification dialog layout: send and verify text views, a code input
 * field, an image, a progress bar, a separator and text views for title, subtitle, description,
 * retry time, request prompt and wrong-code message. Both inflate overloads end in bind. The
 * one-argument form passes no parent and no attach, and the three-argument form inflates
 * R.layout.dialog_verification_sms and optionally adds it to a parent. bind finds each child by ID
 * in field order and either returns a fully filled instance or throws naming the first absent ID.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogVerificationSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex btnSendCode;

  @NonNull
  public final TextViewCydaBex btnVerifyCode;

  @NonNull
  public final EditTextCydaBex editTextCode;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressVerify;

  @NonNull
  public final TextViewCydaBex textDescription;

  @NonNull
  public final TextViewCydaBex textHasCode;

  @NonNull
  public final TextViewCydaBex textSubtitle;

  @NonNull
  public final TextViewCydaBex textTimeRetry;

  @NonNull
  public final TextViewCydaBex textTitle;

  @NonNull
  public final TextViewCydaBex tvRequestCode;

  /**
   * Typed as plain View, so any view class carrying the view_separate ID satisfies the lookup.
   */
  @NonNull
  public final View viewSeparate;

  @NonNull
  public final TextViewCydaBex wrongCode;

  /**
   * Private, so instances come only from bind, after all thirteen child views were found.
   */
  private DialogVerificationSmsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex btnSendCode, @NonNull TextViewCydaBex btnVerifyCode,
      @NonNull EditTextCydaBex editTextCode, @NonNull ImageView image,
      @NonNull ProgressBar progressVerify, @NonNull TextViewCydaBex textDescription,
      @NonNull TextViewCydaBex textHasCode, @NonNull TextViewCydaBex textSubtitle,
      @NonNull TextViewCydaBex textTimeRetry, @NonNull TextViewCydaBex textTitle,
      @NonNull TextViewCydaBex tvRequestCode, @NonNull View viewSeparate,
      @NonNull TextViewCydaBex wrongCode) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnVerifyCode = btnVerifyCode;
    this.editTextCode = editTextCode;
    this.image = image;
    this.progressVerify = progressVerify;
    this.textDescription = textDescription;
    this.textHasCode = textHasCode;
    this.textSubtitle = textSubtitle;
    this.textTimeRetry = textTimeRetry;
    this.textTitle = textTitle;
    this.tvRequestCode = tvRequestCode;
    this.viewSeparate = viewSeparate;
    this.wrongCode = wrongCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root's layout attributes have no parent to resolve
   * against until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogVerificationSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; the new root is attached
    // manually below and then bound.
    View root = inflater.inflate(R.layout.dialog_verification_sms, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Layout IDs in snake case map to camel-case fields, for example btn_sendCode to btnSendCode and
   * text_time_retry to textTimeRetry. The first failed lookup ends the block with id set to that
   * view's ID. Example: if btn_sendCode is found and btn_verifyCode is not, id is
   * R.id.btn_verifyCode, the exception names it, and none of the later eleven views are looked up.
   */
  @NonNull
  public static DialogVerificationSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sendCode;
      TextViewCydaBex btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_verifyCode;
      TextViewCydaBex btnVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCode == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditTextCydaBex editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressVerify;
      ProgressBar progressVerify = ViewBindings.findChildViewById(rootView, id);
      if (progressVerify == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextViewCydaBex textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_has_code;
      TextViewCydaBex textHasCode = ViewBindings.findChildViewById(rootView, id);
      if (textHasCode == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextViewCydaBex textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_time_retry;
      TextViewCydaBex textTimeRetry = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRetry == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextViewCydaBex tvRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.view_separate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      id = R.id.wrong_code;
      TextViewCydaBex wrongCode = ViewBindings.findChildViewById(rootView, id);
      if (wrongCode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
      // unless the root is a LinearLayout.
      return new DialogVerificationSmsBinding((LinearLayout) rootView, btnSendCode, btnVerifyCode,
          editTextCode, image, progressVerify, textDescription, textHasCode, textSubtitle,
          textTimeRetry, textTitle, tvRequestCode, viewSeparate, wrongCode);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
