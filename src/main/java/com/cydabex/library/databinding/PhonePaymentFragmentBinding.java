/*
 * Gives typed access to the views of the phone_payment_fragment layout. inflate creates the view
 * tree from that resource and passes its root to bind. bind finds nine required descendants by id
 * in a fixed order and, only if every one exists, hands them with the root to the private
 * constructor. Every field is final and set once, so the object refers to the views found at bind
 * time. A missing view stops the lookups at that point and ends in a NullPointerException naming
 * its resource id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class PhonePaymentFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot; it is the only field not found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountSelectorWithDecimals amountCredit;

  @NonNull
  public final ImageViewCydaBex sytezaLogo;

  @NonNull
  public final ConstraintLayout clPhoneData;

  @NonNull
  public final TextViewCydaBex labelInfo;

  @NonNull
  public final FrameLayout logo;

  @NonNull
  public final ImageViewCydaBex mbwayLogo;

  @NonNull
  public final EditTextCydaBex mobile;

  @NonNull
  public final EditTextCydaBex mobilePrefix;

  @NonNull
  public final TextViewCydaBex titlePhone;

  private PhonePaymentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountSelectorWithDecimals amountCredit, @NonNull ImageViewCydaBex sytezaLogo,
      @NonNull ConstraintLayout clPhoneData, @NonNull TextViewCydaBex labelInfo,
      @NonNull FrameLayout logo, @NonNull ImageViewCydaBex mbwayLogo,
      @NonNull EditTextCydaBex mobile, @NonNull EditTextCydaBex mobilePrefix,
      @NonNull TextViewCydaBex titlePhone) {
    this.rootView = rootView;
    this.amountCredit = amountCredit;
    this.sytezaLogo = sytezaLogo;
    this.clPhoneData = clPhoneData;
    this.labelInfo = labelInfo;
    this.logo = logo;
    this.mbwayLogo = mbwayLogo;
    this.mobile = mobile;
    this.mobilePrefix = mobilePrefix;
    this.titlePhone = titlePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params that suit
    // the parent, and returns the layout's own root rather than the parent. The addView call below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonePaymentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break out of this labeled block skips the return and reaches the exception code with id
    // still set to the view that was not found. For example, if amount_credit exists but
    // syteza_logo does not, the message names syteza_logo.
    missingId: {
      id = R.id.amount_credit;
      // findChildViewById searches the descendants of rootView, and its generic result is cast on
      // assignment. A view with this id but a different class therefore fails with
      // ClassCastException rather than a break.
      AmountSelectorWithDecimals amountCredit = ViewBindings.findChildViewById(rootView, id);
      if (amountCredit == null) {
        break missingId;
      }

      id = R.id.syteza_logo;
      ImageViewCydaBex sytezaLogo = ViewBindings.findChildViewById(rootView, id);
      if (sytezaLogo == null) {
        break missingId;
      }

      id = R.id.cl_phone_data;
      ConstraintLayout clPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneData == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextViewCydaBex labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.logo;
      FrameLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mbway_logo;
      ImageViewCydaBex mbwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (mbwayLogo == null) {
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

      id = R.id.title_phone;
      TextViewCydaBex titlePhone = ViewBindings.findChildViewById(rootView, id);
      if (titlePhone == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException,
      // even after all nine lookups have succeeded.
      return new PhonePaymentFragmentBinding((ConstraintLayout) rootView, amountCredit, sytezaLogo,
          clPhoneData, labelInfo, logo, mbwayLogo, mobile, mobilePrefix, titlePhone);
    }
    // getResourceName turns the numeric id back into its package-qualified name, so the message
    // reads like package:id/entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
