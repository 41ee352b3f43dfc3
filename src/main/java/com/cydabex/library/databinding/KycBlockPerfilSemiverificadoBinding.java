/*
 * Wraps an inflated LinearLayout block with one required text view exposed under two field names.
 * bind finds it or throws, and the private constructor makes both names refer to one object.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilSemiverificadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex startKycButton;
  /** The same view as startKycButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex button;


  private KycBlockPerfilSemiverificadoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex startKycButton) {
    this.rootView = rootView;
    this.startKycButton = startKycButton;
    // The alias copies the field only after the field is set, so button and startKycButton point
    // to the same view.
    this.button = this.startKycButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilSemiverificadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // Only start_kyc_button is required, so the error message can name no other id.
    missingId: {
      id = R.id.start_kyc_button;
      TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new KycBlockPerfilSemiverificadoBinding((LinearLayout) rootView, startKycButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
