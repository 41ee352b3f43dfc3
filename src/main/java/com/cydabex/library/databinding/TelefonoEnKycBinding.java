package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;

/**
 * Binds the phone fields. Only bind exists, so the caller supplies an already inflated view, such
 * as an include inside another layout.
 */
public final class TelefonoEnKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;
  /** The same view as mobile, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex phoneNumber;

  /** The same view as mobilePrefix, under the name the screen reads. */
  @NonNull
  public final EditTextCydaBex phonePrefix;


  private TelefonoEnKycBinding(@NonNull LinearLayout rootView, @NonNull EditTextCydaBex mobile,
      @NonNull EditTextCydaBex mobilePrefix) {
    this.rootView = rootView;
    this.mobile = mobile;
    this.phoneNumber = this.mobile;
    this.mobilePrefix = mobilePrefix;
    this.phonePrefix = this.mobilePrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelefonoEnKycBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The layout ids carry an _en_kyc suffix that the field names drop; the lookups use the
      // suffixed ids.
      id = R.id.mobile_en_kyc;
      EditTextCydaBex mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobilePrefix_en_kyc;
      EditTextCydaBex mobilePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrefix == null) {
        break missingId;
      }

      return new TelefonoEnKycBinding((LinearLayout) rootView, mobile, mobilePrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
