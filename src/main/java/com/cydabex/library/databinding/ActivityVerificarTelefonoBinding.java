/*
 * Keeps typed references to the twenty children of one FrameLayout-rooted layout: an action bar
 * include, three step LinearLayouts, a StepsView, prefix, number and token edit fields, a flag
 * image, two ProgressBars, and several text views and buttons. inflate creates the tree and passes
 * its root to bind, the only path to the private constructor. Callers reach views through the
 * public final fields and the root through getRoot.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityVerificarTelefonoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding of the included action bar, so its children are reached as
   * actionbarCustomview.<field>.
   */
  @NonNull
  public final ActionbarCustomviewBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex alreadyCodeLink;

  @NonNull
  public final LinearLayout containerWhatsAppButton;

  /**
   * The field name differs from its id: bind looks mobileNumber up under R.id.mobile, so searching
   * the layout for mobileNumber finds nothing.
   */
  @NonNull
  public final EditTextCydaBex mobileNumber;

  /**
   * mobilePrefix and mobilePrefixFlag are independent fields; the binding does not tie the flag
   * image to the prefix text.
   */
  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final ImageView mobilePrefixFlag;

  /**
   * paso1Layout, paso2Layout and paso3Layout are all required, so the layout must declare all
   * three at once.
   */
  @NonNull
  public final LinearLayout paso1Layout;

  @NonNull
  public final LinearLayout paso2Layout;

  @NonNull
  public final LinearLayout paso3Layout;

  /**
   * Both ProgressBars share a type, so swapping their ids in the layout would still bind without
   * error, just to the other bar.
   */
  @NonNull
  public final ProgressBar progressSendSms;

  @NonNull
  public final ProgressBar progressVerificar;

  /**
   * Found under R.id.sendSms_button, another case where the field name is derived from the id but
   * not equal to it.
   */
  @NonNull
  public final TextViewCydaBex sendSmsButton;

  /**
   * StepsView comes from a form package outside this one; bind only requires that the view under
   * R.id.stepsCompra is that class.
   */
  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final EditTextCydaBex token;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoCounter;

  @NonNull
  public final TextViewCydaBex verificacionTelefonoText;

  @NonNull
  public final TextViewCydaBex verificarButton;

  @NonNull
  public final TextViewCydaBex verifyDescription;

  @NonNull
  public final TextViewCydaBex verifyTitle;

  /**
   * Private, and called only from bind after every lookup succeeded, so no field of a constructed
   * instance is ever null.
   */
  private ActivityVerificarTelefonoBinding(@NonNull FrameLayout rootView,
      @NonNull ActionbarCustomviewBinding actionbarCustomview,
      @NonNull TextViewCydaBex alreadyCodeLink, @NonNull LinearLayout containerWhatsAppButton,
      @NonNull EditTextCydaBex mobileNumber, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull ImageView mobilePrefixFlag, @NonNull LinearLayout paso1Layout,
      @NonNull LinearLayout paso2Layout, @NonNull LinearLayout paso3Layout,
      @NonNull ProgressBar progressSendSms, @NonNull ProgressBar progressVerificar,
      @NonNull TextViewCydaBex sendSmsButton, @NonNull StepsView stepsCompra,
      @NonNull LinearLayout titleLayout, @NonNull EditTextCydaBex token,
      @NonNull TextViewCydaBex verificacionTelefonoCounter,
      @NonNull TextViewCydaBex verificacionTelefonoText, @NonNull TextViewCydaBex verificarButton,
      @NonNull TextViewCydaBex verifyDescription, @NonNull TextViewCydaBex verifyTitle) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.alreadyCodeLink = alreadyCodeLink;
    this.containerWhatsAppButton = containerWhatsAppButton;
    this.mobileNumber = mobileNumber;
    this.mobilePrefix = mobilePrefix;
    this.mobilePrefixFlag = mobilePrefixFlag;
    this.paso1Layout = paso1Layout;
    this.paso2Layout = paso2Layout;
    this.paso3Layout = paso3Layout;
    this.progressSendSms = progressSendSms;
    this.progressVerificar = progressVerificar;
    this.sendSmsButton = sendSmsButton;
    this.stepsCompra = stepsCompra;
    this.titleLayout = titleLayout;
    this.token = token;
    this.verificacionTelefonoCounter = verificacionTelefonoCounter;
    this.verificacionTelefonoText = verificacionTelefonoText;
    this.verificarButton = verificarButton;
    this.verifyDescription = verifyDescription;
    this.verifyTitle = verifyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificarTelefonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificarTelefonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent, which bind
    // then casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_verificar_telefono, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order written, and only the first missing one reaches the message. Each
   * lookup is cast to the field's class, so for example a token view that is not an
   * EditTextCydaBex throws ClassCastException.
   */
  @NonNull
  public static ActivityVerificarTelefonoBinding bind(@NonNull View rootView) {
    // Any absent required view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Wraps the include in its own binding before the nineteen other lookups, so that nested
      // bind always runs first.
      ActionbarCustomviewBinding binding_actionbarCustomview = ActionbarCustomviewBinding.bind(actionbarCustomview);

      id = R.id.already_code_link;
      TextViewCydaBex alreadyCodeLink = ViewBindings.findChildViewById(rootView, id);
      if (alreadyCodeLink == null) {
        break missingId;
      }

      id = R.id.containerWhatsAppButton;
      LinearLayout containerWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (containerWhatsAppButton == null) {
        break missingId;
      }

      // Lookup id and field name differ here, so a missing number field is reported as id/mobile,
      // not mobileNumber.
      id = R.id.mobile;
      EditTextCydaBex mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobilePrefix;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      id = R.id.mobilePrefixFlag;
      ImageView mobilePrefixFlag = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefixFlag == null) {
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

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.verify_description;
      TextViewCydaBex verifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyDescription == null) {
        break missingId;
      }

      id = R.id.verify_title;
      TextViewCydaBex verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      // Twenty-one arguments in constructor order. Neighbours often share a type, such as the
      // TextViewCydaBex run at the end, so a reordering would compile and quietly bind views to
      // the wrong fields.
      return new ActivityVerificarTelefonoBinding((FrameLayout) rootView,
          binding_actionbarCustomview, alreadyCodeLink, containerWhatsAppButton, mobileNumber,
          mobilePrefix, mobilePrefixFlag, paso1Layout, paso2Layout, paso3Layout, progressSendSms,
          progressVerificar, sendSmsButton, stepsCompra, titleLayout, token,
          verificacionTelefonoCounter, verificacionTelefonoText, verificarButton, verifyDescription,
          verifyTitle);
    }
    // If only verify_title is missing, every earlier lookup has passed and id still holds
    // R.id.verify_title, so the message ends with id/verify_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
