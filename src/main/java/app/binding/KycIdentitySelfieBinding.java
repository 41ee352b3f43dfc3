/*
 * Holds typed references to the root ConstraintLayout of the selfie capture layout and to six of
 * its child views, one of them a CameraX PreviewView. inflate creates the layout and hands its
 * root to bind. bind looks up each child by id in a fixed order and either builds the instance or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycIdentitySelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  /**
   * Typed as plain View, as is buttonBorder, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View button;

  @NonNull
  public final View buttonBorder;

  @NonNull
  public final ImageView mask;

  /**
   * This class only holds the reference; any camera setup on the preview is left to the caller.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextViewCydaBex title;

  private KycIdentitySelfieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull View button,
      @NonNull View buttonBorder, @NonNull ImageView mask, @NonNull PreviewView previewView,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.button = button;
    this.buttonBorder = buttonBorder;
    this.mask = mask;
    this.previewView = previewView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycIdentitySelfieBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than parent; attachment, if
    // requested, follows on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_selfie_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycIdentitySelfieBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonBorder;
      View buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups have passed.
      return new KycIdentitySelfieBinding((ConstraintLayout) rootView, actionBarBackButton, button,
          buttonBorder, mask, previewView, title);
    }
    // Example: if the layout lacks R.id.mask, the lookups for actionBarBackButton, button and
    // buttonBorder succeed, the break leaves id at R.id.mask, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
