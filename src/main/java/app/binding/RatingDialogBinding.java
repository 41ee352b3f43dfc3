/*
 * Binds a rating dialog layout to four controls: like and don't-like images, a later text control
 * and a close image, each also exposed under a second field name. inflate builds the layout and
 * hands its root to bind. bind looks up the four ids in order, throws on the first one missing,
 * and otherwise builds the binding with a LinearLayout root. The aliases are assigned in the
 * constructor from the original fields, so each pair always refers to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex buttonDontLike;

  @NonNull
  public final TextViewCydaBex buttonLater;

  @NonNull
  public final ImageViewCydaBex buttonLike;

  @NonNull
  public final ImageViewCydaBex closePopUp;
  /** The same view as closePopUp, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex closeButton;

  /** The same view as buttonDontLike, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex dontLikeButton;

  /** The same view as buttonLater, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex laterButton;

  /** The same view as buttonLike, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex likeButton;


  private RatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex buttonDontLike, @NonNull TextViewCydaBex buttonLater,
      @NonNull ImageViewCydaBex buttonLike, @NonNull ImageViewCydaBex closePopUp) {
    this.rootView = rootView;
    this.buttonDontLike = buttonDontLike;
    // Each alias is assigned from the field just set rather than from a separate lookup, which
    // keeps the pair identical for the life of the binding.
    this.dontLikeButton = this.buttonDontLike;
    this.buttonLater = buttonLater;
    this.laterButton = this.buttonLater;
    this.buttonLike = buttonLike;
    this.likeButton = this.buttonLike;
    this.closePopUp = closePopUp;
    this.closeButton = this.closePopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the dialog's own root. With attachToParent
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_dont_like;
      ImageViewCydaBex buttonDontLike = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (buttonDontLike == null) {
        break missingId;
      }

      id = R.id.button_later;
      TextViewCydaBex buttonLater = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_like;
      ImageViewCydaBex buttonLike = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      // closePopUp is looked up last, so if it and an earlier view are both absent the message
      // names the earlier one.
      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      return new RatingDialogBinding((LinearLayout) rootView, buttonDontLike, buttonLater,
          buttonLike, closePopUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
