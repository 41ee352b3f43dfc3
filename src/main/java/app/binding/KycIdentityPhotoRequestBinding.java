/*
 * Binds the fragment_kyc_step_identity_photo_id_request_rotate layout, giving typed access to its
 * back button, confirm label, title and camera preview. inflate creates the unattached view tree,
 * adds it to parent if asked, then calls bind. bind finds all four children by ID in order. It
 * returns the binding only when every one exists, and otherwise throws naming the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycIdentityPhotoRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex confirm;

  /**
   * A CameraX PreviewView; the layout must declare this exact class under previewView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextViewCydaBex title;

  private KycIdentityPhotoRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex confirm,
      @NonNull PreviewView previewView, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.confirm = confirm;
    this.previewView = previewView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static KycIdentityPhotoRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_request_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static KycIdentityPhotoRequestBinding bind(@NonNull View rootView) {
    int id;
    // On the first null result, control leaves this block with id still set to the missing view's
    // ID; later views are not looked up.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextViewCydaBex confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The generic title ID is resolved only beneath this root, so views with the same ID in
      // other layouts do not interfere.
      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups succeed; a root of another type
      // throws ClassCastException.
      return new KycIdentityPhotoRequestBinding((ConstraintLayout) rootView, actionBarBackButton,
          confirm, previewView, title);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
