/*
 * Wraps an inflated LinearLayout block that holds one required text view, reachable under two
 * field names. bind finds that view or throws, and the private constructor sets both names to the
 * same object.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilNoVerificadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex startKycButton;
  /** The same view as startKycButton, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex button;


  private KycBlockPerfilNoVerificadoBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex startKycButton) {
    this.rootView = rootView;
    this.startKycButton = startKycButton;
    // button is read from startKycButton once it has been set, so the two names never point to
    // different views.
    this.button = this.startKycButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilNoVerificadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // There is one lookup, so a failure always names start_kyc_button.
    missingId: {
      id = R.id.start_kyc_button;
      TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new KycBlockPerfilNoVerificadoBinding((LinearLayout) rootView, startKycButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
