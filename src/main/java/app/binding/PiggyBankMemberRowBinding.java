/*
 * Binds one row of the row_miembro_hucha_premios layout, a ConstraintLayout with five children: an
 * amount text, a name text, a CheckedFrameLayout, a user image and a text for user initials.
 * inflate builds the row under an optional parent and passes the root to bind. bind resolves the
 * five children by id and returns the binding, or throws naming the first absent id. Each call to
 * inflate makes a new view tree and binding, and the binding keeps no state beyond these
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedFrameLayout;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class PiggyBankMemberRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex amount;

  /**
   * Uses the app's CheckedFrameLayout class, so the element under card_user_image must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final CheckedFrameLayout cardUserImage;

  @NonNull
  public final TextViewCydaBex name;

  @NonNull
  public final ImageViewCydaBex userImage;

  @NonNull
  public final TextViewCydaBex userIniciales;

  private PiggyBankMemberRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex amount, @NonNull CheckedFrameLayout cardUserImage,
      @NonNull TextViewCydaBex name, @NonNull ImageViewCydaBex userImage,
      @NonNull TextViewCydaBex userIniciales) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardUserImage = cardUserImage;
    this.name = name;
    this.userImage = userImage;
    this.userIniciales = userIniciales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiggyBankMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The resource name differs from the class name, so renaming the layout means updating this
    // reference. Inflating with false and adding by hand returns the row root rather than the
    // parent.
    View root = inflater.inflate(R.layout.row_miembro_hucha_premios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiggyBankMemberRowBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, so the constructor runs only when all five views
    // were found.
    missingId: {
      id = R.id.amount;
      TextViewCydaBex amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.card_user_image;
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

      // The id user_iniciales pairs with the field userIniciales, so a rename on either side needs
      // this line changed too.
      id = R.id.user_iniciales;
      TextViewCydaBex userIniciales = ViewBindings.findChildViewById(rootView, id);
      if (userIniciales == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root element is not a
      // ConstraintLayout.
      return new PiggyBankMemberRowBinding((ConstraintLayout) rootView, amount, cardUserImage, name,
          userImage, userIniciales);
    }
    // The message names the resource of the first lookup that failed; for example, user_image if
    // the amount, card and name lookups succeeded but the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
