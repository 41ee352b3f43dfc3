/*
 * Holds typed references to the selfie confirmation screen: a back button, confirm and repeat
 * actions, a title, a preview image and a mask image. inflate builds the layout detached, attaches
 * it only when asked, and passes the root to bind. bind resolves six child ids in order and throws
 * on the first absent one. The constructor also sets repeatText to the same view as repeat, so the
 * two fields can never differ.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Root ConstraintLayout fragment_kyc_step_identity_selfie_confirm.xml
 */
public final class KycSelfieConfirmBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex confirm;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextViewCydaBex repeat;

  @NonNull
  public final TextViewCydaBex title;
  /** The same view as repeat, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex repeatText;


  /**
   * Has no parameter for repeatText; that field is derived from repeat inside the body.
   */
  private KycSelfieConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex confirm,
      @NonNull ImageView mask, @NonNull ImageView preview, @NonNull TextViewCydaBex repeat,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.confirm = confirm;
    this.mask = mask;
    this.preview = preview;
    this.repeat = repeat;
    // Must stay after the assignment of repeat: Java requires a final field to be definitely
    // assigned before it is read through this.
    this.repeatText = this.repeat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static KycSelfieConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_selfie_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycSelfieConfirmBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error names the view that was not found.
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

      // mask and preview are declared as plain ImageView, while the back button is
      // ImageViewCydaBex. Each declared type must match the layout element, or the assignment
      // throws ClassCastException.
      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Looked up once; this single view fills both repeat and repeatText.
      id = R.id.repeat;
      TextViewCydaBex repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new KycSelfieConfirmBinding((ConstraintLayout) rootView, actionBarBackButton, confirm,
          mask, preview, repeat, title);
    }
    // For example, if preview is absent the message ends in id/preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
