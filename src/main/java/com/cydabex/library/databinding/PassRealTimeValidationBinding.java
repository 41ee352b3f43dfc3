package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for the password check list. All eight fields are required, and bind throws rather than
 * leave one of them null.
 */
public final class PassRealTimeValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex allOk;

  @NonNull
  public final TextViewCydaBex lowercase;

  @NonNull
  public final TextViewCydaBex minChars;

  @NonNull
  public final TextViewCydaBex number;

  @NonNull
  public final LinearLayout passwordValidationLayout;

  @NonNull
  public final TextViewCydaBex passwordTitle;

  @NonNull
  public final TextViewCydaBex specialChar;

  @NonNull
  public final TextViewCydaBex uppercase;
  /** The same view as allOk, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex allValidCheck;

  /** The same view as allOk, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex allValidText;

  /** The same view as minChars, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex lengthValidation;

  /** The same view as minChars, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex firstRule;

  /** The same view as uppercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex upperValidation;

  /** The same view as uppercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex secondRule;

  /** The same view as lowercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex lowerValidation;

  /** The same view as lowercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex thirdRule;

  /** The same view as number, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex numberValidation;

  /** The same view as number, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fourthRule;

  /** The same view as specialChar, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex specialCharValidation;

  /** The same view as specialChar, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fifthRule;

  /** The same view as passwordValidationLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout validationsContainer;

  /** The same view as passwordValidationLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout validationContainer;

  /** The same view as passwordTitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex validationsTitle;

  /** The same view as passwordTitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex title;


  private PassRealTimeValidationBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex allOk, @NonNull TextViewCydaBex lowercase,
      @NonNull TextViewCydaBex minChars, @NonNull TextViewCydaBex number,
      @NonNull LinearLayout passwordValidationLayout, @NonNull TextViewCydaBex passwordTitle,
      @NonNull TextViewCydaBex specialChar, @NonNull TextViewCydaBex uppercase) {
    this.rootView = rootView;
    this.allOk = allOk;
    this.allValidText = this.allOk;
    this.allValidCheck = this.allOk;
    this.lowercase = lowercase;
    this.thirdRule = this.lowercase;
    this.lowerValidation = this.lowercase;
    this.minChars = minChars;
    this.firstRule = this.minChars;
    this.lengthValidation = this.minChars;
    this.number = number;
    this.fourthRule = this.number;
    this.numberValidation = this.number;
    this.passwordValidationLayout = passwordValidationLayout;
    this.validationContainer = this.passwordValidationLayout;
    this.validationsContainer = this.passwordValidationLayout;
    this.passwordTitle = passwordTitle;
    this.title = this.passwordTitle;
    this.validationsTitle = this.passwordTitle;
    this.specialChar = specialChar;
    this.fifthRule = this.specialChar;
    this.specialCharValidation = this.specialChar;
    this.uppercase = uppercase;
    this.secondRule = this.uppercase;
    this.upperValidation = this.uppercase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassRealTimeValidationBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so the error after a break names the first missing view in this
    // order.
    int id;
    missingId: {
      id = R.id.all_ok;
      TextViewCydaBex allOk = ViewBindings.findChildViewById(rootView, id);
      if (allOk == null) {
        break missingId;
      }

      id = R.id.lowercase;
      TextViewCydaBex lowercase = ViewBindings.findChildViewById(rootView, id);
      if (lowercase == null) {
        break missingId;
      }

      id = R.id.min_chars;
      TextViewCydaBex minChars = ViewBindings.findChildViewById(rootView, id);
      if (minChars == null) {
        break missingId;
      }

      id = R.id.number;
      TextViewCydaBex number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // passwordValidationLayout is the root view itself, the same object getRoot() returns. This
      // cast sits between lookups. A root of another type throws ClassCastException here, before
      // password_title, special_char and uppercase are checked.
      LinearLayout passwordValidationLayout = (LinearLayout) rootView;

      id = R.id.password_title;
      TextViewCydaBex passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.special_char;
      TextViewCydaBex specialChar = ViewBindings.findChildViewById(rootView, id);
      if (specialChar == null) {
        break missingId;
      }

      id = R.id.uppercase;
      TextViewCydaBex uppercase = ViewBindings.findChildViewById(rootView, id);
      if (uppercase == null) {
        break missingId;
      }

      return new PassRealTimeValidationBinding((LinearLayout) rootView, allOk, lowercase, minChars,
          number, passwordValidationLayout, passwordTitle, specialChar, uppercase);
    }
    // Reached only through a break. id is then the view that was not found, and the failure is a
    // NullPointerException, never a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
