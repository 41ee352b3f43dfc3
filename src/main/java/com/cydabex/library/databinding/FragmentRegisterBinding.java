/*
 * Binds the fragment_register layout: a LinearLayout root holding the form inputs, buttons, logo,
 * progress bar and an included password-validation layout. bind looks up sixteen required children
 * in a fixed order, wraps the included one in its own PassRealTimeValidationBinding and passes
 * everything to the private constructor; inflate loads the layout and defers to bind. The
 * constructor also fills a second set of final fields that point at the same objects as the first,
 * so code may use either name and sees the same view. No field is reassigned after construction.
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
import com.cydabex.utils.CheckBoxCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex showPasswordButton;

  @NonNull
  public final LinearLayout containerTerms;

  @NonNull
  public final EditTextCydaBex email;

  @NonNull
  public final LinearLayout layoutRecommendedBy;

  @NonNull
  public final ImageViewCydaBex logo;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final EditTextCydaBex password;

  /**
   * Holds the nested binding of the included layout rather than a view, so that layout's children
   * are reached through it.
   */
  @NonNull
  public final PassRealTimeValidationBinding passwordValidations;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBoxCydaBex promoCheck;

  @NonNull
  public final EditTextCydaBex recommendedBy;

  @NonNull
  public final ScrollView registerForm;

  @NonNull
  public final TextViewCydaBex signInButton;
  /** The same view as email, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex emailInput;

  /** The same view as name, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex nameInput;

  /** The same view as password, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex passwordInput;

  /** The same view as passwordValidations, under the name the screen reads. */
  @NonNull
  public final PassRealTimeValidationBinding passwordValidation;

  /** The same view as promoCheck, under the name the screen reads. */
  @NonNull
  public final CheckBoxCydaBex promoCodeCheckBox;

  /** The same view as layoutRecommendedBy, under the name the screen reads. */
  @NonNull
  public final LinearLayout promoCodeContainer;

  /** The same view as recommendedBy, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex promoCodeInput;

  /** The same view as signInButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex registerButton;

  /** The same view as registerForm, under the name the screen reads. */
  @NonNull
  public final ScrollView scrollView;

  /** The same view as containerTerms, under the name the screen reads. */
  @NonNull
  public final LinearLayout termsLink;

  /** The same view as showPasswordButton, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex togglePasswordButton;

  /** The same view as progress, under the name the screen reads. */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * Like logo and actionBarBackButton, footerView and loginButton have no second name. They are
   * the last two ids bind searches for.
   */
  @NonNull
  public final TextViewCydaBex footerView;

  @NonNull
  public final TextViewCydaBex loginButton;


  /**
   * Parameters follow the order in which bind finds the views. The second-name fields are not
   * parameters: each is copied from a field set in this constructor.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull ImageViewCydaBex showPasswordButton, @NonNull LinearLayout containerTerms,
      @NonNull EditTextCydaBex email, @NonNull LinearLayout layoutRecommendedBy,
      @NonNull ImageViewCydaBex logo, @NonNull EditTextCydaBex name,
      @NonNull EditTextCydaBex password,
      @NonNull PassRealTimeValidationBinding passwordValidations, @NonNull ProgressBar progress,
      @NonNull CheckBoxCydaBex promoCheck, @NonNull EditTextCydaBex recommendedBy,
      @NonNull ScrollView registerForm, @NonNull TextViewCydaBex signInButton,
      @NonNull TextViewCydaBex footerView,
      @NonNull TextViewCydaBex loginButton) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.showPasswordButton = showPasswordButton;
    // Each second-name line comes right after the line that sets its source field and reads that
    // field, so both names hold one object. Keep each pair together and in this order when
    // editing.
    this.togglePasswordButton = this.showPasswordButton;
    this.containerTerms = containerTerms;
    this.termsLink = this.containerTerms;
    this.email = email;
    this.emailInput = this.email;
    this.layoutRecommendedBy = layoutRecommendedBy;
    this.promoCodeContainer = this.layoutRecommendedBy;
    this.logo = logo;
    this.name = name;
    this.nameInput = this.name;
    this.password = password;
    this.passwordInput = this.password;
    this.passwordValidations = passwordValidations;
    this.passwordValidation = this.passwordValidations;
    this.progress = progress;
    this.loadingView = this.progress;
    this.promoCheck = promoCheck;
    this.promoCodeCheckBox = this.promoCheck;
    this.recommendedBy = recommendedBy;
    this.promoCodeInput = this.recommendedBy;
    this.registerForm = registerForm;
    this.scrollView = this.registerForm;
    this.signInButton = signInButton;
    this.registerButton = this.signInButton;
    this.footerView = footerView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loading with attachToRoot false and then calling addView gives the same tree as attaching
    // during inflation, and bind always receives the new layout root rather than the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching. For example, if container_terms and email are both
    // absent, the break at container_terms comes first and the message names container_terms,
    // because email is never tried.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      ImageViewCydaBex showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.container_terms;
      LinearLayout containerTerms = ViewBindings.findChildViewById(rootView, id);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCydaBex email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.layout_recommendedBy;
      LinearLayout layoutRecommendedBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommendedBy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCydaBex logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      EditTextCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCydaBex password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_validations;
      // Found as a plain View and handed to PassRealTimeValidationBinding.bind; the constructor
      // stores the resulting binding, not this view.
      View passwordValidations = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidations == null) {
        break missingId;
      }
      PassRealTimeValidationBinding binding_passwordValidations = PassRealTimeValidationBinding
          .bind(passwordValidations);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promoCheck;
      CheckBoxCydaBex promoCheck = ViewBindings.findChildViewById(rootView, id);
      if (promoCheck == null) {
        break missingId;
      }

      id = R.id.recommendedBy;
      EditTextCydaBex recommendedBy = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBy == null) {
        break missingId;
      }

      id = R.id.register_form;
      ScrollView registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextViewCydaBex signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextViewCydaBex footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextViewCydaBex loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a wrong root type
      // shows up as ClassCastException only when all sixteen ids are present.
      return new FragmentRegisterBinding((LinearLayout) rootView, actionBarBackButton,
          showPasswordButton, containerTerms, email, layoutRecommendedBy, logo, name, password,
          binding_passwordValidations, progress, promoCheck, recommendedBy, registerForm,
          signInButton, footerView, loginButton);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact layout id, such as sign_in_button instead of the field name signInButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
