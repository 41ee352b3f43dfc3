/*
 * Binds the fragment_request_cvv_pci layout, whose root is a ConstraintLayout. It exposes a card
 * image, alias text, CVV input, error text, confirm and close controls, a progress bar, a title
 * and two plain views. inflate loads the layout and calls bind. bind searches the root for each of
 * ten required children in a fixed order and throws at the first one it cannot find; otherwise it
 * builds a holder whose references are final and non-null.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentRequestCvvPciBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex alias;

  @NonNull
  public final TextViewCydaBex confirmButton;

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
   * viewBottom and viewSeparate are typed only as View, so a view of any class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSeparate;

  private FragmentRequestCvvPciBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex alias, @NonNull TextViewCydaBex confirmButton,
      @NonNull ImageViewCydaBex closePopUp, @NonNull EditTextCydaBex cvv,
      @NonNull TextViewCydaBex errorCvv, @NonNull ImageViewCydaBex imageCard,
      @NonNull ProgressBar progressBar, @NonNull TextViewCydaBex title, @NonNull View viewBottom,
      @NonNull View viewSeparate) {
    this.rootView = rootView;
    this.alias = alias;
    this.confirmButton = confirmButton;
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
  public static FragmentRequestCvvPciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added to parent only on request. A true attachToParent
    // therefore needs a non-null parent, or addView has nothing to add to.
    View root = inflater.inflate(R.layout.fragment_request_cvv_pci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestCvvPciBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Field names and ids differ here. For example, if the view with id bt_confirm is absent, id
    // is R.id.bt_confirm at the break, and the exception names bt_confirm although the field is
    // called confirmButton.
    missingId: {
      id = R.id.alias;
      TextViewCydaBex alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextViewCydaBex confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // The root is cast only after all ten lookups succeed. A layout whose root is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // message.
      return new FragmentRequestCvvPciBinding((ConstraintLayout) rootView, alias, confirmButton,
          closePopUp, cvv, errorCvv, imageCard, progressBar, title, viewBottom, viewSeparate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
