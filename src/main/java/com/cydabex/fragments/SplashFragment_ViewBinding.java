/*
 * Binds the seven views of the splash layout onto SplashFragment's fields by id. A missing view,
 * or one of the wrong type, makes the constructor fail at once, so fbLoginButton is always set
 * after binding, and the fragment's null check on it cannot fire here. unbind nulls every field it
 * set.
 */
package com.cydabex.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.cydabex.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", TextView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", TextView.class);
    target.layoutIndicatorNumApuesta = Utils.findRequiredViewAsType(source, R.id.layoutIndicatorNumApuesta, "field 'layoutIndicatorNumApuesta'", ViewGroup.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // Binding as LoginButton means the layout view must be of that class, or the lookup fails.
    target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'fbLoginButton'", LoginButton.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.registerButton = null;
    target.layoutIndicatorNumApuesta = null;
    target.mPager = null;
    target.logo = null;
    target.progress = null;
    target.fbLoginButton = null;
  }
}
