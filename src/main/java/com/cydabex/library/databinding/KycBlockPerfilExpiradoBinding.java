/*
 * Wraps an inflated ConstraintLayout block with a LinearLayout container, an image and five text
 * views. Four of the text views are also exposed under a second field name. bind looks up seven
 * required views in order, and the private constructor stores each one and fills every alias from
 * the field just assigned. A holder exists only when all seven views were found, so neither a
 * field nor an alias is ever null.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilExpiradoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is typed as a LinearLayout; a layout that gives this id to another view type would
   * not match the declared type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewCydaBex kycDate;

  /**
   * kycIdImage has no second name, unlike the text views around it.
   */
  @NonNull
  public final ImageViewCydaBex kycIdImage;

  @NonNull
  public final TextViewCydaBex kycNif;

  @NonNull
  public final TextViewCydaBex kycPhone;

  @NonNull
  public final TextViewCydaBex startKycExpiredButton;

  @NonNull
  public final TextViewCydaBex text;
  /** The same view as kycDate, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex birthDate;

  /** The same view as kycNif, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex documentNumber;

  /** The same view as kycPhone, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex phone;

  /** The same view as startKycExpiredButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex renewButton;


  private KycBlockPerfilExpiradoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextViewCydaBex kycDate,
      @NonNull ImageViewCydaBex kycIdImage, @NonNull TextViewCydaBex kycNif,
      @NonNull TextViewCydaBex kycPhone, @NonNull TextViewCydaBex startKycExpiredButton,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.container = container;
    this.kycDate = kycDate;
    // Each alias is assigned right after its source field, so the pair always points to one view
    // object. kycDate and birthDate are interchangeable for reads and writes.
    this.birthDate = this.kycDate;
    this.kycIdImage = kycIdImage;
    this.kycNif = kycNif;
    this.documentNumber = this.kycNif;
    this.kycPhone = kycPhone;
    this.phone = this.kycPhone;
    this.startKycExpiredButton = startKycExpiredButton;
    this.renewButton = this.startKycExpiredButton;
    // text is the only text view given no second name.
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilExpiradoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in field order, from container to text. If kyc_nif and kyc_phone are both
    // absent, the message names kyc_nif and the last three lookups are skipped.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.kyc_date;
      TextViewCydaBex kycDate = ViewBindings.findChildViewById(rootView, id);
      if (kycDate == null) {
        break missingId;
      }

      id = R.id.kyc_id_image;
      ImageViewCydaBex kycIdImage = ViewBindings.findChildViewById(rootView, id);
      if (kycIdImage == null) {
        break missingId;
      }

      id = R.id.kyc_nif;
      TextViewCydaBex kycNif = ViewBindings.findChildViewById(rootView, id);
      if (kycNif == null) {
        break missingId;
      }

      id = R.id.kyc_phone;
      TextViewCydaBex kycPhone = ViewBindings.findChildViewById(rootView, id);
      if (kycPhone == null) {
        break missingId;
      }

      id = R.id.start_kyc_expired_button;
      TextViewCydaBex startKycExpiredButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycExpiredButton == null) {
        break missingId;
      }

      // R.id.text is also used by KycBlockPerfilDenegadoBinding. The lookup is scoped to this
      // block's root, so the two layouts do not interfere.
      id = R.id.text;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here, after all seven
      // lookups succeed.
      return new KycBlockPerfilExpiradoBinding((ConstraintLayout) rootView, container, kycDate,
          kycIdImage, kycNif, kycPhone, startKycExpiredButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
