/*
 * Binds an already inflated layout whose root is a LinearLayout. It finds an image and an editable
 * name field below that root and keeps them as final fields. The lookups run in order, and the
 * first id that is absent stops bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;

public final class SyrelixNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex syrelixImage;

  @NonNull
  public final EditTextCydaBex syrelixName;

  private SyrelixNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex syrelixImage, @NonNull EditTextCydaBex syrelixName) {
    this.rootView = rootView;
    this.syrelixImage = syrelixImage;
    this.syrelixName = syrelixName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids are imagenSyrelix and nombreSyrelix, not the field names. The layout must keep
      // these ids for the lookups to succeed.
      id = R.id.imagenSyrelix;
      ImageViewCydaBex syrelixImage = ViewBindings.findChildViewById(rootView, id);
      if (syrelixImage == null) {
        break missingId;
      }

      id = R.id.nombreSyrelix;
      EditTextCydaBex syrelixName = ViewBindings.findChildViewById(rootView, id);
      if (syrelixName == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the top element is not a LinearLayout.
      return new SyrelixNameBinding((LinearLayout) rootView, syrelixImage, syrelixName);
    }
    // id holds whichever lookup failed. If only the name field is missing, this reports the
    // nombreSyrelix id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
