/*
 * Binds the dialog_kyc_scan_barcode_manual layout, rooted at a ConstraintLayout, to seventeen
 * required views. These are eight EditTextCydaBex fields, five TextViewCydaBex views, three layout
 * containers and a spinner. Both inflate overloads end in bind, which looks the views up one by
 * one. bind then either passes all seventeen to the private constructor or throws, naming the
 * first id it could not find. No field is null on a returned binding, so callers can use any of
 * them without checks.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogKycScanBarcodeManualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex birthday;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final TextViewCydaBex continueButton;

  /**
   * The editable fields use EditTextCydaBex, while birthday is a TextViewCydaBex. The declared
   * class must match the class used in the layout for the assignment in bind to hold.
   */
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

  /**
   * Bound as AppCompatSpinner, so the layout's name_suffix view must be that class or a subclass
   * of it.
   */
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
   * birthdate, dateWrapper, lastNameT and nameT are all EditTextCydaBex, and bind looks them up
   * last, after title.
   */
  @NonNull
  public final EditTextCydaBex birthdate;

  /**
   * Typed EditTextCydaBex rather than as a layout class like birthdayWrapper, lastNameWrapper and
   * nameSuffixWrapper, so the view under R.id.dateWrapper must be an EditTextCydaBex.
   */
  @NonNull
  public final EditTextCydaBex dateWrapper;

  @NonNull
  public final EditTextCydaBex lastNameT;

  @NonNull
  public final EditTextCydaBex nameT;

  /**
   * Eight parameters share EditTextCydaBex and five share TextViewCydaBex, so the compiler accepts
   * a swapped argument in bind's call. The order here and in that call must stay in step.
   */
  private DialogKycScanBarcodeManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex birthday, @NonNull LinearLayout birthdayWrapper,
      @NonNull TextViewCydaBex continueButton,
      @NonNull EditTextCydaBex identificationDocument, @NonNull EditTextCydaBex lastName,
      @NonNull LinearLayout lastNameWrapper, @NonNull EditTextCydaBex middleName,
      @NonNull EditTextCydaBex name, @NonNull AppCompatSpinner nameSuffix,
      @NonNull FrameLayout nameSuffixWrapper, @NonNull TextViewCydaBex repeatButton,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title,
      @NonNull EditTextCydaBex birthdate,
      @NonNull EditTextCydaBex dateWrapper,
      @NonNull EditTextCydaBex lastNameT,
      @NonNull EditTextCydaBex nameT) {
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
    this.birthdate = birthdate;
    this.dateWrapper = dateWrapper;
    this.lastNameT = lastNameT;
    this.nameT = nameT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKycScanBarcodeManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves attaching and layout parameters to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycScanBarcodeManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own ConstraintLayout.
    // addView then attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_kyc_scan_barcode_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycScanBarcodeManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, birthday first and nameT last. The first one that returns
      // null decides which id the exception names.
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
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment rather than through the break. That failure is not reported by resource name.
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

      id = R.id.birthdate;
      EditTextCydaBex birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.dateWrapper;
      EditTextCydaBex dateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dateWrapper == null) {
        break missingId;
      }

      id = R.id.lastNameT;
      EditTextCydaBex lastNameT = ViewBindings.findChildViewById(rootView, id);
      if (lastNameT == null) {
        break missingId;
      }

      id = R.id.nameT;
      EditTextCydaBex nameT = ViewBindings.findChildViewById(rootView, id);
      if (nameT == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order
      // above. A new view needs a field, a parameter, an assignment, a lookup and a place in this
      // call.
      return new DialogKycScanBarcodeManualBinding((ConstraintLayout) rootView, birthday,
          birthdayWrapper, continueButton, identificationDocument, lastName, lastNameWrapper,
          middleName, name, nameSuffix, nameSuffixWrapper, repeatButton, subtitle, title, birthdate, dateWrapper, lastNameT, nameT);
    }
    // For example, if only lastNameT is absent, the first fifteen lookups succeed and id becomes
    // R.id.lastNameT. nameT is never checked, and the message names lastNameT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
