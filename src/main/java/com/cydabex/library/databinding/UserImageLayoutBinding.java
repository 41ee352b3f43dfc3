/*
 * Binds an already inflated user-image layout to typed references for its card, image and initials
 * text, so callers skip repeated ID lookups. Only bind is offered, so the caller must inflate the
 * layout first. Bind checks each required child in a fixed order and fails at the first one that
 * is absent.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class UserImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardUserImage;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userInitials;

  private UserImageLayoutBinding(@NonNull View rootView, @NonNull CardView cardUserImage,
      @NonNull ImageViewCydaBex userImage, @NonNull TextViewCydaBex userInitials) {
    this.rootView = rootView;
    this.cardUserImage = cardUserImage;
    this.userImage = userImage;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the child that could
    // not be found.
    int id;
    // Every failed lookup breaks out of this labeled block, and only a full set of children
    // reaches the return inside it.
    missingId: {
      id = R.id.card_user_image;
      CardView cardUserImage = ViewBindings.findChildViewById(rootView, id);
      if (cardUserImage == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageViewCydaBex userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_iniciales;
      TextViewCydaBex userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      return new UserImageLayoutBinding(rootView, cardUserImage, userImage, userInitials);
    }
    // getResourceName turns the stored integer into a readable resource name. For example, if
    // user_image is absent, the message names that entry and not card_user_image, which was
    // already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
