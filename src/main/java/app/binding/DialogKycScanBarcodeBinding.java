/*
 * Binds the dialog_kyc_scan_barcode layout: a title, full name and birthdate texts with their
 * labels, a LinearLayout block, and continue and repeat views, all under a ConstraintLayout root.
 * inflate creates the tree and delegates to bind, which collects all eight child views before the
 * constructor stores them. Callers read the public final fields directly, and no setter exists, so
 * the set of views is fixed once bind returns.
 */
package app.binding;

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

  @NonNull
  public final TextView birthdate;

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
    // Equivalent to inflate(inflater, null, false), so the root comes back unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching happens through addView below,
    // so bind always receives the layout's own root, because an inflater that attaches returns the
    // parent instead.
    View root = inflater.inflate(R.layout.dialog_kyc_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycScanBarcodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.birthdate;
      // birthdate and fullName are plain TextViews, while their labels and the buttons are
      // TextViewCydaBex. A view of the wrong class under an id throws ClassCastException, not the
      // missing-view exception.
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      // Layout ids with underscores map to camelCase fields, for example birthdate_block to
      // birthdateBlock. The error message uses the layout id form.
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

      // The arguments must follow the constructor's parameter order. birthdate and fullName share
      // the TextView type, and five arguments share TextViewCydaBex, so swapping any two of the
      // same type would still compile but bind the wrong views.
      return new DialogKycScanBarcodeBinding((ConstraintLayout) rootView, birthdate, birthdateBlock,
          birthdateLabel, continueButton, fullName, fullNameLabel, repeatButton, title);
    }
    // Example: if only title is absent, all seven earlier lookups succeed, id ends as R.id.title,
    // and the exception names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
