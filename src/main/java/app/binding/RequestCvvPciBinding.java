/*
 * Binds the CVV request pop-up. It holds the card alias and image, a title, the CVV input, error
 * text, a confirm button, a close icon, a progress bar and two plain separator views. The
 * three-argument inflate inflates fragment_request_cvv_pci and hands its root to bind. bind looks
 * up all ten children in a fixed order and throws at the first absent one. An instance exists only
 * when all ten are found, so no public field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class RequestCvvPciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex alias;

  @NonNull
  public final TextViewCydaBex btConfirm;

  @NonNull
  public final ImageViewCydaBex closePopUp;

  @NonNull
  public final EditTextCydaBex cvv;

  @NonNull
  public final TextViewCydaBex errorCvv;

  @NonNull
  public final ImageViewCydaBex imageCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewCydaBex title;

  /**
   * viewBottom and viewSeparate are bound only as plain Views, so callers get View methods such as
   * visibility or background without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSeparate;

  private RequestCvvPciBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCydaBex alias,
      @NonNull TextViewCydaBex btConfirm, @NonNull ImageViewCydaBex closePopUp,
      @NonNull EditTextCydaBex cvv, @NonNull TextViewCydaBex errorCvv,
      @NonNull ImageViewCydaBex imageCard, @NonNull ProgressBar progressBar,
      @NonNull TextViewCydaBex title, @NonNull View viewBottom, @NonNull View viewSeparate) {
    this.rootView = rootView;
    this.alias = alias;
    this.btConfirm = btConfirm;
    this.closePopUp = closePopUp;
    this.cvv = cvv;
    this.errorCvv = errorCvv;
    this.imageCard = imageCard;
    this.progressBar = progressBar;
    this.title = title;
    this.viewBottom = viewBottom;
    this.viewSeparate = viewSeparate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestCvvPciBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_request_cvv_pci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestCvvPciBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alias, bt_confirm, closePopUp, cvv, error_cvv, image_card, progress_bar, title,
    // view_bottom, view_separate. If several are absent, only the first in this order is named in
    // the exception.
    missingId: {
      id = R.id.alias;
      TextViewCydaBex alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextViewCydaBex btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      id = R.id.cvv;
      EditTextCydaBex cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.error_cvv;
      TextViewCydaBex errorCvv = ViewBindings.findChildViewById(rootView, id);
      if (errorCvv == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageViewCydaBex imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById searches the root's whole subtree and returns the first view carrying
      // the id. A generic id such as title must therefore be unique within this layout for the
      // right view to be bound.
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_separate;
      View viewSeparate = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails this cast after all ten lookups
      // have succeeded.
      return new RequestCvvPciBinding((ConstraintLayout) rootView, alias, btConfirm, closePopUp,
          cvv, errorCvv, imageCard, progressBar, title, viewBottom, viewSeparate);
    }
    // getResourceName gives the package-qualified name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
