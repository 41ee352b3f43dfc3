/*
 * Binds the three views of an email row in a KYC layout: an input field, a text view below it and
 * a verify text view. bind looks each one up by ID and builds the binding. The constructor also
 * points three alias fields at those same view objects, so code may use either name and both reach
 * one view.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class EmailEnKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex emailEnKycText;

  @NonNull
  public final TextViewCydaBex textBelowEmailInKyc;

  @NonNull
  public final TextViewCydaBex verificarButtonEditTextEnKyc;
  /** The same view as emailEnKycText, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex email;

  /** The same view as textBelowEmailInKyc, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex notVerifiedLabel;

  /** The same view as verificarButtonEditTextEnKyc, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex verifyButton;


  /**
   * Each alias is set right after its source field from that same reference, and since all fields
   * are final the pairs stay identical for the binding's lifetime.
   */
  private EmailEnKycBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextCydaBex emailEnKycText,
      @NonNull TextViewCydaBex textBelowEmailInKyc,
      @NonNull TextViewCydaBex verificarButtonEditTextEnKyc) {
    this.rootView = rootView;
    this.emailEnKycText = emailEnKycText;
    this.email = this.emailEnKycText;
    this.textBelowEmailInKyc = textBelowEmailInKyc;
    this.notVerifiedLabel = this.textBelowEmailInKyc;
    this.verificarButtonEditTextEnKyc = verificarButtonEditTextEnKyc;
    this.verifyButton = this.verificarButtonEditTextEnKyc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Three lookups in field order; if text_below_email_in_kyc is absent, id holds that ID and the
   * lookup of verificar_button_edit_text_en_kyc never runs.
   */
  @NonNull
  public static EmailEnKycBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email_en_kyc_text;
      EditTextCydaBex emailEnKycText = ViewBindings.findChildViewById(rootView, id);
      if (emailEnKycText == null) {
        break missingId;
      }

      id = R.id.text_below_email_in_kyc;
      TextViewCydaBex textBelowEmailInKyc = ViewBindings.findChildViewById(rootView, id);
      if (textBelowEmailInKyc == null) {
        break missingId;
      }

      id = R.id.verificar_button_edit_text_en_kyc;
      TextViewCydaBex verificarButtonEditTextEnKyc = ViewBindings.findChildViewById(rootView, id);
      if (verificarButtonEditTextEnKyc == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a LinearLayout, or ClassCastException
      // follows.
      return new EmailEnKycBinding((LinearLayout) rootView, emailEnKycText, textBelowEmailInKyc,
          verificarButtonEditTextEnKyc);
    }
    // Turns the numeric ID into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
