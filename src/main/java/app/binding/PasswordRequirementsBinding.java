package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for the password requirements list; requirementsLayout is the root itself, so getRoot()
 * and requirementsLayout return the same object.
 */
public final class PasswordRequirementsBinding implements ViewBinding {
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
  public final LinearLayout requirementsLayout;

  @NonNull
  public final TextViewCydaBex passwordTitle;

  @NonNull
  public final TextViewCydaBex specialChar;

  @NonNull
  public final TextViewCydaBex uppercase;
  /** The same view as minChars, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex firstRuleLabel;

  /** The same view as uppercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex secondRuleLabel;

  /** The same view as lowercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex thirdRuleLabel;

  /** The same view as number, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fourthRuleLabel;

  /** The same view as specialChar, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex fifthRuleLabel;

  /** The same view as requirementsLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout requirementsContainer;

  /** The same view as allOk, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex requirementsDoneLabel;

  /** The same view as passwordTitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex requirementsHeader;
  /** The same view as number, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex digitRule;

  /** The same view as lowercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex lowerRule;

  /** The same view as requirementsLayout, under the name the screen reads. */
  @NonNull
  public final LinearLayout rulesContainer;

  /** The same view as allOk, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex rulesPassedText;

  /** The same view as passwordTitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex rulesTitle;

  /** The same view as specialChar, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex specialRule;

  /** The same view as uppercase, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex upperRule;

  @NonNull
  public final TextViewCydaBex noSpacesRule;



  private PasswordRequirementsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex allOk, @NonNull TextViewCydaBex lowercase,
      @NonNull TextViewCydaBex minChars, @NonNull TextViewCydaBex number,
      @NonNull LinearLayout requirementsLayout, @NonNull TextViewCydaBex passwordTitle,
      @NonNull TextViewCydaBex specialChar, @NonNull TextViewCydaBex uppercase,
      @NonNull TextViewCydaBex noSpacesRule) {
    this.rootView = rootView;
    this.allOk = allOk;
    this.rulesPassedText = this.allOk;
    this.requirementsDoneLabel = this.allOk;
    this.lowercase = lowercase;
    this.lowerRule = this.lowercase;
    this.thirdRuleLabel = this.lowercase;
    this.minChars = minChars;
    this.firstRuleLabel = this.minChars;
    this.number = number;
    this.digitRule = this.number;
    this.fourthRuleLabel = this.number;
    this.requirementsLayout = requirementsLayout;
    this.rulesContainer = this.requirementsLayout;
    this.requirementsContainer = this.requirementsLayout;
    this.passwordTitle = passwordTitle;
    this.rulesTitle = this.passwordTitle;
    this.requirementsHeader = this.passwordTitle;
    this.specialChar = specialChar;
    this.specialRule = this.specialChar;
    this.fifthRuleLabel = this.specialChar;
    this.uppercase = uppercase;
    this.upperRule = this.uppercase;
    this.secondRuleLabel = this.uppercase;
    this.noSpacesRule = noSpacesRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRequirementsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each requirement view is looked up in turn; the first missing one ends the block and its id
    // is named in the exception.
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

      // The root is cast rather than looked up because findChildViewById skips rootView itself.
      // The cast sits between lookups, so a wrong root type throws ClassCastException only after
      // all_ok, lowercase, min_chars and number were found.
      LinearLayout requirementsLayout = (LinearLayout) rootView;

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

      id = R.id.noSpacesRule;
      TextViewCydaBex noSpacesRule = ViewBindings.findChildViewById(rootView, id);
      if (noSpacesRule == null) {
        break missingId;
      }

      // Seven of these arguments share the type TextViewCydaBex, so swapping two still compiles
      // but binds the wrong views; keep the order matching the constructor parameters.
      return new PasswordRequirementsBinding((LinearLayout) rootView, allOk, lowercase, minChars,
          number, requirementsLayout, passwordTitle, specialChar, uppercase, noSpacesRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
