/*
 * Gives typed access to the views of the mobile-number verification screen, so callers can reach
 * them without looking each one up. There are two ways in: call inflate, which builds
 * R.layout.fragment_kyc_step_verify_mobile_number and passes its root to bind, or call bind on a
 * view tree you already have. bind looks up 25 child views by id in a fixed order. It stops at the
 * first one that is absent and throws an exception naming that id. When all 25 are found, it casts
 * the root to LinearLayout and passes everything to the private constructor, which stores them in
 * final fields.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepVerifyMobileNumberBinding implements ViewBinding {
  /**
   * The outermost view of the layout, reachable only through getRoot. bind never searches this
   * view itself, only the views beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id already_code_link; the field name drops the underscores.
   */
  @NonNull
  public final TextViewCydaBex alreadyCodeLink;

  @NonNull
  public final LinearLayout alreadyVerified;

  @NonNull
  public final TextViewCydaBex alreadyVerifiedNumber;

  @NonNull
  public final LinearLayout containerVerifyActionButtons;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final ImageViewCydaBex imagePromoResult;

  @NonNull
  public final TextViewCydaBex infoText;

  @NonNull
  public final LinearLayout legalLayout;

  @NonNull
  public final TextViewCydaBex legalText;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final LinearLayout paso1Layout;

  @NonNull
  public final LinearLayout paso2Layout;

  @NonNull
  public final LinearLayout paso3Layout;

  @NonNull
  public final ProgressBar progressSendSms;

  @NonNull
  public final ProgressBar progressVerificar;

  /**
   * Filled from id sendSms_button, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final TextViewCydaBex sendSmsButton;

  /**
   * This view and stepsCompraUsa are both required. If a layout leaves out either one, bind fails.
   */
  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final StepsView stepsCompraUsa;

  /**
   * Filled from id title_enterVerificationCode. Its type is LinearLayout, so it is a container,
   * not a text view.
   */
  @NonNull
  public final LinearLayout titleEnterVerificationCode;

  /**
   * Despite its name this is a text view, not a layout container.
   */
  @NonNull
  public final TextViewCydaBex titleLayout;

  @NonNull
  public final EditTextCydaBex token;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoCounter;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoText;

  /**
   * Filled from id verificar_button.
   */
  @NonNull
  public final TextViewCydaBex verificarButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor stores them without checking again.
   */
  private FragmentKycStepVerifyMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex alreadyCodeLink, @NonNull LinearLayout alreadyVerified,
      @NonNull TextViewCydaBex alreadyVerifiedNumber,
      @NonNull LinearLayout containerVerifyActionButtons,
      @NonNull TextViewCydaBex continueButton, @NonNull ImageViewCydaBex imagePromoResult,
      @NonNull TextViewCydaBex infoText, @NonNull LinearLayout legalLayout,
      @NonNull TextViewCydaBex legalText, @NonNull EditTextCydaBex mobile,
      @NonNull EditTextCydaBex mobilePrefix, @NonNull LinearLayout paso1Layout,
      @NonNull LinearLayout paso2Layout, @NonNull LinearLayout paso3Layout,
      @NonNull ProgressBar progressSendSms, @NonNull ProgressBar progressVerificar,
      @NonNull TextViewCydaBex sendSmsButton, @NonNull StepsView stepsCompra,
      @NonNull StepsView stepsCompraUsa, @NonNull LinearLayout titleEnterVerificationCode,
      @NonNull TextViewCydaBex titleLayout, @NonNull EditTextCydaBex token,
      @NonNull TextViewCydaBex verificacionTelefonoCounter,
      @NonNull TextViewCydaBex verificacionTelefonoText,
      @NonNull TextViewCydaBex verificarButton) {
    this.rootView = rootView;
    this.alreadyCodeLink = alreadyCodeLink;
    this.alreadyVerified = alreadyVerified;
    this.alreadyVerifiedNumber = alreadyVerifiedNumber;
    this.containerVerifyActionButtons = containerVerifyActionButtons;
    this.continueButton = continueButton;
    this.imagePromoResult = imagePromoResult;
    this.infoText = infoText;
    this.legalLayout = legalLayout;
    this.legalText = legalText;
    this.mobile = mobile;
    this.mobilePrefix = mobilePrefix;
    this.paso1Layout = paso1Layout;
    this.paso2Layout = paso2Layout;
    this.paso3Layout = paso3Layout;
    this.progressSendSms = progressSendSms;
    this.progressVerificar = progressVerificar;
    this.sendSmsButton = sendSmsButton;
    this.stepsCompra = stepsCompra;
    this.stepsCompraUsa = stepsCompraUsa;
    this.titleEnterVerificationCode = titleEnterVerificationCode;
    this.titleLayout = titleLayout;
    this.token = token;
    this.verificacionTelefonoCounter = verificacionTelefonoCounter;
    this.verificacionTelefonoText = verificacionTelefonoText;
    this.verificarButton = verificarButton;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which matches the cast bind
   * applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycStepVerifyMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. This lets the inflater build layout params
    // from the parent without adding the view, and the next step decides whether to add it.
    View root = inflater.inflate(R.layout.fragment_kyc_step_verify_mobile_number, parent, false);
    // parent may be null only when attachToParent is false. If it is true and parent is null,
    // addView throws before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root has already been added to parent at this point. If a
    // required child is missing, bind throws and leaves the view attached.
    return bind(root);
  }

  @NonNull
  public static FragmentKycStepVerifyMobileNumberBinding bind(@NonNull View rootView) {
    // Set just before each lookup. After a break it still holds the id of the view that failed,
    // and the message is built from it.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The order of these checks decides which id is reported. For example, if both paso2Layout
      // and token were absent, the break would fire at paso2Layout, so id would hold
      // R.id.paso2Layout and only that name would appear in the message.
      id = R.id.already_code_link;
      TextViewCydaBex alreadyCodeLink = ViewBindings.findChildViewById(rootView, id);
      if (alreadyCodeLink == null) {
        break missingId;
      }

      id = R.id.already_verified;
      LinearLayout alreadyVerified = ViewBindings.findChildViewById(rootView, id);
      if (alreadyVerified == null) {
        break missingId;
      }

      id = R.id.already_verified_number;
      TextViewCydaBex alreadyVerifiedNumber = ViewBindings.findChildViewById(rootView, id);
      if (alreadyVerifiedNumber == null) {
        break missingId;
      }

      id = R.id.containerVerifyActionButtons;
      LinearLayout containerVerifyActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerVerifyActionButtons == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.image_promo_result;
      ImageViewCydaBex imagePromoResult = ViewBindings.findChildViewById(rootView, id);
      if (imagePromoResult == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextViewCydaBex infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      LinearLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextViewCydaBex legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditTextCydaBex mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobilePrefix;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      id = R.id.paso1Layout;
      LinearLayout paso1Layout = ViewBindings.findChildViewById(rootView, id);
      if (paso1Layout == null) {
        break missingId;
      }

      id = R.id.paso2Layout;
      LinearLayout paso2Layout = ViewBindings.findChildViewById(rootView, id);
      if (paso2Layout == null) {
        break missingId;
      }

      id = R.id.paso3Layout;
      LinearLayout paso3Layout = ViewBindings.findChildViewById(rootView, id);
      if (paso3Layout == null) {
        break missingId;
      }

      id = R.id.progressSendSms;
      ProgressBar progressSendSms = ViewBindings.findChildViewById(rootView, id);
      if (progressSendSms == null) {
        break missingId;
      }

      id = R.id.progressVerificar;
      ProgressBar progressVerificar = ViewBindings.findChildViewById(rootView, id);
      if (progressVerificar == null) {
        break missingId;
      }

      id = R.id.sendSms_button;
      TextViewCydaBex sendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = R.id.stepsCompra;
      StepsView stepsCompra = ViewBindings.findChildViewById(rootView, id);
      if (stepsCompra == null) {
        break missingId;
      }

      id = R.id.stepsCompraUsa;
      StepsView stepsCompraUsa = ViewBindings.findChildViewById(rootView, id);
      if (stepsCompraUsa == null) {
        break missingId;
      }

      id = R.id.title_enterVerificationCode;
      LinearLayout titleEnterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (titleEnterVerificationCode == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TextViewCydaBex titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.token;
      EditTextCydaBex token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.verificacionTelefonoCounter;
      TextViewCydaBex verificacionTelefonoCounter = ViewBindings.findChildViewById(rootView, id);
      if (verificacionTelefonoCounter == null) {
        break missingId;
      }

      id = R.id.verificacionTelefonoText;
      TextViewCydaBex verificacionTelefonoText = ViewBindings.findChildViewById(rootView, id);
      if (verificacionTelefonoText == null) {
        break missingId;
      }

      id = R.id.verificar_button;
      TextViewCydaBex verificarButton = ViewBindings.findChildViewById(rootView, id);
      if (verificarButton == null) {
        break missingId;
      }

      // The root must really be a LinearLayout. If it is any other type, this cast throws
      // ClassCastException even though every child was found.
      return new FragmentKycStepVerifyMobileNumberBinding((LinearLayout) rootView,
          alreadyCodeLink, alreadyVerified, alreadyVerifiedNumber, containerVerifyActionButtons,
          continueButton, imagePromoResult, infoText, legalLayout, legalText, mobile, mobilePrefix,
          paso1Layout, paso2Layout, paso3Layout, progressSendSms, progressVerificar, sendSmsButton,
          stepsCompra, stepsCompraUsa, titleEnterVerificationCode, titleLayout, token,
          verificacionTelefonoCounter, verificacionTelefonoText, verificarButton);
    }
    // Turns the numeric id back into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
