/*
 * Holds typed references to the eight views of a photo confirmation layout: a back button, confirm
 * and repeat controls, a mask image, the preview image and two pairs of title and repeat text.
 * inflate creates the layout and delegates to bind, which checks for the eight children in a fixed
 * order and throws on the first one absent, naming it by resource name. Every field is final and
 * set once in the private constructor, so a binding only exists when all eight views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycIdentityPhotoConfirmBinding implements ViewBinding {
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

  @NonNull
  public final TextViewCydaBex repeatText;

  @NonNull
  public final TextViewCydaBex titleText;

  private KycIdentityPhotoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewCydaBex actionBarBackButton, @NonNull TextViewCydaBex confirm,
      @NonNull ImageViewCydaBex mask, @NonNull ImageView preview, @NonNull TextViewCydaBex repeat,
      @NonNull TextViewCydaBex title,
      @NonNull TextViewCydaBex repeatText,
      @NonNull TextViewCydaBex titleText) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.confirm = confirm;
    this.mask = mask;
    this.preview = preview;
    this.repeat = repeat;
    this.title = title;
    this.repeatText = repeatText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycIdentityPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false still lets the inflater build layout params
    // from parent, and the call then returns the layout's own root rather than parent. Attaching
    // is done by hand afterwards, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_kyc_step_identity_photo_id_front_confirm, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycIdentityPhotoConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one in this sequence.
      id = R.id.actionBarBackButton;
      ImageViewCydaBex actionBarBackButton = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextViewCydaBex confirm = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageViewCydaBex mask = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextViewCydaBex repeat = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // repeatText and titleText are assigned without a cast, because findChildViewById is generic
      // and the target type is inferred from the variable.
      id = R.id.repeatText;
      TextViewCydaBex repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewCydaBex titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view with any other root type
      // fails with a ClassCastException after all lookups succeed.
      return new KycIdentityPhotoConfirmBinding((ConstraintLayout) rootView, actionBarBackButton,
          confirm, mask, preview, repeat, title, repeatText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
