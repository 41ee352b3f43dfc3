/*
 * Binds deposito_fragment, which has a LinearLayout root and one nested binding. inflate creates
 * the tree unattached, optionally adds it to parent, and calls bind. bind checks seven ids in
 * order. For the included voucher layout, it passes the found view to
 * NativeVoucherUploadLayoutBinding.bind before continuing with the remaining lookups. The
 * resulting holder exposes that nested binding object rather than the raw included view.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import com.cydabex.utils.ImageViewCydaBex;
public final class DepositoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDepositInfo;

  /**
   * This is a binding object, not a View. It is built by passing the view found under
   * layout_native_voucher_upload to NativeVoucherUploadLayoutBinding.bind.
   */
  @NonNull
  public final NativeVoucherUploadLayoutBinding voucherUploadLayout;

  @NonNull
  public final TextViewCydaBex step1Title;

  @NonNull
  public final TextViewCydaBex step2Description;

  @NonNull
  public final TextViewCydaBex step2Title;

  @NonNull
  public final ImageViewCydaBex helpButton;

  /**
   * bind fills this field from an id whose name does not match the field name.
   */
  @NonNull
  public final LinearLayout containerActionButtons;

  /**
   * This constructor is private; only bind calls it, once every lookup and the nested bind have
   * succeeded.
   */
  private DepositoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDepositInfo,
      @NonNull NativeVoucherUploadLayoutBinding voucherUploadLayout,
      @NonNull TextViewCydaBex step1Title, @NonNull TextViewCydaBex step2Description,
      @NonNull TextViewCydaBex step2Title,
      @NonNull ImageViewCydaBex helpButton,
      @NonNull LinearLayout containerActionButtons) {
    this.rootView = rootView;
    this.containerDepositInfo = containerDepositInfo;
    this.voucherUploadLayout = voucherUploadLayout;
    this.step1Title = step1Title;
    this.step2Description = step2Description;
    this.step2Title = step2Title;
    this.helpButton = helpButton;
    this.containerActionButtons = containerActionButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.deposito_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // containerDepositInfo is checked first, so a tree missing every child reports that id.
      id = R.id.containerDepositInfo;
      LinearLayout containerDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerDepositInfo == null) {
        break missingId;
      }

      id = R.id.layout_native_voucher_upload;
      // The include is held as a plain View here. Its own children are resolved by the nested
      // binding class on the next line.
      View voucherUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherUploadLayout == null) {
        break missingId;
      }
      // This runs before the step-title lookups. Any exception the nested bind throws propagates
      // out of this bind before the later ids are checked.
      NativeVoucherUploadLayoutBinding binding_voucherUploadLayout = NativeVoucherUploadLayoutBinding.bind(voucherUploadLayout);

      id = R.id.tv_step_1_title;
      TextViewCydaBex step1Title = ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.tv_step_2_description;
      TextViewCydaBex step2Description = ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.tv_step_2_title;
      TextViewCydaBex step2Title = ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageViewCydaBex helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // containerActionButtons is filled from this id, the last of the seven checked.
      id = R.id.containerWhatsAppButton;
      LinearLayout containerActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerActionButtons == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after all lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new DepositoFragmentBinding((LinearLayout) rootView, containerDepositInfo,
          binding_voucherUploadLayout, step1Title, step2Description, step2Title, helpButton, containerActionButtons);
    }
    // The message names the resource of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
