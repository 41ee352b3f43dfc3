/*
 * Connects the bound view fields of LoginFragment to views found by id in a given root, and
 * disconnects them in unbind.
 */
package com.cydabex.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each lookup fails if the id is missing from source; the quoted field name appears only in that
   * failure message, and the AsType variant also casts to the named class.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.scroll = Utils.findRequiredViewAsType(source, R.id.register_form, "field 'scroll'", ScrollView.class);
    target.mDniView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mDniView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.signInButton = Utils.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'");
    target.forgotButton = Utils.findRequiredView(source, R.id.forgot_button, "field 'forgotButton'");
    target.actionBarBackButton = Utils.findRequiredView(source, R.id.actionBarBackButton, "field 'actionBarBackButton'");
    target.pago_seguro_container = Utils.findRequiredView(source, R.id.pago_seguro_container, "field 'pago_seguro_container'");
  }

  /**
   * unbind may run once: target is cleared before the fields are nulled, so a second call throws
   * IllegalStateException, and afterwards the fragment's view fields are null.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.mDniView = null;
    target.mPasswordView = null;
    target.progress = null;
    target.signInButton = null;
    target.forgotButton = null;
    target.actionBarBackButton = null;
    target.pago_seguro_container = null;
  }
}
