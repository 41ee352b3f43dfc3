/*
 * Holds typed references to the views of the personal-data layout, whose root is a ScrollView, so
 * callers read fields instead of searching by id. inflate builds the view tree from
 * R.layout.fragment_kyc_step_personal_data and hands it to bind. bind looks up each required view,
 * wraps the layout_kyc_pt subtree in its own nested binding, and calls the private constructor
 * only when all lookups succeed. A single missing view makes bind throw instead of returning a
 * partly filled object, so every field of a built instance is non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.userContainerForm.datosUsuario.StepsView;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the
 * single view tree it was built from; binding a different tree needs a new inflate or bind call.
 */
public final class FragmentKycStepPersonalDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewCydaBex birthday;

  @NonNull
  public final LinearLayout birthdayWrapper;

  @NonNull
  public final ConstraintLayout citizenType;

  @NonNull
  public final CheckedTextViewCydaBex comunitario;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final CheckedTextViewCydaBex document;

  @NonNull
  public final CheckedTextViewCydaBex extracomunitario;

  @NonNull
  public final AppCompatSpinner idNumberSpinner;

  @NonNull
  public final FrameLayout idNumberWrapper;

  @NonNull
  public final EditTextCydaBex identificationDocument;

  /**
   * Not a view but the binding for the layout_kyc_pt subtree; the views inside that subtree are
   * reached through its own fields.
   */
  @NonNull
  public final FragmentKycStepPersonalDataPtIdentificationBinding kycPtIdentification;

  @NonNull
  public final EditTextCydaBex middleName;

  @NonNull
  public final EditTextCydaBex name;

  @NonNull
  public final AppCompatSpinner nameSuffix;

  @NonNull
  public final FrameLayout nameSuffixWrapper;

  @NonNull
  public final CheckedTextViewCydaBex nonResident;

  @NonNull
  public final CheckedTextViewCydaBex passport;

  @NonNull
  public final ConstraintLayout passportOrDocument;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckedTextViewCydaBex resident;

  @NonNull
  public final ConstraintLayout residentType;

  @NonNull
  public final TextViewCydaBex selectPassportOrIdText;

  @NonNull
  public final TextViewCydaBex selectPlaceOfBirth;

  @NonNull
  public final StepsView stepsCompra;

  @NonNull
  public final StepsView stepsCompraUsa;

  @NonNull
  public final EditTextCydaBex surname;

  @NonNull
  public final TextViewCydaBex text;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private FragmentKycStepPersonalDataBinding(@NonNull ScrollView rootView,
      @NonNull TextViewCydaBex birthday, @NonNull LinearLayout birthdayWrapper,
      @NonNull ConstraintLayout citizenType, @NonNull CheckedTextViewCydaBex comunitario,
      @NonNull TextViewCydaBex continueButton, @NonNull CheckedTextViewCydaBex document,
      @NonNull CheckedTextViewCydaBex extracomunitario, @NonNull AppCompatSpinner idNumberSpinner,
      @NonNull FrameLayout idNumberWrapper, @NonNull EditTextCydaBex identificationDocument,
      @NonNull FragmentKycStepPersonalDataPtIdentificationBinding kycPtIdentification,
      @NonNull EditTextCydaBex middleName, @NonNull EditTextCydaBex name,
      @NonNull AppCompatSpinner nameSuffix, @NonNull FrameLayout nameSuffixWrapper,
      @NonNull CheckedTextViewCydaBex nonResident, @NonNull CheckedTextViewCydaBex passport,
      @NonNull ConstraintLayout passportOrDocument, @NonNull ProgressBar progressBar,
      @NonNull CheckedTextViewCydaBex resident, @NonNull ConstraintLayout residentType,
      @NonNull TextViewCydaBex selectPassportOrIdText,
      @NonNull TextViewCydaBex selectPlaceOfBirth, @NonNull StepsView stepsCompra,
      @NonNull StepsView stepsCompraUsa, @NonNull EditTextCydaBex surname,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayWrapper = birthdayWrapper;
    this.citizenType = citizenType;
    this.comunitario = comunitario;
    this.continueButton = continueButton;
    this.document = document;
    this.extracomunitario = extracomunitario;
    this.idNumberSpinner = idNumberSpinner;
    this.idNumberWrapper = idNumberWrapper;
    this.identificationDocument = identificationDocument;
    this.kycPtIdentification = kycPtIdentification;
    this.middleName = middleName;
    this.name = name;
    this.nameSuffix = nameSuffix;
    this.nameSuffixWrapper = nameSuffixWrapper;
    this.nonResident = nonResident;
    this.passport = passport;
    this.passportOrDocument = passportOrDocument;
    this.progressBar = progressBar;
    this.resident = resident;
    this.residentType = residentType;
    this.selectPassportOrIdText = selectPassportOrIdText;
    this.selectPlaceOfBirth = selectPlaceOfBirth;
    this.stepsCompra = stepsCompra;
    this.stepsCompraUsa = stepsCompraUsa;
    this.surname = surname;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent supplies layout parameters without
   * attaching the root. The root is then added to parent only when attachToParent is true. Either
   * way the tree goes through bind, so a layout lacking any required id throws here as well.
   */
  @NonNull
  public static FragmentKycStepPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_step_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView holding every id looked up below. A root of another class fails
   * with ClassCastException only at the final constructor call, after all lookups have passed.
   */
  @NonNull
  public static FragmentKycStepPersonalDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed; only a run where all lookups succeed reaches the return inside it.
    // Lookups run in the listed order, so when several views are missing only the first one in
    // that order is reported.
    missingId: {
      id = R.id.birthday;
      // findChildViewById returns null when no view under rootView carries this id. Its result is
      // cast to the declared type on assignment, so a view of another class with this id fails
      // with ClassCastException rather than taking the null path.
      TextViewCydaBex birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_wrapper;
      LinearLayout birthdayWrapper = ViewBindings.findChildViewById(rootView, id);
      if (birthdayWrapper == null) {
        break missingId;
      }

      id = R.id.citizen_type;
      ConstraintLayout citizenType = ViewBindings.findChildViewById(rootView, id);
      if (citizenType == null) {
        break missingId;
      }

      id = R.id.comunitario;
      CheckedTextViewCydaBex comunitario = ViewBindings.findChildViewById(rootView, id);
      if (comunitario == null) {
        break missingId;
      }

      id = R.id.continueButton;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.document;
      CheckedTextViewCydaBex document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.extracomunitario;
      CheckedTextViewCydaBex extracomunitario = ViewBindings.findChildViewById(rootView, id);
      if (extracomunitario == null) {
        break missingId;
      }

      // The nested layout_kyc_pt layout also has views with id_number_spinner and
      // id_number_wrapper. This search from the outer root therefore returns whichever match it
      // reaches first in the tree, which may not be the outer one.
      id = R.id.id_number_spinner;
      AppCompatSpinner idNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (idNumberSpinner == null) {
        break missingId;
      }

      id = R.id.id_number_wrapper;
      FrameLayout idNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (idNumberWrapper == null) {
        break missingId;
      }

      id = R.id.identification_document;
      EditTextCydaBex identificationDocument = ViewBindings.findChildViewById(rootView, id);
      if (identificationDocument == null) {
        break missingId;
      }

      // The subtree is found as a plain View and only then bound. The nested bind does its own
      // lookups and throws its own exception if any of its views is missing, so that failure does
      // not pass through this method's error path.
      id = R.id.layout_kyc_pt;
      View kycPtView = ViewBindings.findChildViewById(rootView, id);
      if (kycPtView == null) {
        break missingId;
      }
      FragmentKycStepPersonalDataPtIdentificationBinding kycPtIdentification = FragmentKycStepPersonalDataPtIdentificationBinding.bind(kycPtView);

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
      AppCompatSpinner nameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.name_suffix_wrapper;
      FrameLayout nameSuffixWrapper = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffixWrapper == null) {
        break missingId;
      }

      id = R.id.non_resident;
      CheckedTextViewCydaBex nonResident = ViewBindings.findChildViewById(rootView, id);
      if (nonResident == null) {
        break missingId;
      }

      id = R.id.passport;
      CheckedTextViewCydaBex passport = ViewBindings.findChildViewById(rootView, id);
      if (passport == null) {
        break missingId;
      }

      id = R.id.passport_or_document;
      ConstraintLayout passportOrDocument = ViewBindings.findChildViewById(rootView, id);
      if (passportOrDocument == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resident;
      CheckedTextViewCydaBex resident = ViewBindings.findChildViewById(rootView, id);
      if (resident == null) {
        break missingId;
      }

      id = R.id.resident_type;
      ConstraintLayout residentType = ViewBindings.findChildViewById(rootView, id);
      if (residentType == null) {
        break missingId;
      }

      id = R.id.select_passport_or_id_text;
      TextViewCydaBex selectPassportOrIdText = ViewBindings.findChildViewById(rootView, id);
      if (selectPassportOrIdText == null) {
        break missingId;
      }

      id = R.id.select_place_of_birth;
      TextViewCydaBex selectPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (selectPlaceOfBirth == null) {
        break missingId;
      }

      id = R.id.stepsCompra;
      StepsView stepsCompra = ViewBindings.findChildViewById(rootView, id);
      if (stepsCompra == null) {
        break missingId;
      }

      id = R.id.stepsCompraUsa;
      StepsView stepsCompraUsa = ViewBindings.findChildViewById(rootView, id);
      if (stepsCompraUsa == null) {
        break missingId;
      }

      id = R.id.surname;
      EditTextCydaBex surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The ScrollView cast happens here, after the
      // lookups, so a missing view is reported before a wrongly typed root.
      return new FragmentKycStepPersonalDataBinding((ScrollView) rootView, birthday,
          birthdayWrapper, citizenType, comunitario, continueButton, document, extracomunitario,
          idNumberSpinner, idNumberWrapper, identificationDocument, kycPtIdentification, middleName,
          name, nameSuffix, nameSuffixWrapper, nonResident, passport, passportOrDocument,
          progressBar, resident, residentType, selectPassportOrIdText, selectPlaceOfBirth,
          stepsCompra, stepsCompraUsa, surname, text);
    }
    // getResourceName turns the failed int id back into its full name. For example, when only
    // birthday_wrapper is absent, the second lookup breaks out with id set to
    // R.id.birthday_wrapper, and the message ends in package:id/birthday_wrapper instead of a bare
    // number. bind throws rather than returning null because its result is declared @NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
