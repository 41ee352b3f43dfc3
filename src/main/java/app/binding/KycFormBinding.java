/*
 * Binds a form layout with a birth date, an ID text, an ID image and a telephone text. bind looks
 * up the four views in that order, and the constructor stores each one under two field names, the
 * second set being the names described in the field comments. There is no inflate method, so the
 * caller supplies an inflated root, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex kycBirthdate;

  @NonNull
  public final TextViewCydaBex kycId;

  @NonNull
  public final ImageViewCydaBex kycIdImage;

  @NonNull
  public final TextViewCydaBex kycTelephone;
  /** The same view as kycBirthdate, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex birthDateText;

  /** The same view as kycIdImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex documentLabel;

  /** The same view as kycId, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex documentText;

  /** The same view as kycTelephone, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex phoneText;


  /**
   * The constructor takes only the four looked-up views and assigns each alias field from its
   * primary field right after it. Both names therefore refer to the same object, and changing one
   * assignment without the other would split them.
   */
  private KycFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCydaBex kycBirthdate,
      @NonNull TextViewCydaBex kycId, @NonNull ImageViewCydaBex kycIdImage,
      @NonNull TextViewCydaBex kycTelephone) {
    this.rootView = rootView;
    this.kycBirthdate = kycBirthdate;
    this.birthDateText = this.kycBirthdate;
    this.kycId = kycId;
    this.documentText = this.kycId;
    this.kycIdImage = kycIdImage;
    this.documentLabel = this.kycIdImage;
    this.kycTelephone = kycTelephone;
    this.phoneText = this.kycTelephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycFormBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks here to the throw. Because id is updated before every lookup, the
    // message names the first absent view; for example, it names kyc_id_image when the two text
    // views before it were found.
    missingId: {
      id = R.id.kyc_birthdate;
      TextViewCydaBex kycBirthdate = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (kycBirthdate == null) {
        break missingId;
      }

      id = R.id.kyc_id;
      TextViewCydaBex kycId = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (kycId == null) {
        break missingId;
      }

      id = R.id.kyc_id_image;
      ImageViewCydaBex kycIdImage = (ImageViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (kycIdImage == null) {
        break missingId;
      }

      id = R.id.kyc_telephone;
      TextViewCydaBex kycTelephone = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (kycTelephone == null) {
        break missingId;
      }

      return new KycFormBinding((ConstraintLayout) rootView, kycBirthdate, kycId, kycIdImage,
          kycTelephone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
