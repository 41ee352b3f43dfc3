/*
 * Gives typed access to the sign-in screen's views. The entry points are inflate, which builds
 * R.layout.fragment_login and binds its root, and bind, which works on an existing tree. bind
 * looks up 9 children by id in order. The first one it cannot find stops it, and it throws an
 * exception naming that id; otherwise it stores all 9, with the root cast to LinearLayout.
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is not one of the ids bind searches for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  /**
   * Filled from id btn_show_password. The field name and the id differ, so renaming one does not
   * rename the other.
   */
  @NonNull
  public final ImageViewCydaBex showPasswordButton;

  @NonNull
  public final EditTextCydaBex email;

  @NonNull
  public final TextViewCydaBex forgotButton;

  @NonNull
  public final ImageViewCydaBex logo;

  @NonNull
  public final EditTextCydaBex password;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView registerForm;

  @NonNull
  public final TextViewCydaBex signInButton;

  /**
   * Reached only through bind, after every argument has been checked for null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton,
      @NonNull ImageViewCydaBex showPasswordButton, @NonNull EditTextCydaBex email,
      @NonNull TextViewCydaBex forgotButton, @NonNull ImageViewCydaBex logo,
      @NonNull EditTextCydaBex password, @NonNull ProgressBar progress,
      @NonNull ScrollView registerForm, @NonNull TextViewCydaBex signInButton) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.showPasswordButton = showPasswordButton;
    this.email = email;
    this.forgotButton = forgotButton;
    this.logo = logo;
    this.password = password;
    this.progress = progress;
    this.registerForm = registerForm;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent supplies layout params without receiving
    // the view yet.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error after a break names that view.
    int id;
    // Leaves the block with the id of the first missing view.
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

      id = R.id.email;
      EditTextCydaBex email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      TextViewCydaBex forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCydaBex logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      EditTextCydaBex password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.sign_in_button;
      TextViewCydaBex signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, actionBarBackButton,
          showPasswordButton, email, forgotButton, logo, password, progress, registerForm,
          signInButton);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
