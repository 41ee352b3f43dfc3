package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

/**
 * Binds an existing view whose root is a LinearLayout. There is no inflate here, so the caller
 * supplies the root.
 */
public final class KycMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex kycMobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;
  /** The same view as kycMobile, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex phoneInput;

  /** The same view as mobilePrefix, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex prefixInput;


  private KycMobileBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex kycMobile,
      @NonNull EditTextCydaBex mobilePrefix) {
    this.rootView = rootView;
    this.kycMobile = kycMobile;
    this.phoneInput = this.kycMobile;
    this.mobilePrefix = mobilePrefix;
    this.prefixInput = this.mobilePrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycMobileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.mobile_en_kyc;
      EditTextCydaBex kycMobile = ViewBindings.findChildViewById(rootView, id);
      if (kycMobile == null) {
        break missingId;
      }

      id = R.id.mobilePrefix_en_kyc;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after both
      // children were found.
      return new KycMobileBinding((LinearLayout) rootView, kycMobile, mobilePrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
