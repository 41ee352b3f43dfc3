/*
 * Holds typed references to a row rooted in a ConstraintLayout, including a CheckedFrameLayout
 * container, an ImageViewCydaBex and several TextViewCydaBex views. inflate builds the hierarchy
 * and passes it to bind. bind resolves six required children in a fixed order and throws an
 * exception naming the first one it cannot find. The binding stores references only; filling them
 * with data is up to its users.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedFrameLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class RowMiembroHuchaPremiosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex amount;

  @NonNull
  public final CheckedFrameLayout cardUserImage;

  @NonNull
  public final TextViewCydaBex name;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userIniciales;

  @NonNull
  public final View userInitials;

  private RowMiembroHuchaPremiosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex amount, @NonNull CheckedFrameLayout cardUserImage,
      @NonNull TextViewCydaBex name, @NonNull ImageViewCydaBex userImage,
      @NonNull TextViewCydaBex userIniciales,
      @NonNull View userInitials) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardUserImage = cardUserImage;
    this.name = name;
    this.userImage = userImage;
    this.userIniciales = userIniciales;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMiembroHuchaPremiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params can be created; attachment happens just
    // below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_miembro_hucha_premios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMiembroHuchaPremiosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure, and id still holds the failing ID when the block is left,
    // so only that first missing view is reported.
    missingId: {
      id = R.id.amount;
      TextViewCydaBex amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_user_image;
      // The view with ID card_user_image must be a CheckedFrameLayout; the value is assigned to
      // that type without a further check.
      CheckedFrameLayout cardUserImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewCydaBex name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // user_iniciales and userInitials are two distinct IDs. The first must be a TextViewCydaBex,
      // while the second may be any View, and both are required.
      id = R.id.user_iniciales;
      TextViewCydaBex userIniciales = ViewBindings.findChildViewById(rootView, id);
      if (userIniciales == null) {
        break missingId;
      }

      id = R.id.userInitials;
      View userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new RowMiembroHuchaPremiosBinding((ConstraintLayout) rootView, amount, cardUserImage,
          name, userImage, userIniciales, userInitials);
    }
    // getResourceName turns the failing numeric ID into its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
