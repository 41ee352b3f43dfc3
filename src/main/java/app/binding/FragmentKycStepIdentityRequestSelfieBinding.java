/*
 * Binds the fragment_kyc_step_identity_request_selfie layout, rooted at a ConstraintLayout, to
 * four required children, one of them a CameraX PreviewView. inflate creates the tree without
 * attaching it, optionally adds it to parent, then calls bind. bind looks each child up in a fixed
 * order and either builds the binding or throws on the first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentKycStepIdentityRequestSelfieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex confirm;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentKycStepIdentityRequestSelfieBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentKycStepIdentityRequestSelfieBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_request_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycStepIdentityRequestSelfieBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so after a break it still holds the id of the view that
    // was not found. With the order below, a layout missing both confirm and title reports
    // confirm.
    int id;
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

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentKycStepIdentityRequestSelfieBinding((ConstraintLayout) rootView,
          actionBarBackButton, confirm, previewView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
