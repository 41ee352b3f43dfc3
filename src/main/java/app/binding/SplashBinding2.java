/*
 * Binds the splash layout to ten typed views: a RelativeLayout named buttons, the fbLoginButton
 * and gLoginButton views, login and register text views, a logo image, a MyViewPager, an indicator
 * LinearLayout, a progress bar and a text view. inflate creates the tree from R.layout.splash with
 * a parent chosen by the caller and passes the root to bind. bind looks up each id in order and
 * fails on the first one it cannot find. The binding itself adds no behaviour: listeners, pager
 * setup and progress visibility are left to the code that holds it.
 */
package app.binding;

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

/**
 * The root is a FrameLayout, so getRoot() returns that type directly and bind casts to it.
 */
public final class SplashBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final FacebookButtonCydaBex fbLoginButton;

  @NonNull
  public final GoogleSigInButtonView gLoginButton;

  @NonNull
  public final LinearLayout layoutIndicatorNumApuesta;

  @NonNull
  public final TextViewCydaBex loginButton;

  @NonNull
  public final ImageViewCydaBex logoText;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextViewCydaBex registerButton;

  @NonNull
  public final TextViewCydaBex text;

  /**
   * The constructor is private, so every instance comes from bind with all ten views already
   * checked as non-null.
   */
  private SplashBinding2(@NonNull FrameLayout rootView, @NonNull RelativeLayout buttons,
      @NonNull FacebookButtonCydaBex fbLoginButton, @NonNull GoogleSigInButtonView gLoginButton,
      @NonNull LinearLayout layoutIndicatorNumApuesta, @NonNull TextViewCydaBex loginButton,
      @NonNull ImageViewCydaBex logoText, @NonNull MyViewPager pager,
      @NonNull ProgressBar progress, @NonNull TextViewCydaBex registerButton,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.fbLoginButton = fbLoginButton;
    this.gLoginButton = gLoginButton;
    this.layoutIndicatorNumApuesta = layoutIndicatorNumApuesta;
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
  public static SplashBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only builds the root's layout params. The addView below attaches it once when
    // requested, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is searched from rootView down, so nested views are found directly without binding
      // their containers first.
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

      // The lookup result is cast to GoogleSigInButtonView on assignment, so a view of another
      // class under g_login_button makes this line throw ClassCastException.
      id = R.id.g_login_button;
      GoogleSigInButtonView gLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (gLoginButton == null) {
        break missingId;
      }

      id = R.id.layoutIndicatorNumApuesta;
      LinearLayout layoutIndicatorNumApuesta = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorNumApuesta == null) {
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

      // progress is required like the other views. A layout without it makes bind throw instead of
      // leaving the field null.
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

      // Arguments must follow the constructor's parameter order. loginButton, registerButton and
      // text are all TextViewCydaBex, so swapping them still compiles but binds the wrong views.
      // Throws ClassCastException if the root is not a FrameLayout.
      return new SplashBinding2((FrameLayout) rootView, buttons, fbLoginButton, gLoginButton,
          layoutIndicatorNumApuesta, loginButton, logoText, pager, progress, registerButton, text);
    }
    // id holds the value from the last assignment before the break. For example, if the six
    // lookups before pager succeed and pager is absent, the message names R.id.pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
