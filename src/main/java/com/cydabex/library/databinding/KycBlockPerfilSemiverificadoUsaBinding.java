/*
 * Wraps an inflated LinearLayout block with a single required text view. bind finds that view or
 * throws, and the private constructor stores it. Unlike the related KYC blocks, it has no button
 * alias, so callers must use startKycButton.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilSemiverificadoUsaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex startKycButton;

  private KycBlockPerfilSemiverificadoUsaBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex startKycButton) {
    this.rootView = rootView;
    this.startKycButton = startKycButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilSemiverificadoUsaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // A single lookup means any failure names start_kyc_button.
    missingId: {
      id = R.id.start_kyc_button;
      TextViewCydaBex startKycButton = ViewBindings.findChildViewById(rootView, id);
      if (startKycButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new KycBlockPerfilSemiverificadoUsaBinding((LinearLayout) rootView, startKycButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
