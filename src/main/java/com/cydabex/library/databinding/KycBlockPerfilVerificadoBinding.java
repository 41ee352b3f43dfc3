/*
 * Wraps an already-inflated verified-profile block. bind finds four required child views by id,
 * and the private constructor stores each one plus a second field pointing at the same view under
 * another name. There is no inflate method, so a caller must inflate or include the layout
 * elsewhere and pass its root to bind. getRoot then hands back that same root. All fields are
 * final and are set once in the constructor.
 */
package com.cydabex.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class KycBlockPerfilVerificadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex birthdate;

  @NonNull
  public final TextViewCydaBex id;

  @NonNull
  public final ImageViewCydaBex idImage;

  @NonNull
  public final TextViewCydaBex telephone;
  /** The same view as birthdate, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex birthDate;

  /** The same view as idImage, under the name the screen reads. */
  @NonNull
  public final ImageViewCydaBex documentLabel;

  /** The same view as id, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex documentNumber;

  /** The same view as telephone, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex phone;


  /**
   * Takes the four views in the order bind looks them up and points each alias at the view just
   * stored, so each pair, such as birthdate and birthDate, is one object; changing one changes
   * what the other shows.
   */
  private KycBlockPerfilVerificadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex birthdate, @NonNull TextViewCydaBex id,
      @NonNull ImageViewCydaBex idImage, @NonNull TextViewCydaBex telephone) {
    this.rootView = rootView;
    this.birthdate = birthdate;
    this.birthDate = this.birthdate;
    this.id = id;
    this.documentNumber = this.id;
    this.idImage = idImage;
    this.documentLabel = this.idImage;
    this.telephone = telephone;
    this.phone = this.telephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBlockPerfilVerificadoBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup breaks out, the code
    // after the block reports exactly that id; a missing kyc_id_image, for example, leaves id set
    // to R.id.kyc_id_image.
    int id;
    missingId: {
      id = R.id.kyc_birthdate;
      // The generic result is cast on assignment, so a view under this id that is not a
      // TextViewCydaBex throws ClassCastException rather than breaking out.
      TextViewCydaBex birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.kyc_id;
      TextViewCydaBex id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.kyc_id_image;
      ImageViewCydaBex idImage = ViewBindings.findChildViewById(rootView, id);
      if (idImage == null) {
        break missingId;
      }

      id = R.id.kyc_telephone;
      TextViewCydaBex telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new KycBlockPerfilVerificadoBinding((ConstraintLayout) rootView, birthdate, id_,
          idImage, telephone);
    }
    // getResourceName turns the numeric id back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
