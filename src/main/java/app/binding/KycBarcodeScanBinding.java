/*
 * Gives typed access to the views of the fragment_kyc_step_identity_dl_id_card_scan_barcode layout
 * under a ConstraintLayout root: a camera PreviewView, a progress bar, several custom image and
 * text views, and their containers. inflate builds the view tree and then delegates to bind. bind
 * looks up all ten children in turn and builds the object only when each one is present. A missing
 * view stops bind at the first failure and raises a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KycBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final ImageViewCydaBex iconBarcode;

  /**
   * Typed only as View, so callers must cast it themselves for anything beyond View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout lineFrame;

  @NonNull
  public final ImageViewCydaBex mask;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex skip;

  @NonNull
  public final TextViewCydaBex title;

  private KycBarcodeScanBinding(@NonNull ConstraintLayout rootView,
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
  public static KycBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater generate layout params for the root from it. Passing
    // false keeps the root detached, so the returned view is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_dl_id_card_scan_barcode, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup throws while the root is already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static KycBarcodeScanBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was
    // missing. For example, if previewView is absent, id equals R.id.previewView and the lookups
    // for progressBar, skip and title never run.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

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

      return new KycBarcodeScanBinding((ConstraintLayout) rootView, actionBarBackButton, iconBarcode,
          line, lineFrame, mask, notificationContainer, previewView, progressBar, skip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
