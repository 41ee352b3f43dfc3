/*
 * Binds the activity_verificar_telefono layout to twenty public fields under a FrameLayout root,
 * one of them a nested ActionBarBinding built from an included view. inflate creates the tree and
 * calls bind, which resolves ids in a fixed order and binds the included action bar as soon as its
 * view is found. The binding is constructed only after every lookup succeeds. With a private
 * constructor and final fields, a returned VerificarTelefonoBinding always refers to the same
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * The root type is FrameLayout, so getRoot and the cast in bind both assume the layout's top
 * element is a FrameLayout or a subclass of it.
 */
public final class VerificarTelefonoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * actionBarCustomView holds a binding object rather than a View; its views come from
   * ActionBarBinding.bind on the included root.
   */
  @NonNull
  public final ActionBarBinding actionBarCustomView;

  @NonNull
  public final TextViewCydaBex alreadyCodeLink;

  @NonNull
  public final LinearLayout containerWhatsAppButton;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  /**
   * mobilePrefixFlag is a platform ImageView, not ImageViewCydaBex, so the element under that id
   * must be an ImageView or subclass for the lookup's cast to pass.
   */
  @NonNull
  public final ImageView mobilePrefixFlag;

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

  /**
   * stepsCompra is typed as StepsView, and bind casts to that class, so the layout must declare
   * that same view type under stepsCompra.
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
   * Arguments arrive in the same order bind passes them. Many share the TextViewCydaBex or
   * LinearLayout types, so reordering parameters without reordering the call would still compile
   * but swap views.
   */
  private VerificarTelefonoBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionBarCustomView, @NonNull TextViewCydaBex alreadyCodeLink,
      @NonNull LinearLayout containerWhatsAppButton, @NonNull EditTextCydaBex mobile,
      @NonNull EditTextCydaBex mobilePrefix, @NonNull ImageView mobilePrefixFlag,
      @NonNull LinearLayout paso1Layout, @NonNull LinearLayout paso2Layout,
      @NonNull LinearLayout paso3Layout, @NonNull ProgressBar progressSendSms,
      @NonNull ProgressBar progressVerificar, @NonNull TextViewCydaBex sendSmsButton,
      @NonNull StepsView stepsCompra, @NonNull LinearLayout titleLayout,
      @NonNull EditTextCydaBex token, @NonNull TextViewCydaBex verificacionTelefonoCounter,
      @NonNull TextViewCydaBex verificacionTelefonoText, @NonNull TextViewCydaBex verificarButton,
      @NonNull TextViewCydaBex verifyDescription, @NonNull TextViewCydaBex verifyTitle) {
    this.rootView = rootView;
    this.actionBarCustomView = actionBarCustomView;
    this.alreadyCodeLink = alreadyCodeLink;
    this.containerWhatsAppButton = containerWhatsAppButton;
    this.mobile = mobile;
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
    // Returns the view bind was given, typed as FrameLayout through a covariant override of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static VerificarTelefonoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params and the
    // caller is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificarTelefonoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the inflater would
    // otherwise return parent instead of the layout root that bind must receive.
    View root = inflater.inflate(R.layout.activity_verificar_telefono, parent, false);
    // A true flag with a null parent throws NullPointerException at addView before any id is
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificarTelefonoBinding bind(@NonNull View rootView) {
    // id holds whichever id was tried last, so the first failing lookup breaks out with it still
    // set.
    int id;
    missingId: {
      // The included view is fetched as a plain View and checked for null before
      // ActionBarBinding.bind sees it. A missing include therefore fails with this id rather than
      // inside that binding.
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // ActionBarBinding.bind runs before the remaining lookups, so any exception it throws
      // propagates from here before later ids are checked.
      ActionBarBinding binding_actionBarCustomView = ActionBarBinding.bind(actionbarCustomview);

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

      // Reached only after all twenty lookups succeed; a root that is not a FrameLayout then
      // throws ClassCastException here.
      return new VerificarTelefonoBinding((FrameLayout) rootView, binding_actionBarCustomView,
          alreadyCodeLink, containerWhatsAppButton, mobile, mobilePrefix, mobilePrefixFlag,
          paso1Layout, paso2Layout, paso3Layout, progressSendSms, progressVerificar,
          sendSmsButton, stepsCompra, titleLayout, token, verificacionTelefonoCounter,
          verificacionTelefonoText, verificarButton, verifyDescription, verifyTitle);
    }
    // For example, a layout lacking verify_title passes nineteen lookups, breaks with id equal to
    // R.id.verify_title, and throws with a message ending in id/verify_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
