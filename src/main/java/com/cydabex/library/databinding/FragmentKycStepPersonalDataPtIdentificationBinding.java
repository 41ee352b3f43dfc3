/*
 * Binds the views of the identification sub-layout, whose root is a ConstraintLayout, into typed
 * final fields. There is no inflate method here; the personal-data binding finds this sub-layout
 * by the layout_kyc_pt id inside its own tree and passes it to bind. bind looks up thirteen
 * required views and builds an instance only when all of them are present. Otherwise it throws an
 * exception naming the missing id, so no field of a built instance is null.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepPersonalDataPtIdentificationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextViewCydaBex btNational;

  @NonNull
  public final CheckedTextViewCydaBex btNoNational;

  @NonNull
  public final TextViewCydaBex country;

  @NonNull
  public final FrameLayout countryWrapper;

  @NonNull
  public final TextViewCydaBex dateDocument;

  @NonNull
  public final LinearLayout dateDocumentWrapper;

  @NonNull
  public final AppCompatSpinner idNumberSpinner;

  @NonNull
  public final FrameLayout idNumberWrapper;

  @NonNull
  public final EditTextCydaBex identificationDocumentPt;

  @NonNull
  public final EditTextCydaBex identificationFiscal;

  @NonNull
  public final ConstraintLayout identificationType;

  @NonNull
  public final TextViewCydaBex title1;

  @NonNull
  public final TextViewCydaBex title2;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentKycStepPersonalDataPtIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextViewCydaBex btNational,
      @NonNull CheckedTextViewCydaBex btNoNational, @NonNull TextViewCydaBex country,
      @NonNull FrameLayout countryWrapper, @NonNull TextViewCydaBex dateDocument,
      @NonNull LinearLayout dateDocumentWrapper, @NonNull AppCompatSpinner idNumberSpinner,
      @NonNull FrameLayout idNumberWrapper,
      @NonNull EditTextCydaBex identificationDocumentPt,
      @NonNull EditTextCydaBex identificationFiscal,
      @NonNull ConstraintLayout identificationType, @NonNull TextViewCydaBex title1,
      @NonNull TextViewCydaBex title2) {
    this.rootView = rootView;
    this.btNational = btNational;
    this.btNoNational = btNoNational;
    this.country = country;
    this.countryWrapper = countryWrapper;
    this.dateDocument = dateDocument;
    this.dateDocumentWrapper = dateDocumentWrapper;
    this.idNumberSpinner = idNumberSpinner;
    this.idNumberWrapper = idNumberWrapper;
    this.identificationDocumentPt = identificationDocumentPt;
    this.identificationFiscal = identificationFiscal;
    this.identificationType = identificationType;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout containing all thirteen ids. A root of another class fails
   * with ClassCastException only at the constructor call, after the lookups.
   */
  @NonNull
  public static FragmentKycStepPersonalDataPtIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and the
    // code below reports it. Only the first missing view in this order is named, even if several
    // are absent.
    missingId: {
      id = R.id.bt_national;
      CheckedTextViewCydaBex btNational = ViewBindings.findChildViewById(rootView, id);
      if (btNational == null) {
        break missingId;
      }

      id = R.id.bt_no_national;
      CheckedTextViewCydaBex btNoNational = ViewBindings.findChildViewById(rootView, id);
      if (btNoNational == null) {
        break missingId;
      }

      id = R.id.country;
      TextViewCydaBex country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_wrapper;
      FrameLayout countryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (countryWrapper == null) {
        break missingId;
      }

      id = R.id.date_document;
      TextViewCydaBex dateDocument = ViewBindings.findChildViewById(rootView, id);
      if (dateDocument == null) {
        break missingId;
      }

      id = R.id.date_document_wrapper;
      LinearLayout dateDocumentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dateDocumentWrapper == null) {
        break missingId;
      }

      // The same id is also looked up by the outer personal-data binding. This search starts from
      // the sub-layout's own root, so it can only return the view inside this sub-layout.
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

      id = R.id.identification_document_pt;
      EditTextCydaBex identificationDocumentPt = ViewBindings.findChildViewById(rootView, id);
      if (identificationDocumentPt == null) {
        break missingId;
      }

      id = R.id.identification_fiscal;
      EditTextCydaBex identificationFiscal = ViewBindings.findChildViewById(rootView, id);
      if (identificationFiscal == null) {
        break missingId;
      }

      id = R.id.identification_type;
      ConstraintLayout identificationType = ViewBindings.findChildViewById(rootView, id);
      if (identificationType == null) {
        break missingId;
      }

      id = R.id.title1;
      TextViewCydaBex title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewCydaBex title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast is done here, last.
      return new FragmentKycStepPersonalDataPtIdentificationBinding((ConstraintLayout) rootView,
          btNational, btNoNational, country, countryWrapper, dateDocument, dateDocumentWrapper,
          idNumberSpinner, idNumberWrapper, identificationDocumentPt, identificationFiscal,
          identificationType, title1, title2);
    }
    // getResourceName converts the failed int id into its full name. For example, when only
    // date_document is absent, the fifth lookup breaks out with id set to R.id.date_document, and
    // the message ends in package:id/date_document.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
