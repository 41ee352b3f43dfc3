/*
 * Binds the user image block: a card, an image and a text view for initials. Each is exposed a
 * second time under another field name. There is no inflate method, and the root is kept as a
 * plain View, so bind accepts a root of any view type that contains the three ids.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class UserImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardUserImage;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userIniciales;
  /** The same view as userImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex avatarImage;

  /** The same view as userIniciales, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex avatarInitials;

  /** The same view as cardUserImage, under the name the screen reads. */
  @NonNull
  public final CardView changePictureButton;


  private UserImageBinding(@NonNull View rootView, @NonNull CardView cardUserImage,
      @NonNull ImageViewCydaBex userImage, @NonNull TextViewCydaBex userIniciales) {
    this.rootView = rootView;
    this.cardUserImage = cardUserImage;
    // Each alias is assigned from the field just set, so every pair refers to one view object.
    // Changing changePictureButton, for example its visibility, changes cardUserImage as well.
    this.changePictureButton = this.cardUserImage;
    this.userImage = userImage;
    this.avatarImage = this.userImage;
    this.userIniciales = userIniciales;
    this.avatarInitials = this.userIniciales;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run card_user_image, user_image, user_iniciales, and the exception names the first
      // of these that is absent.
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
      TextViewCydaBex userIniciales = ViewBindings.findChildViewById(rootView, id);
      if (userIniciales == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike the other bindings no root type is required
      // and getRoot returns a plain View.
      return new UserImageBinding(rootView, cardUserImage, userImage, userIniciales);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
