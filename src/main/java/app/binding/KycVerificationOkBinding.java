/*
 * Gives typed access to the kyc_info_verification_ok_content layout. inflate builds the view tree
 * and passes its root to bind. bind finds an image and two text views below the ConstraintLayout
 * root and returns them as final fields. The first id that cannot be found stops bind with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class KycVerificationOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView syrelixImage;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private KycVerificationOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView syrelixImage, @NonNull TextViewCydaBex subtitle,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.syrelixImage = syrelixImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycVerificationOkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root even when a parent is given, while
    // the parent still supplies the layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.kyc_info_verification_ok_content, parent, false);
    if (attachToParent) {
      // parent is not null-checked, so calling with attachToParent true and a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycVerificationOkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The image field is bound from the containerImageSyrelix id. Renaming that id in the layout
      // breaks this lookup, whatever the field is called.
      id = R.id.containerImageSyrelix;
      ImageView syrelixImage = ViewBindings.findChildViewById(rootView, id);
      if (syrelixImage == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise it throws a
      // ClassCastException rather than the missing-id exception.
      return new KycVerificationOkBinding((ConstraintLayout) rootView, syrelixImage, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
