/*
 * Gives typed access to the fragment_kyc_step_identity_photo_id_front_capture layout. inflate
 * inflates the layout detached and passes its root to bind, which finds seven children, including
 * the camera PreviewView, a mask image and title and subtitle texts. Two of those views are each
 * exposed under two field names, so the binding holds nine view fields but only seven distinct
 * views. Only the three-argument inflate is offered, so callers must always pass parent and
 * attachToParent.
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

public final class KycIdentityFrontCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as actionBarBackButton, because bind passes the view found under id
   * actionBarBackButton into both parameters.
   */
  @NonNull
  public final ImageViewCydaBex backButton;

  /**
   * Same object as button; both come from the view with id button, so a listener set through
   * either field lands on that one view.
   */
  @NonNull
  public final View captureButton;

  @NonNull
  public final View buttonBorder;

  @NonNull
  public final ImageViewCydaBex maskImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextViewCydaBex subtitleText;

  @NonNull
  public final TextViewCydaBex titleText;


  @NonNull
  public final View actionBarBackButton;

  @NonNull
  public final View button;
  private KycIdentityFrontCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex backButton, @NonNull View captureButton,
      @NonNull View buttonBorder, @NonNull ImageViewCydaBex maskImage,
      @NonNull PreviewView previewView, @NonNull TextViewCydaBex subtitleText,
      @NonNull TextViewCydaBex titleText,
      @NonNull View actionBarBackButton,
      @NonNull View button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.captureButton = captureButton;
    this.buttonBorder = buttonBorder;
    this.maskImage = maskImage;
    this.previewView = previewView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionBarBackButton = actionBarBackButton;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycIdentityFrontCaptureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order is actionBarBackButton, button, button_border, mask, previewView, subtitle,
    // title; when several ids are absent, the earliest in that order is the one named in the
    // exception.
    missingId: {
      id = R.id.actionBarBackButton;
      // Typed as ImageViewCydaBex here even though the actionBarBackButton field is a plain View,
      // so the view must still be of that class or the assignment throws ClassCastException.
      ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_border;
      View buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // mask becomes maskImage, subtitle becomes subtitleText and title becomes titleText. The
      // root is cast to ConstraintLayout only here, after every lookup has passed.
      return new KycIdentityFrontCaptureBinding((ConstraintLayout) rootView, actionBarBackButton,
          button, buttonBorder, mask, previewView, subtitle, title, actionBarBackButton, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KycIdentityFrontCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand so bind always gets the layout root; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_front_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
