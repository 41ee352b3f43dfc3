/*
 * Binds the ten required child views of the splash layout, whose root is a FrameLayout. These are
 * a RelativeLayout, a pager with an indicator LinearLayout, a progress bar, an image, and several
 * text and custom button views. inflate produces the view tree, and bind resolves each view by ID
 * in a fixed sequence. bind stops at the first view not found and reports it by resource name in a
 * NullPointerException. The resulting object holds only these references and keeps no other state.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MyViewPager;

import com.cydabex.R;
import com.cydabex.utils.FacebookButtonCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.GoogleSigInButtonView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final FacebookButtonCydaBex fbLoginButton;

  @NonNull
  public final GoogleSigInButtonView gLoginButton;

  /**
   * Filled from the view whose ID is layoutIndicatorNumApuesta. The field name does not match that
   * ID, so search the layout by the ID, not the field name.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextViewCydaBex loginButton;

  @NonNull
  public final ImageViewCydaBex logoText;

  /**
   * Typed as MyViewPager from androidx.viewpager.widget, so the layout must declare this class at
   * R.id.pager or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex registerButton;

  @NonNull
  public final TextViewCydaBex text;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout buttons,
      @NonNull FacebookButtonCydaBex fbLoginButton, @NonNull GoogleSigInButtonView gLoginButton,
      @NonNull LinearLayout indicatorLayout, @NonNull TextViewCydaBex loginButton,
      @NonNull ImageViewCydaBex logoText, @NonNull MyViewPager pager,
      @NonNull ProgressBar progress, @NonNull TextViewCydaBex registerButton,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.fbLoginButton = fbLoginButton;
    this.gLoginButton = gLoginButton;
    this.indicatorLayout = indicatorLayout;
    this.loginButton = loginButton;
    this.logoText = logoText;
    this.pager = pager;
    this.progress = progress;
    this.registerButton = registerButton;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for LayoutParams. It is attached separately below when
    // attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Every lookup must succeed before the holder is built. For example, if only progress is
      // absent, the first seven views are found and id is R.id.progress at the break. The
      // exception then names that ID.
      id = R.id.buttons;
      RelativeLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      FacebookButtonCydaBex fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.g_login_button;
      GoogleSigInButtonView gLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (gLoginButton == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextViewCydaBex loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoText;
      ImageViewCydaBex logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.register_button;
      TextViewCydaBex registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the splash layout's root to be a FrameLayout. Each child
      // view passes through the constructor unchanged.
      return new SplashBinding((FrameLayout) rootView, buttons, fbLoginButton, gLoginButton,
          indicatorLayout, loginButton, logoText, pager, progress, registerButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
