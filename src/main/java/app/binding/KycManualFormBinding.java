/*
 * Binds the manual-entry form of a dialog layout. inflate builds dialog_kyc_scan_barcode_manual,
 * and bind resolves thirteen children in a fixed order, throwing on the first one missing. Two
 * public fields are aliases, not extra lookups: firstName refers to the same view as name, and
 * goButton to the same view as continueButton. A change made through either field of a pair
 * therefore reaches one widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycManualFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex birthday;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final EditTextCydaBex identificationDocument;

  @NonNull
  public final EditTextCydaBex lastName;

  @NonNull
  public final LinearLayout lastNameWrapper;

  @NonNull
  public final EditTextCydaBex middleName;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final AppCompatSpinner nameSuffix;

  @NonNull
  public final FrameLayout nameSuffixWrapper;

  @NonNull
  public final TextViewCydaBex repeatButton;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Holds the same EditTextCydaBex as name, because bind passes name for this parameter.
   */
  @NonNull
  public final EditTextCydaBex firstName;

  /**
   * Holds the same view as continueButton, so a click listener set through one field replaces one
   * set through the other.
   */
  @NonNull
  public final TextViewCydaBex goButton;

  /**
   * The last two parameters are filled from name and continueButton in bind, so their position
   * relative to the other EditTextCydaBex and TextViewCydaBex parameters must match.
   */
  private KycManualFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCydaBex birthday,
      @NonNull LinearLayout birthdayWrapper, @NonNull TextViewCydaBex continueButton,
      @NonNull EditTextCydaBex identificationDocument, @NonNull EditTextCydaBex lastName,
      @NonNull LinearLayout lastNameWrapper, @NonNull EditTextCydaBex middleName,
      @NonNull EditTextCydaBex name, @NonNull AppCompatSpinner nameSuffix,
      @NonNull FrameLayout nameSuffixWrapper, @NonNull TextViewCydaBex repeatButton,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title,
      @NonNull EditTextCydaBex firstName,
      @NonNull TextViewCydaBex goButton) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayWrapper = birthdayWrapper;
    this.continueButton = continueButton;
    this.identificationDocument = identificationDocument;
    this.lastName = lastName;
    this.lastNameWrapper = lastNameWrapper;
    this.middleName = middleName;
    this.name = name;
    this.nameSuffix = nameSuffix;
    this.nameSuffixWrapper = nameSuffixWrapper;
    this.repeatButton = repeatButton;
    this.subtitle = subtitle;
    this.title = title;
    this.firstName = firstName;
    this.goButton = goButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container,
   * and the caller places it wherever it is shown.
   */
  @NonNull
  public static KycManualFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycManualFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it provide layout params. The explicit addView below then
    // does the attaching only when it is requested.
    View root = inflater.inflate(R.layout.dialog_kyc_scan_barcode_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written. With both birthday and title missing, the message names
   * birthday.
   */
  @NonNull
  public static KycManualFormBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.birthday;
      TextViewCydaBex birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_wrapper;
      LinearLayout birthdayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (birthdayWrapper == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.identification_document;
      EditTextCydaBex identificationDocument = ViewBindings.findChildViewById(rootView, id);
      if (identificationDocument == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditTextCydaBex lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_wrapper;
      LinearLayout lastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lastNameWrapper == null) {
        break missingId;
      }

      id = R.id.middle_name;
      EditTextCydaBex middleName = ViewBindings.findChildViewById(rootView, id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.name;
      EditTextCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_suffix;
      // name_suffix must be an AppCompatSpinner or a subclass in the layout. A view of another
      // type passes the null check and then fails the implicit cast.
      AppCompatSpinner nameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.name_suffix_wrapper;
      FrameLayout nameSuffixWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffixWrapper == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      TextViewCydaBex repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Thirteen looked-up views fill fifteen parameters: name and continueButton are passed
      // twice, once in their own slots and again as firstName and goButton.
      return new KycManualFormBinding((ConstraintLayout) rootView, birthday, birthdayWrapper,
          continueButton, identificationDocument, lastName, lastNameWrapper, middleName, name,
          nameSuffix, nameSuffixWrapper, repeatButton, subtitle, title, name, continueButton);
    }
    // Reached only through a break. id still holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
