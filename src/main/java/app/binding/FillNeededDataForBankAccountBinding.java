/*
 * Binds the bank-account data form of the activity_fill_needed_data_for_bank_account layout to
 * typed fields: the action bar, name and address inputs, their wrapper layouts, phone inputs, two
 * spinners, a progress bar, a title and a continue button. inflate builds the view tree and hands
 * its root to bind. bind searches the children in a fixed order and stops at the first id it
 * cannot find, throwing a NullPointerException with that resource's name. A binding is created
 * only once all 24 lookups succeed, and every field is final, so its references never change
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FillNeededDataForBankAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under actionbar_customview rather than a view under an id named after the
   * field.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final EditTextCydaBex address;

  @NonNull
  public final TextViewCydaBex addressTitle;

  @NonNull
  public final TextViewCydaBex birthday;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final EditTextCydaBex city;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final EditTextCydaBex country;

  @NonNull
  public final FrameLayout countryWrapper;

  @NonNull
  public final EditTextCydaBex lastName;

  @NonNull
  public final LinearLayout lastNameWrapper;

  @NonNull
  public final EditTextCydaBex middleName;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final AppCompatSpinner nameSuffix;

  @NonNull
  public final FrameLayout nameSuffixWrapper;

  @NonNull
  public final LinearLayout personalInformation;

  @NonNull
  public final LinearLayout phoneBlock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSpinner stateSpinner;

  @NonNull
  public final FrameLayout stateWrapper;

  @NonNull
  public final TextViewCydaBex title;

  @NonNull
  public final EditTextCydaBex zipCode;

  /**
   * Takes 25 views in the order the fields are declared; bind passes them by position, so any
   * change in order here must be matched at the call at the end of bind.
   */
  private FillNeededDataForBankAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull EditTextCydaBex address,
      @NonNull TextViewCydaBex addressTitle, @NonNull TextViewCydaBex birthday,
      @NonNull LinearLayout birthdayWrapper, @NonNull EditTextCydaBex city,
      @NonNull TextViewCydaBex continueButton, @NonNull EditTextCydaBex country,
      @NonNull FrameLayout countryWrapper, @NonNull EditTextCydaBex lastName,
      @NonNull LinearLayout lastNameWrapper, @NonNull EditTextCydaBex middleName,
      @NonNull EditTextCydaBex mobile, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull EditTextCydaBex name, @NonNull AppCompatSpinner nameSuffix,
      @NonNull FrameLayout nameSuffixWrapper, @NonNull LinearLayout personalInformation,
      @NonNull LinearLayout phoneBlock, @NonNull ProgressBar progressBar,
      @NonNull AppCompatSpinner stateSpinner, @NonNull FrameLayout stateWrapper,
      @NonNull TextViewCydaBex title, @NonNull EditTextCydaBex zipCode) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.address = address;
    this.addressTitle = addressTitle;
    this.birthday = birthday;
    this.birthdayWrapper = birthdayWrapper;
    this.city = city;
    this.continueButton = continueButton;
    this.country = country;
    this.countryWrapper = countryWrapper;
    this.lastName = lastName;
    this.lastNameWrapper = lastNameWrapper;
    this.middleName = middleName;
    this.mobile = mobile;
    this.mobilePrefix = mobilePrefix;
    this.name = name;
    this.nameSuffix = nameSuffix;
    this.nameSuffixWrapper = nameSuffixWrapper;
    this.personalInformation = personalInformation;
    this.phoneBlock = phoneBlock;
    this.progressBar = progressBar;
    this.stateSpinner = stateSpinner;
    this.stateWrapper = stateWrapper;
    this.title = title;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillNeededDataForBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillNeededDataForBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because addView below attaches the
    // root itself; passing parent still lets the inflater set the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_fill_needed_data_for_bank_account, parent, false);
    // With attachToParent true, the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillNeededDataForBankAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check leaves this block with one break, so the exception code after it serves
    // all 24 lookups and id always holds the value of the lookup that failed.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // ActionBarBinding.bind runs before any further lookup, so anything it throws comes before
      // the address check.
      ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.address;
      // The result is cast to the declared type at this assignment, so a view that carries the
      // address id but has another class throws ClassCastException here instead of the
      // missing-view exception; the same holds for every typed lookup below.
      EditTextCydaBex address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextViewCydaBex addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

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

      id = R.id.city;
      EditTextCydaBex city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.country;
      EditTextCydaBex country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      FrameLayout countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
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

      id = R.id.mobile;
      EditTextCydaBex mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobilePrefix;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      // Only the first missing view in the order of these lookups is reported; for example, if
      // both name and title are absent, the search stops here and the message names name, and
      // title is never checked.
      id = R.id.name;
      EditTextCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_suffix;
      AppCompatSpinner nameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.name_suffix_wrapper;
      FrameLayout nameSuffixWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffixWrapper == null) {
        break missingId;
      }

      id = R.id.personal_information;
      LinearLayout personalInformation = ViewBindings.findChildViewById(rootView, id);
      if (personalInformation == null) {
        break missingId;
      }

      id = R.id.phone_block;
      LinearLayout phoneBlock = ViewBindings.findChildViewById(rootView, id);
      if (phoneBlock == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_spinner;
      // stateSpinner and nameSuffix are the only AppCompatSpinner lookups; if either id belongs to
      // a plain text view, the assignment fails with a cast error.
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.state_wrapper;
      FrameLayout stateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (stateWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zip_code;
      EditTextCydaBex zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which backs the @NonNull marks on the
      // fields; the cast also requires the layout's root to be a LinearLayout.
      return new FillNeededDataForBankAccountBinding((LinearLayout) rootView, actionBar, address,
          addressTitle, birthday, birthdayWrapper, city, continueButton, country, countryWrapper,
          lastName, lastNameWrapper, middleName, mobile, mobilePrefix, name, nameSuffix,
          nameSuffixWrapper, personalInformation, phoneBlock, progressBar, stateSpinner,
          stateWrapper, title, zipCode);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
