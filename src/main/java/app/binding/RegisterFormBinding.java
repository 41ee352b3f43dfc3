/*
 * Binds the fragment_register layout. bind looks up fourteen children by id in a fixed order,
 * throws a NullPointerException naming the first absent one, and otherwise builds a binding from
 * them. One child, password_validations, is not stored as a view. bind hands it to
 * PasswordRequirementsBinding.bind and stores the object that returns, so the nested views are
 * reached through passwordValidations rather than through fields of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckBoxCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class RegisterFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex btnShowPassword;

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
   * The object PasswordRequirementsBinding.bind returns for the password_validations view, stored
   * in place of that view.
   */
  @NonNull
  public final PasswordRequirementsBinding passwordValidations;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CheckBoxCydaBex promoCheck;

  @NonNull
  public final EditTextCydaBex recommendedBy;

  /**
   * Looked up as a child, so this ScrollView is a different view from the LinearLayout root.
   */
  @NonNull
  public final ScrollView registerForm;

  @NonNull
  public final TextViewCydaBex signInButton;

  /**
   * Private, so every instance comes from bind, with all fourteen arguments already checked for
   * null.
   */
  private RegisterFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull ImageViewCydaBex btnShowPassword,
      @NonNull LinearLayout containerTerms, @NonNull EditTextCydaBex email,
      @NonNull LinearLayout layoutRecommendedBy, @NonNull ImageViewCydaBex logo,
      @NonNull EditTextCydaBex name, @NonNull EditTextCydaBex password,
      @NonNull PasswordRequirementsBinding passwordValidations, @NonNull ProgressBar progress,
      @NonNull CheckBoxCydaBex promoCheck, @NonNull EditTextCydaBex recommendedBy,
      @NonNull ScrollView registerForm, @NonNull TextViewCydaBex signInButton) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.btnShowPassword = btnShowPassword;
    this.containerTerms = containerTerms;
    this.email = email;
    this.layoutRecommendedBy = layoutRecommendedBy;
    this.logo = logo;
    this.name = name;
    this.password = password;
    this.passwordValidations = passwordValidations;
    this.progress = progress;
    this.promoCheck = promoCheck;
    this.recommendedBy = recommendedBy;
    this.registerForm = registerForm;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. The parent feeds LayoutParams to the inflater, and
   * addView on it runs only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup lands after this block with id set to the failed lookup's id. A
    // missing email, for example, leaves id as R.id.email, so the message names email and the
    // lookups from layout_recommendedBy onward never run.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, R.id.actionBarBackButton);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      ImageViewCydaBex btnShowPassword = ViewBindings.findChildViewById(rootView, R.id.btn_show_password);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.container_terms;
      LinearLayout containerTerms = ViewBindings.findChildViewById(rootView, R.id.container_terms);
      if (containerTerms == null) {
        break missingId;
      }

      id = R.id.email;
      EditTextCydaBex email = ViewBindings.findChildViewById(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.layout_recommendedBy;
      LinearLayout layoutRecommendedBy = ViewBindings.findChildViewById(rootView, R.id.layout_recommendedBy);
      if (layoutRecommendedBy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCydaBex logo = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      EditTextCydaBex name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCydaBex password = ViewBindings.findChildViewById(rootView, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_validations;
      // Fetched as a plain View because only its presence is checked here; its type is left to
      // PasswordRequirementsBinding.bind below.
      View passwordValidations = ViewBindings.findChildViewById(rootView, R.id.password_validations);
      if (passwordValidations == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything it throws leaves this method unchanged, since
      // nothing here catches it.
      PasswordRequirementsBinding binding_passwordValidations = PasswordRequirementsBinding.bind(passwordValidations);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.promoCheck;
      CheckBoxCydaBex promoCheck = ViewBindings.findChildViewById(rootView, R.id.promoCheck);
      if (promoCheck == null) {
        break missingId;
      }

      id = R.id.recommendedBy;
      EditTextCydaBex recommendedBy = ViewBindings.findChildViewById(rootView, R.id.recommendedBy);
      if (recommendedBy == null) {
        break missingId;
      }

      id = R.id.register_form;
      ScrollView registerForm = ViewBindings.findChildViewById(rootView, R.id.register_form);
      if (registerForm == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextViewCydaBex signInButton = ViewBindings.findChildViewById(rootView, R.id.sign_in_button);
      if (signInButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a different root
      // type throws ClassCastException at this point. For passwordValidations the nested binding
      // is passed, not the raw view.
      return new RegisterFormBinding((LinearLayout) rootView, actionBarBackButton, btnShowPassword,
          containerTerms, email, layoutRecommendedBy, logo, name, password, binding_passwordValidations,
          progress, promoCheck, recommendedBy, registerForm, signInButton);
    }
    // Only breaks reach here, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
