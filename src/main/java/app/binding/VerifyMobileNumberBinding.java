/*
 * Binds the mobile-number verification screen, a LinearLayout root holding twenty-five required
 * children. These include the phone prefix, number and token fields, the send-SMS and verify
 * buttons with their progress bars, three step layouts, two StepsView instances, legal text and
 * already-verified views. inflate builds the tree from fragment_kyc_step_verify_mobile_number and
 * passes it to bind. bind looks each child up in a fixed order and throws on the first absent ID,
 * so a binding exists only when every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class VerifyMobileNumberBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextViewCydaBex sendSmsButton;

  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final StepsView stepsCompraUsa;

  @NonNull
  public final LinearLayout titleEnterVerificationCode;

  @NonNull
  public final TextViewCydaBex titleLayout;

  @NonNull
  public final EditTextCydaBex token;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoCounter;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoText;

  @NonNull
  public final TextViewCydaBex verificarButton;


  /**
   * Declared and looked up last, after verificar_button, so it is reported missing only when all
   * other twenty-four children were found.
   */
  @NonNull
  public final TextViewCydaBex codeInfoText;
  /**
   * Private, so instances come only from bind; it just stores references and checks nothing,
   * relying on bind having rejected nulls.
   */
  private VerifyMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex alreadyCodeLink, @NonNull LinearLayout alreadyVerified,
      @NonNull TextViewCydaBex alreadyVerifiedNumber,
      @NonNull LinearLayout containerVerifyActionButtons,
      @NonNull TextViewCydaBex continueButton, @NonNull ImageViewCydaBex imagePromoResult,
      @NonNull LinearLayout legalLayout, @NonNull TextViewCydaBex legalText,
      @NonNull EditTextCydaBex mobile, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull LinearLayout paso1Layout, @NonNull LinearLayout paso2Layout,
      @NonNull LinearLayout paso3Layout, @NonNull ProgressBar progressSendSms,
      @NonNull ProgressBar progressVerificar, @NonNull TextViewCydaBex sendSmsButton,
      @NonNull StepsView stepsCompra, @NonNull StepsView stepsCompraUsa,
      @NonNull LinearLayout titleEnterVerificationCode, @NonNull TextViewCydaBex titleLayout,
      @NonNull EditTextCydaBex token, @NonNull TextViewCydaBex verificacionTelefonoCounter,
      @NonNull TextViewCydaBex verificacionTelefonoText, @NonNull TextViewCydaBex verificarButton,
      @NonNull TextViewCydaBex codeInfoText) {
    this.rootView = rootView;
    this.alreadyCodeLink = alreadyCodeLink;
    this.alreadyVerified = alreadyVerified;
    this.alreadyVerifiedNumber = alreadyVerifiedNumber;
    this.containerVerifyActionButtons = containerVerifyActionButtons;
    this.continueButton = continueButton;
    this.imagePromoResult = imagePromoResult;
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
    this.codeInfoText = codeInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent true requires a non-null
    // parent; either way the result goes through bind, so a layout lacking any child makes inflate
    // throw too.
    View root = inflater.inflate(R.layout.fragment_kyc_step_verify_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyMobileNumberBinding bind(@NonNull View rootView) {
    // id carries the ID of the current lookup; each break leaves it pointing at the view that was
    // null, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.already_code_link;
      // ViewBindings.findChildViewById searches the views inside the root, not the root itself, so
      // every ID here must belong to a descendant of the root.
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

      // mobile and mobilePrefix are separate EditTextCydaBex fields; the prefix is looked up after
      // the number, so if both are absent the message names mobile.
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

      // The three paso layouts are checked in ascending order; with only paso2Layout absent, id
      // equals R.id.paso2Layout when the break fires, and paso3Layout is never searched.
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
      // Assigning to a ProgressBar local casts the found view, so a view with this ID of another
      // class throws ClassCastException instead of the missing-view NullPointerException.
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

      // Both StepsView children are required; bind offers no way to build the screen with only one
      // of them present.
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

      // title_enterVerificationCode is cast to LinearLayout and titleLayout to TextViewCydaBex;
      // each local's declared type is the cast applied to what is found.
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
      // token is an EditTextCydaBex like mobile; it sits between titleLayout and
      // verificacionTelefonoCounter in the lookup order, which decides which ID is reported when
      // several are absent.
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

      id = R.id.codeInfoText;
      TextViewCydaBex codeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (codeInfoText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-LinearLayout root with all
      // children present throws ClassCastException here rather than a NullPointerException.
      return new VerifyMobileNumberBinding((LinearLayout) rootView, alreadyCodeLink,
          alreadyVerified, alreadyVerifiedNumber, containerVerifyActionButtons, continueButton,
          imagePromoResult, legalLayout, legalText, mobile, mobilePrefix, paso1Layout, paso2Layout,
          paso3Layout, progressSendSms, progressVerificar, sendSmsButton, stepsCompra,
          stepsCompraUsa, titleEnterVerificationCode, titleLayout, token,
          verificacionTelefonoCounter, verificacionTelefonoText, verificarButton, codeInfoText);
    }
    // For a missing token field the message is the fixed prefix followed by the package:id/token
    // resource name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
