/*
 * Gives typed access to the rating_dialog layout: three image views, one text view and the
 * LinearLayout root. inflate creates the tree from the resource and delegates to bind, which looks
 * up the four children in a fixed order and builds the binding only when all of them are present.
 * The first missing child stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.cydabex.library.databinding;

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

  private RatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex buttonDontLike, @NonNull TextViewCydaBex buttonLater,
      @NonNull ImageViewCydaBex buttonLike, @NonNull ImageViewCydaBex closePopUp) {
    this.rootView = rootView;
    this.buttonDontLike = buttonDontLike;
    this.buttonLater = buttonLater;
    this.buttonLike = buttonLike;
    this.closePopUp = closePopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to the
    // parent while still returning the root itself. The addView call then attaches it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break leaves this block early and skips the constructor call. The lines after it use the
    // last assigned id, so the order of lookups decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.button_dont_like;
      // The generic result is cast to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      ImageViewCydaBex buttonDontLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonDontLike == null) {
        break missingId;
      }

      id = R.id.button_later;
      TextViewCydaBex buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.button_like;
      ImageViewCydaBex buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.closePopUp;
      ImageViewCydaBex closePopUp = ViewBindings.findChildViewById(rootView, id);
      if (closePopUp == null) {
        break missingId;
      }

      return new RatingDialogBinding((LinearLayout) rootView, buttonDontLike, buttonLater,
          buttonLike, closePopUp);
    }
    // The resource name gives a readable message in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
