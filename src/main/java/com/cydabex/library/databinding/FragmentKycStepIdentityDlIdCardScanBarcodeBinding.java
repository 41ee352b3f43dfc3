/*
 * Gives typed access to the views of fragment_kyc_step_identity_dl_id_card_scan_barcode. inflate
 * creates the tree detached and passes its root to bind. bind looks up ten children by id in
 * declaration order, and the first missing one stops the lookups and raises NullPointerException
 * naming its resource id. On success all ten, plus the root cast to ConstraintLayout, go to the
 * private constructor, so every public field is non-null and fixed for the holder's life.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityDlIdCardScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex iconBarcode;

  /**
   * line is typed as a plain View, so the lookup accepts any view class declared under this id and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout lineFrame;

  @NonNull
  public final ImageViewCydaBex mask;

  @NonNull
  public final LinearLayout notificationContainer;

  /**
   * This is the CameraX PreviewView class, so the layout must declare that class or a subclass
   * under this id or the typed assignment in bind fails.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex skip;

  @NonNull
  public final TextViewCydaBex title;

  private FragmentKycStepIdentityDlIdCardScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull ImageViewCydaBex iconBarcode,
      @NonNull View line, @NonNull FrameLayout lineFrame, @NonNull ImageViewCydaBex mask,
      @NonNull LinearLayout notificationContainer, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex skip,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.iconBarcode = iconBarcode;
    this.line = line;
    this.lineFrame = lineFrame;
    this.mask = mask;
    this.notificationContainer = notificationContainer;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.skip = skip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycStepIdentityDlIdCardScanBarcodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which is what bind
    // needs; parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_dl_id_card_scan_barcode,
        parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycStepIdentityDlIdCardScanBarcodeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      // The resource id is icon_barcode while the field is iconBarcode; only this line links the
      // two names.
      id = R.id.icon_barcode;
      ImageViewCydaBex iconBarcode = ViewBindings.findChildViewById(rootView, id);
      if (iconBarcode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineFrame;
      FrameLayout lineFrame = ViewBindings.findChildViewById(rootView, id);
      if (lineFrame == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip;
      TextViewCydaBex skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException after all ten lookups pass.
      return new FragmentKycStepIdentityDlIdCardScanBarcodeBinding((ConstraintLayout) rootView,
          actionBarBackButton, iconBarcode, line, lineFrame, mask, notificationContainer,
          previewView, progressBar, skip, title);
    }
    // id holds the constant assigned just before the failed check. For example, if the first eight
    // lookups passed and skip was absent, id is R.id.skip and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
