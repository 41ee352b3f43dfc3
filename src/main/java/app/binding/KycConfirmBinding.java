/*
 * Binds the views of fragment_kyc_step_identity_photo_id_back_confirm. inflate builds the tree
 * without letting the inflater attach it, adds it to the parent only on request, and passes the
 * root to bind. bind looks up six children by ID in a fixed order and builds the binding only when
 * all of them are found. Otherwise it throws with the name of the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_kyc_step_identity_photo_id_back_confirm. preview is a plain
 * ImageView, while mask and actionBarBackButton are ImageViewCydaBex. Members specific to
 * ImageViewCydaBex are therefore not available on preview.
 */
public final class KycConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewCydaBex actionBarBackButton;

  @NonNull
  public final TextViewCydaBex confirm;

  @NonNull
  public final ImageViewCydaBex mask;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextViewCydaBex repeat;

  @NonNull
  public final TextViewCydaBex title;

  private KycConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex confirm,
      @NonNull ImageViewCydaBex mask, @NonNull ImageView preview, @NonNull TextViewCydaBex repeat,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.confirm = confirm;
    this.mask = mask;
    this.preview = preview;
    this.repeat = repeat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers pass either a parent or null with
   * attachToParent false.
   */
  @NonNull
  public static KycConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout root rather than parent. The
    // addView below does the attaching, and attachToParent true with a null parent would fail
    // there.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_back_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. Views after it are
    // then never looked up.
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

      id = R.id.mask;
      ImageViewCydaBex mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new KycConfirmBinding((ConstraintLayout) rootView, actionBarBackButton, confirm, mask,
          preview, repeat, title);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
