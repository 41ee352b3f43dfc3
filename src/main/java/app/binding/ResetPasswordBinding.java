/*
 * Binds the reset password screen: a back button, a logo, an email-or-phone input, a submit
 * control, a progress bar and a scroll container. inflate creates the layout without attaching it,
 * adds it to parent only on request, and then calls bind. bind looks up six children by id in a
 * fixed order and throws on the first one absent with its resource name. Otherwise it casts the
 * root to LinearLayout and stores each view in a final field.
 */
package app.binding;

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

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final EditTextCydaBex emailOrPhone;

  @NonNull
  public final ImageViewCydaBex logo;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as ScrollView, so the view with id register_form must be a ScrollView or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView registerForm;

  @NonNull
  public final TextViewCydaBex resetPassButton;

  private ResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull EditTextCydaBex emailOrPhone,
      @NonNull ImageViewCydaBex logo, @NonNull ProgressBar progress,
      @NonNull ScrollView registerForm, @NonNull TextViewCydaBex resetPassButton) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.emailOrPhone = emailOrPhone;
    this.logo = logo;
    this.progress = progress;
    this.registerForm = registerForm;
    this.resetPassButton = resetPassButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as this layout's root, which
    // bind needs. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.email_or_phone;
      EditTextCydaBex emailOrPhone = (EditTextCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCydaBex logo = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The same cast-and-check step repeats for every id; a view present under an id but of
      // another class fails at the cast, not at the null check.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.register_form;
      ScrollView registerForm = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }

      id = R.id.resetPassButton;
      TextViewCydaBex resetPassButton = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (resetPassButton == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which assigns them to fields one to
      // one.
      return new ResetPasswordBinding((LinearLayout) rootView, actionBarBackButton, emailOrPhone,
          logo, progress, registerForm, resetPassButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
