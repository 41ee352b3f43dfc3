/*
 * Binds the dialog_kyc_scan_barcode layout, rooted at a ConstraintLayout, to eight required child
 * views. These are two plain TextView values with their TextViewCydaBex labels, a LinearLayout
 * block, a title and two buttons. inflate delegates to bind, which finds each view in the order
 * the fields are declared. bind returns a binding only if all eight are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class DialogKycScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * birthdate and fullName are bound as plain TextView, while their labels use TextViewCydaBex.
   * Changing a view's class in the layout without updating the field breaks the assignment in
   * bind.
   */
  @NonNull
  public final TextView birthdate;

  /**
   * Looked up by its own id from the root, like every other field. bind does not search inside
   * this block to find birthdate or its label.
   */
  @NonNull
  public final LinearLayout birthdateBlock;

  @NonNull
  public final TextViewCydaBex birthdateLabel;

  @NonNull
  public final TextViewCydaBex continueButton;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextViewCydaBex fullNameLabel;

  @NonNull
  public final TextViewCydaBex repeatButton;

  @NonNull
  public final TextViewCydaBex title;

  private DialogKycScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdate, @NonNull LinearLayout birthdateBlock,
      @NonNull TextViewCydaBex birthdateLabel, @NonNull TextViewCydaBex continueButton,
      @NonNull TextView fullName, @NonNull TextViewCydaBex fullNameLabel,
      @NonNull TextViewCydaBex repeatButton, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.birthdate = birthdate;
    this.birthdateBlock = birthdateBlock;
    this.birthdateLabel = birthdateLabel;
    this.continueButton = continueButton;
    this.fullName = fullName;
    this.fullNameLabel = fullNameLabel;
    this.repeatButton = repeatButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKycScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for inflating without a parent. The root's layout_ attributes then have
    // no parent to be applied against until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is attached by addView
    // below and not by the inflater.
    View root = inflater.inflate(R.layout.dialog_kyc_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycScanBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.birthdate;
      // birthdate is checked first, so when several views are absent the message names birthdate
      // before any other.
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdate_block;
      LinearLayout birthdateBlock = ViewBindings.findChildViewById(rootView, id);
      if (birthdateBlock == null) {
        break missingId;
      }

      id = R.id.birthdate_label;
      TextViewCydaBex birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextViewCydaBex continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.full_name_label;
      TextViewCydaBex fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      TextViewCydaBex repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the root is of another class, even
      // after all eight lookups succeed.
      return new DialogKycScanBarcodeBinding((ConstraintLayout) rootView, birthdate,
          birthdateBlock, birthdateLabel, continueButton, fullName, fullNameLabel, repeatButton,
          title);
    }
    // For example, a layout lacking only repeat_button reaches this line with id equal to
    // R.id.repeat_button, and the message ends with id/repeat_button. title is never looked up in
    // that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
